package com.britetro.bizcrum.models.wallet.OrderRefundDetails

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.KeyValuePair

/**
 * One row of a refund breakup: a title with a labelled amount under it.
 */
data class DataItem(

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("subTitle")
    val subTitle: KeyValuePair? = null
)
