/*
 * Adds an optional RMResponse payload to the shared BaseApiResponse type.
 */
package com.britetro.bizcrum.api.models

data class RMVisitRequestedResponse(
    val data: RMResponse?,
) : BaseApiResponse()
