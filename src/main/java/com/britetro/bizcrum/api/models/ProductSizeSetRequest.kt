/*
 * Identifies a variant and a product by id, each defaulting to 0.
 */
package com.britetro.bizcrum.api.models

data class ProductSizeSetRequest(
    var variantID: Long = 0L,
    var productID: Long = 0L
)
