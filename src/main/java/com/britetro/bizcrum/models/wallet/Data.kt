/*
 * Holds a wallet's bank account details, filled by Gson from the JSON keys named in each
 * annotation.
 */
package com.britetro.bizcrum.models.wallet

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so any key missing from the JSON leaves null, or 0 for
 * accountVerified.
 */
data class Data(
        @SerializedName("beneficiary")
        val beneficiary: String? = null,
        @SerializedName("branchName")
        val branchName: String? = null,
        @SerializedName("bankName")
        val bankName: String? = null,
        @SerializedName("accountNumber")
        val accountNumber: String? = null,
        @SerializedName("ifsc")
        val ifsc: String? = null,
        @SerializedName("accountVerified")
        val accountVerified: Int = 0,
        @SerializedName("cancelledCheque")
        val cancelledCheque: String? = null
)
