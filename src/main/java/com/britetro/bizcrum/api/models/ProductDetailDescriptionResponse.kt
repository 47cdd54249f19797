/*
 * Response wrapper whose data holds an optional product description, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.productDetail.ProductDetailDescription

data class ProductDetailDescriptionResponse(
    var data: ProductDetailDescription ?= null
): BaseApiResponse() {
}
