/*
 * Response that adds one optional token to BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

data class VrfyOtpResponse(val token: String? = null) : BaseApiResponse()
