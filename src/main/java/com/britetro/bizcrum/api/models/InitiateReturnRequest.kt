package com.britetro.bizcrum.api.models

/**
 * Starts the return of the items saved for a consignment. The bank fields carry the refund
 * account when the refund goes to a bank; checked asks the server to keep those details.
 */
class InitiateReturnRequest(
    var accountNumber: String? = null,
    var bankName: String? = null,
    var beneficiary: String? = null,
    var ifsc: String? = null,
    var cancelledCheque: String? = null,
    var checked: Boolean = false
) : ConsignmentIdRequest()
