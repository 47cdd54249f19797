/*
 * Pairs a skOrderId with its TruckItemsDetail list as a BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

data class AttResponse(
    var skOrderId: String? = null,
    var truckItemData: List<TruckItemsDetail>? = null
) : BaseApiResponse()
