/*
 * Holds one order's dates, totals, consignment and tracking fields, each mutable with a zero or
 * null default.
 */
package com.britetro.bizcrum.api.models

data class Myorder(
    var orderDate: Long = 0L,
    var orderID: String? = null,
    var items: List<String>? = null,
    var status: String? = null,
    var grandTotal: Long = 0L,
    var consignmentID: Long = 0L,
    var skConsignmentID: String?= null,
    var dispatchDate: Long = 0L,
    var cartonCount: Int = 0,
    var trackingStatus: String?= null,
    var color: String?= null

)
