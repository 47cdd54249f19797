/*
 * Product detail request that also derives a narrower price request.
 */
package com.britetro.bizcrum.api.models

data class ProductDetailRequest(
    var sellerID: Long = 0,
    var variantId: Long = 0,
    var zipCode: String? = null,
    var state: String? = null,
    var city: String? = null,
    var ttl: String? = null,
    var sellerType: String? = null
) : BaseRequest() {

    /**
     * Built anew on each read, from only variantId and zipCode.
     */
    val priceRequest get() = ProductPriceRequest(variantId, zipCode)
}
