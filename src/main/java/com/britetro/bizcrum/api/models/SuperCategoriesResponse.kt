/*
 * API response wrapping a nullable list of super-category entries.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SuperCategoriesResponse (
    val data: List<SuperCategoryData>?
    ): BaseApiResponse()
