package com.britetro.bizcrum.models.wallet.ledgerDetail

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

/**
 * The wallet (or coin) ledger header: balance, texts, FAQ link and whether transfer is allowed.
 */
data class LedgerDetail(

    @field:SerializedName("data")
    var data: Data? = null
) : BaseApiResponse() {

    data class Data(
        @field:SerializedName("heading")
        val heading: String? = null,

        @field:SerializedName("subHeading")
        val subHeading: String? = null,

        @field:SerializedName("amount")
        val amount: String? = null,

        @field:SerializedName("faqUrl")
        val faqUrl: String? = null,

        @field:SerializedName("enableTransfer")
        val enableTransfer: Boolean = false
    )
}
