/*
 * Wraps optional bank and UPI details in one save request; either may stay null.
 */
package com.britetro.bizcrum.models.wallet.transferMode

data class SaveTransferModeDetailsRequest(
    var bankDetails: BankDetails? = null,
    var upiDetails: UpiDetails? = null
)
