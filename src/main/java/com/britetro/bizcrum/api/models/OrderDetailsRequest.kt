package com.britetro.bizcrum.api.models

/**
 * Asks for one order's details. A link gives the order id as text; a non-numeric id sends none.
 * type 1 asks for the dark-store arriving view of the order.
 */
class OrderDetailsRequest @JvmOverloads constructor(
    var orderId: Long? = null,
    var type: Int = 0
) : BaseApiRequest() {
    constructor(orderId: String?) : this(orderId?.toLongOrNull())
}
