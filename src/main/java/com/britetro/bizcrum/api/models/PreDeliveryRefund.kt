/*
 * Holds refund details for an order before delivery: amounts, dates and IDs are kept as nullable
 * strings, and only userBankStatus is a Boolean, defaulting to false.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PreDeliveryRefund(
    var refundStatus: String? = null,
    var refundStatusText: String? = null,
    var canRtoAmount: String? = null,
    var refundAmt: String? = null,
    var paymentOption: String? = null,
    var transactionID: String? = null,
    var refundedOn: String? = null,
    var userBankStatus: Boolean = false,
    var advancePayment: String? = null
) {
}
