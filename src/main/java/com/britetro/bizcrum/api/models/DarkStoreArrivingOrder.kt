/*
 * Holds one arriving order's expected delivery time, counts, amount and two order identifiers, all
 * nullable.
 */
package com.britetro.bizcrum.api.models

data class DarkStoreArrivingOrder(
        val expDeliveryDateTimestamp: Long? = null,
        val itemCount: Int? = null,
        val netAmount: Double? = null,
        val skOrderID: String? = null,
        val orderID: Long? = null,
        val units: Int? = null)
