/*
 * Extends BaseApiResponse with an integer payload that defaults to zero.
 */
package com.britetro.bizcrum.api.models

data class TruckCountResponse(

    var payload: Int = 0

) : BaseApiResponse()
