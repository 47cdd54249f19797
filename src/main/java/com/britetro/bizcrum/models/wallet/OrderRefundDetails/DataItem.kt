package com.britetro.bizcrum.models.wallet.OrderRefundDetails

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.KeyValuePair
import com.britetro.bizcrum.models.BillItem

/**
 * One row of a refund breakup: a title with a labelled amount under it, and the bill lines the
 * refund is made of.
 */
data class DataItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("subTitle")
    val subTitle: KeyValuePair? = null,

    @field:SerializedName("refundSummary")
    val refundSummary: List<BillItem>? = null
)
