/*
 * Carries a bank-transfer response, turning its numeric success flag into a boolean.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import com.britetro.bizcrum.api.models.BaseApiResponse

data class TransferToBankResponse(
    val transactionId: Int = 0,
    val success: Int = 0
) : BaseApiResponse() {

    fun isTransferToBankSuccess(): Boolean? {
        // Only exactly 1 means success, so the default 0 gives false; the result is never null.
        return this.success == 1
    }

}
