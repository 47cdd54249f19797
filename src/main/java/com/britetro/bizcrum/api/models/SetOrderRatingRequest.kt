/*
 * Request model pairing a consignment id with a rating; neither field has a default.
 */
package com.britetro.bizcrum.api.models

data class SetOrderRatingRequest(
    var consignmentID: Long,
    var rating: Int
) : BaseApiRequest()
