/*
 * One past order: its date, two order ids and a delivery flag.
 */
package com.britetro.bizcrum.models.codBlocked

data class HistoryItem(
    val date: String? = null,
    val orderId: String? = null,
    val skOrderId: String? = null,
    val deliveryStatus: Boolean? = null
)
