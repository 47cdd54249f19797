/*
 * Carries an optional Coupon list on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.Coupon

data class ProductDetailOffersResponse(
    var data: List<Coupon>? = null,
) : BaseApiResponse()
