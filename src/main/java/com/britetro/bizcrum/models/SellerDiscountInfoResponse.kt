/*
 * API response that adds one nullable DataItem payload to BaseApiResponse.
 */
package com.britetro.bizcrum.models

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.api.models.BaseApiResponse

@StabilityInferred(parameters = 0)
data class SellerDiscountInfoResponse(
    var payload: DataItem? = null
) :BaseApiResponse()
