/*
 * Response holding an optional FullOrderRating list, which hasPayload treats as absent when it is
 * null or empty.
 */
package com.britetro.bizcrum.api.models

data class OrderRatingQuestionsResponse(
    var payload: List<FullOrderRating>? = null
) : BaseApiResponse() {

    fun hasPayload(): Boolean {
        return payload != null && payload!!.isNotEmpty()
    }
}
