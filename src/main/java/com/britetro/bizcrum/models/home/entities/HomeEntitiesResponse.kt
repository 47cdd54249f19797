/*
 * Wraps an optional Payload in a response type extending BaseApiResponse.
 */
package com.britetro.bizcrum.models.home.entities

import com.britetro.bizcrum.api.models.BaseApiResponse

data class HomeEntitiesResponse(val payload: Payload?): BaseApiResponse()
