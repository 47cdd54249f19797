/*
 * Request for a variant's price at a zip code; variantId defaults to 0.
 */
package com.britetro.bizcrum.api.models

data class ProductPriceRequest(
    var variantId: Long = 0L,
    var zipCode: String? = null
)
