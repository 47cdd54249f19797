/*
 * Response that carries its payload as one nullable string on top of BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

data class GeneralResponse(
    var payload: String? = null
) : BaseApiResponse()
