/*
 * Wallet detail payload holding the cash and coin entries, total balance, banner and visibility
 * flags.
 */
package com.britetro.bizcrum.models.wallet.walletDetail

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.MarketingBanner
import java.io.Serializable

data class Data(
    var bijnisCash: BijnisCash? = null,
    val bijnisCoin: BijnisCash? = null,
    var walletBalance: String? = null,
    var heading: String? = null,
    @SerializedName("marketingInfo") val marketingBanner: MarketingBanner? = null,
    var showCoin: Boolean? = false,
    var showCash: Boolean? = false,
    var showTotal: Boolean? = true,
    val faqUrl: String? = null

): Serializable
