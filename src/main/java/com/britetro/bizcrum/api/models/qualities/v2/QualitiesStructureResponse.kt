/*
 * Base API response holding the structure payload as a raw, untyped JSON array.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.google.gson.JsonArray
import com.britetro.bizcrum.api.models.BaseApiResponse

data class QualitiesStructureResponse(
    val payload: JsonArray? = null
) : BaseApiResponse()
