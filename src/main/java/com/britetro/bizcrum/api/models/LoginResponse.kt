/*
 * Holds the login result's BUser payload, which defaults to null.
 */
package com.britetro.bizcrum.api.models

data class LoginResponse(
    var payload: BUser? = null
) : BaseApiResponse()
