/*
 * Answer entry for the order-level OrderItem; every field defaults, so it can be built without
 * arguments.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep

@Keep
data class SelectedAnswer(

    var optionID: Int? = null,

    var optionValue: String = "",

    var questionID: Int? = null,

    var remarks: String? = null

)
