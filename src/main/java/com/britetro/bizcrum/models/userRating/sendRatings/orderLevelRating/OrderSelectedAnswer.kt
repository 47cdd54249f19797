/*
 * One answer to an order question; only questionID is required, and the other fields default.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep

@Keep
data class OrderSelectedAnswer(
        val optionID: Int? = null,
        val optionValue: String = "",
        val questionID: Int,
        val remarks: String? = null,
        val audioFeedbackUrl: String? = null)
