/*
 * Wraps the wallet Data in a BaseApiResponse, with integer codes that tell the cash wallet type
 * from the coin type.
 */
package com.britetro.bizcrum.models.wallet.walletDetail

import com.britetro.bizcrum.api.models.BaseApiResponse
import java.io.Serializable

data class WalletDetails(var data: Data? = null) : BaseApiResponse(), Serializable {
    companion object {
        const val WALLET_TYPE_CASH = 1
        const val WALLET_TYPE_COIN = 2
    }
}
