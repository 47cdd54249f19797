/*
 * Holds one order's details: amounts are kept as strings, alongside the reasons, products and
 * refund data, and every field is nullable and null by default.
 */
package com.britetro.bizcrum.api.models

data class MyNewOrdersItemsResponse(
    var skOrderID: String? = null,
    var orderValue: String? = null,
    var sellerName: String? = null,
    var sellerMOQ: String? = null,
    var totalPairs: String? = null,
    var skPaymentOption: String? = null,
    var reasons: ArrayList<KeyValuePair>? = null,
    var payload: ArrayList<OrderProduct>? = null,
    var preDeliveryRefund: PreDeliveryRefund? = null
) : BaseApiResponse()
