/*
 * Wraps a possibly null list of JourneyData entries in an API response.
 */
package com.britetro.bizcrum.api.models

data class JourneyResponse(val data: List<JourneyData>?) : BaseApiResponse()
