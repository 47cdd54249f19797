/*
 * Wraps an API reply whose payload stays an untyped Gson JSON object.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonObject

data class NotificationLinkResponse(
    var payload: JsonObject? = null
) : BaseApiResponse()
