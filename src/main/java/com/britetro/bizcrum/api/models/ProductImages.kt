/*
 * One product image entry; all four fields are nullable yet must be passed to the constructor.
 */
package com.britetro.bizcrum.api.models

data class ProductImages(
    val id: Int?,
    val rank: Int?,
    val imageUrl: String?,
    val originalUrl: String?
)
