/*
 * Carries optional ProductDetailsV2 under data on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.productDetail.ProductDetailsV2

data class ProductDetailsResponseV2(
    var data: ProductDetailsV2? = null,
) : BaseApiResponse()
