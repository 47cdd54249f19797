/*
 * Holds a coupon's integer discount amount, which Gson reads from the key amount.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CouponDiscount(
    @SerializedName("amount")
    var amount: Int = 0
) : BaseApiResponse(), Serializable
