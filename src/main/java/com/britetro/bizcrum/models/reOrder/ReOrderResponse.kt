/*
 * Wraps reorder Data in BaseApiResponse, and data is nullable, so callers must handle its absence.
 */
package com.britetro.bizcrum.models.reOrder

import com.britetro.bizcrum.api.models.BaseApiResponse

data class ReOrderResponse(
    val data: Data?
) : BaseApiResponse()
