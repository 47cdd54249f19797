/*
 * Response model whose payload is a nullable list of Consignment entries; payload defaults to
 * null, so callers must handle a missing list.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.models.Consignment

@StabilityInferred(parameters = 0)
data class ConsignmentListResponse(
    var payload: List<Consignment>? = null
) : BaseApiResponse()
