/*
 * Holds an optional, mutable list of BaseItem values as a HomeContainer subtype.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Type8Container(var objectList: List<BaseItem>? = null) : HomeContainer()
