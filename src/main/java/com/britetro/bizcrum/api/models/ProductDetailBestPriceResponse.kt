/*
 * Coupon-list response that converts into a seller discounts container.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.api.models.sellerInfo.SellerDiscountsInfo
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.tools.Methods

data class ProductDetailBestPriceResponse(
    var data: MutableList<Coupon> ?= null
): BaseApiResponse() {

    /**
     * Passes data, even when null, to SellerDiscountsInfo, then sets type to 508 and id from
     * randomIntegerUUID(8).
     */
    fun toHomeContainer(): SellerDiscountsInfo
     = SellerDiscountsInfo(data).apply {
         type = 508
         id = Methods.randomIntegerUUID(8)
    }
}
