/*
 * Describes feedback on one product variant: type says whether size, colour or price is rated, and
 * Feedback carries the price verdict, prices as strings and selected IDs.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class PriceFeedbackRequest(
    var variantID: Long = 0,
    var type: FeedbackType? = null,
    var feedback: Feedback? = null
) {
    enum class FeedbackType {
        SIZE,
        COLOR,
        PRICE
    }

   /**
    * Also used as the pricefeedback field of PriceFeedbackResponse, so changes here affect both
    * the request and the response.
    */
   @StabilityInferred(parameters = 0)
   data class Feedback(
        var isPriceOk: Boolean? = null,
        var currentPrice: String? = null,
        var suggestedPrice: String? = null,
        var selectedIds: ArrayList<Long>? = null
    ) {

    }
}
