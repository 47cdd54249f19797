/*
 * Describes one brand quality with title, subtitle, image and an ordering priority, all optional.
 */
package com.britetro.bizcrum.models

data class BrandQuality(
    val subtitle: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val priority: Int? = null
)
