/*
 * Holds the stored price feedback record returned by the server, with the submitted Feedback, user
 * and variant IDs, and timestamps.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PriceFeedbackResponse(
    var data: PriceFeedback? = null
) : BaseApiResponse() {
    /**
     * As an inner class, each PriceFeedback keeps a reference to its enclosing response and can
     * only be created through one.
     */
    inner class PriceFeedback(
        var createdOn: String? = null,
        var id: Long = 9,
        var pricefeedback: PriceFeedbackRequest.Feedback? = null,
        var updatedOn: String? = null,
        var userId: Long? = null,
        var variantID: Long? = null
    )
}
