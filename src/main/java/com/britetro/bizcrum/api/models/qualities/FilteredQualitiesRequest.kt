/*
 * Pairs an optional FilterRequest with an optional start value, both defaulting to null.
 */
package com.britetro.bizcrum.api.models.qualities

data class FilteredQualitiesRequest(
    val filters: FilterRequest? = null, val start: Int? = null
)
