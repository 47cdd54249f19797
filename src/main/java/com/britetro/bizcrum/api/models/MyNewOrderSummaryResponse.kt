/*
 * Holds one order's summary as mutable fields that all default to null, so an instance can be
 * built with no arguments. Amounts and counts such as orderValue, sellerMOQ and totalPairs are
 * kept as strings. The status, payment and advance lists are ArrayLists that may be null rather
 * than empty.
 */
package com.britetro.bizcrum.api.models

data class MyNewOrderSummaryResponse(var skOrderID: String? = null,
                                     var orderValue:String? = null,
                                     var sellerName:String? = null,
                                     var sellerMOQ:String? = null,
                                     var totalPairs:String? = null,
                                     var skPaymentOption:String? = null,
                                     var currentStatus: ArrayList<CurrentStatus>? = null,
                                     var paymentDetails: ArrayList<KeyValuePair>? = null,
                                     var advancePayment: ArrayList<KeyValuePair>? = null,
                                     var deliveryAddress: DeliveryAddress? = null,
                                     var preDeliveryRefund: PreDeliveryRefund?=null):BaseApiResponse() {
    /**
     * Declared inner, so each CurrentStatus keeps a reference to its enclosing
     * MyNewOrderSummaryResponse and can be constructed only through an existing outer instance;
     * amount stays a string like value.
     */
    inner class CurrentStatus(var key:String? = null,var value: String? = null, var amount:String? = null)
    /**
     * Also inner and fully nullable; phone and pincode are strings, so any leading zeros are kept
     * as given.
     */
    inner class DeliveryAddress(var companyName:String? = null,
                                var concernPerson:String? = null,
                                var companyPhone:String? = null,
                                var addressLine:String? = null,
                                var city:String? = null,
                                var pincode:String? = null,
                                var state:String? = null)
}
