/*
 * Holds the COD limit API response: a nullable payload with the COD limit and the remaining limit,
 * both as strings.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CodLimitResponse(
    var payload: Payload? = null
) : BaseApiResponse() {
    /**
     * The remaining limit is read from the JSON key rcodLimit, not from its field name.
     */
    inner class Payload(
        var codLimit: String? = null,

        @SerializedName("rcodLimit")
        var remainingCodLimit: String? = null
    )
}
