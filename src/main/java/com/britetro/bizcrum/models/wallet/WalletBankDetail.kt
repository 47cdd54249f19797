/*
 * Wraps bank account Data read from the JSON "data" key in a BaseApiResponse subclass.
 */
package com.britetro.bizcrum.models.wallet

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class WalletBankDetail(
        @SerializedName("data")
        val data: Data? = null
): BaseApiResponse()
