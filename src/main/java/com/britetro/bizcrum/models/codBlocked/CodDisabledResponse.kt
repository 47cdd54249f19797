/*
 * An API response that extends the shared base response and carries an optional payload.
 */
package com.britetro.bizcrum.models.codBlocked

import com.britetro.bizcrum.api.models.BaseApiResponse

data class CodDisabledResponse(
    val payload: Payload? = null
) : BaseApiResponse()
