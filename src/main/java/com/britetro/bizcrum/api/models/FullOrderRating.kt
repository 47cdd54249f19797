/*
 * Holds one order's rating data: its questions, its items, a rating count and a threshold for a
 * poor overall rating. hasGivenRating scans the questions for any selected answer, and
 * updateSkipStatus marks the rating as skipped when it finds none.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class FullOrderRating(
    var objectType: Int = 0,
    @SerializedName("orderID") val orderId: Long = 0,
    @SerializedName("consignmentID") val consignmentId: Long = 0,
    @SerializedName("skConsignmentID") val skConsignmentId: String? = null,
    var ratingCount: Int = 0,
    var isEditable: Boolean = false,
    private var skipped: Boolean = false,
    var companyName: String? = null,
    var city: String? = null,
    var showRatingPopup: Boolean = false,

    private var globalRatingActionValue: Int = 0,

    var questions: MutableList<RatingQuestion>? = null,
    var orderItems: MutableList<OrderRatingItem>? = null
) {

    fun hasGivenRating(): Boolean {
        var checked = false
        // Throws NullPointerException when questions is null, a case that hasValidQuestions can
        // detect.
        questions!!.let {
            for (i in 0 until it.size) {
                val selected = it[i].findSelected()
                if (selected != null) {
                    checked = true
                    break
                }
            }
        }
        return checked
    }

    fun hasGlobalPoorRating(): Boolean {
        // A threshold of zero turns this check off; with a threshold of 2, counts of 1 and 2 are
        // poor, while 0 and 3 are not.
        return globalRatingActionValue > 0 && ratingCount > 0 && ratingCount <= globalRatingActionValue
    }

    fun hasValidQuestions(): Boolean {
        return questions?.isNotEmpty() == true
    }

    fun updateSkipStatus() {
        skipped = !hasGivenRating()
    }
}
