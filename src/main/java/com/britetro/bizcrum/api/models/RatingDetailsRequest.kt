/*
 * Request body holding a consignment ID, 0 by default, on top of BaseApiRequest.
 */
package com.britetro.bizcrum.api.models

data class RatingDetailsRequest(
    var consignmentID: Long = 0
) : BaseApiRequest()
