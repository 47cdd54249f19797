/*
 * Response adding one poorRatingGiven flag to BaseApiResponse, which defaults to false.
 */
package com.britetro.bizcrum.api.models

data class OrderRatingSubmitResponse(
    var poorRatingGiven: Boolean = false
) : BaseApiResponse()
