/*
 * Request that carries an optional orderID, which is null by default, on top of BaseRequest.
 */
package com.britetro.bizcrum.api.models

data class MyOrderRequest (var orderID:String? = null):BaseRequest()
