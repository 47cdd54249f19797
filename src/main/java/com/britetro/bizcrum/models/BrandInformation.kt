/*
 * Groups a brand's info, its list of qualities and a grid count, each optional and null by
 * default.
 */
package com.britetro.bizcrum.models

data class BrandInformation(
    val brandInfo: BrandInfo? = null,
    val brandQualities: List<BrandQuality>? = null,
    val gridCount: Int? = null
)
