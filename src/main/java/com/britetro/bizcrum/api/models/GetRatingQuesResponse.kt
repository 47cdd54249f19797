/*
 * Rating questions for one consignment, with a count and an edit flag; payload stays null when
 * absent.
 */
package com.britetro.bizcrum.api.models

data class GetRatingQuesResponse(
    var consignmentId: Long = 0,
    var ratingCount: Int = 0,
    var isEditable: Boolean = false,
    var payload: List<BaseRatingQuestion>? = null
) : BaseApiResponse()
