/*
 * Wraps a list of product images; data is nullable, so callers must handle null.
 */
package com.britetro.bizcrum.api.models

data class ProductOverlayImagesResponse(
    val data: List<ProductImages>?
)
