/*
 * Request body giving an order id, an optional reason id and free text.
 */
package com.britetro.bizcrum.api.models

data class CancelOrderRequest(var orderID: Long = 0, var reasonID: String? = null, var msgText: String? = null) : BaseRequest()
