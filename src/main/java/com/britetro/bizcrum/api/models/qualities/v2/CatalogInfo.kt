/*
 * Catalog display fields plus its quality list; count is the only mutable field and defaults to
 * zero.
 */
package com.britetro.bizcrum.api.models.qualities.v2

data class CatalogInfo(
    val title: String? = null,
    val subtitle: String? = null,
    var count: Int? = 0,
    val description: String? = null,
    val imageUrl: String? = null,
    val priceRange: String? = null,
    val qualityInfo: List<QualityMaterialInfo>? = null
)
