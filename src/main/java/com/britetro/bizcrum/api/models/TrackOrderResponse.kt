/*
 * Response that carries the order-tracking payload, and data defaults to null.
 */
package com.britetro.bizcrum.api.models

data class TrackOrderResponse(

	val data: TrackOrderData? = null
) : BaseApiResponse()
