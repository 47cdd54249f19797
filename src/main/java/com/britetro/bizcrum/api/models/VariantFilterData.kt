/*
 * Carries the variant collection strings inside a filter response.
 */
package com.britetro.bizcrum.api.models

data class VariantFilterData(
    val variantCollections: List<String>
)
