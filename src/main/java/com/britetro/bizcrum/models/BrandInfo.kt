/*
 * Holds a brand's id, name, image and trust flag; id defaults to 0, the rest to null.
 */
package com.britetro.bizcrum.models

data class BrandInfo(
    val id: Int? = 0,
    val name: String? = null,
    val imageUrl: String? = null,
    val isTrusted: Boolean? = null
)
