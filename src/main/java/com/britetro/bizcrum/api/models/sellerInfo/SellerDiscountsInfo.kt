/*
 * Home container that carries a coupon list, which may be null.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.models.HomeContainer

data class SellerDiscountsInfo(
    val coupons: List<Coupon>?
) : HomeContainer()
