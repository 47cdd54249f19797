/*
 * Carries a payment ID and a list of order IDs for an order-status check, and both may be null.
 */
package com.britetro.bizcrum.api.models

data class CheckOrderStatusRequest(
    var initPaymentId: String? = null,

    var skOrderIds: List<String>? = null
)
