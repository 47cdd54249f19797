/*
 * Wraps a nullable list of arriving orders in the shared response base.
 */
package com.britetro.bizcrum.api.models

data class DarkStoreArrivingOrderResponse(
        val data: List<DarkStoreArrivingOrder>? = null) : BaseApiResponse()
