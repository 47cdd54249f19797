/*
 * Wraps one optional, mutable Expert value as a HomeContainer subtype.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TypeExpertContainer(var expert: Expert? = null
) : HomeContainer()
