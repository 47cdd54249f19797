/*
 * Holds an address, two TruckItem lists and price breakup rows on top of BaseApiResponse; every
 * field defaults to null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.TruckItem

data class TruckListResponse(
    var addressDetails: AddressDetails? = null,
    var payload: List<TruckItem>? = null,
    var darkstorePayload: List<TruckItem>? = null,
    var priceBreakup:List<TruckItem.PriceBreakup>? = null

) : BaseApiResponse()
