/*
 * Response model whose payload is kept as a raw Gson JsonObject tree.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.JsonObject

data class SellerContainerResponse(
    var payload: JsonObject? = null
) : BaseApiResponse()
