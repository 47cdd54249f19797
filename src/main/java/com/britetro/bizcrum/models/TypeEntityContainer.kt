/*
 * Wraps an optional, mutable list of EntityItem values as a HomeContainer.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TypeEntityContainer(var objectList: List<EntityItem>? = null
) : HomeContainer()
