/*
 * Keeps payload and targetRequest as untyped Gson trees, next to ttl, start and end numbers.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonArray
import com.google.gson.JsonElement

data class HomeResponse(
    var payload: JsonArray? = null,
    var targetRequest: JsonElement? = null,
    var ttl: Long = 0,
    var start: Int = 0,
    var end: Int = 0
) : BaseApiResponse()
