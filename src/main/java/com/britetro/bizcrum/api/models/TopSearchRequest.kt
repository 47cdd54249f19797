/*
 * Request body whose only own field, start, Gson serializes under the key start.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class TopSearchRequest(
    @SerializedName("start")
    var start: Long? = null
) : BaseApiRequest()
