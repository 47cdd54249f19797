package com.britetro.bizcrum.models.wallet.OrderRefundDetails

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

/**
 * The refund breakup of an order's payment: one row per refunded part.
 */
data class OrderRefundDetail(

    @field:SerializedName("data")
    val data: List<DataItem>? = null
) : BaseApiResponse()
