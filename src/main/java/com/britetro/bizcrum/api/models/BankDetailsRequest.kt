package com.britetro.bizcrum.api.models

/**
 * All fields default to null; set only those being sent.
 */
data class BankDetailsRequest(
    var accountNumber: String? = null,
    var beneficiary: String? = null,
    var bankName: String? = null,
    var ifsc: String? = null,
    var cancelledCheque: String? = null,
    var otpToken: String? = null,
) : BaseRequest()
