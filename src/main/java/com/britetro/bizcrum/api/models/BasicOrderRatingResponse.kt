/*
 * Carries a BasicOrderRating list; hasValidPayload is false when that list is null or empty.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BasicOrderRatingResponse(
    var payload: MutableList<BasicOrderRating>? = null
) : BaseApiResponse() {

    fun hasValidPayload(): Boolean = !payload.isNullOrEmpty()
}
