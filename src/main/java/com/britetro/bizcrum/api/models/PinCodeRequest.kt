/*
 * Request body carrying an optional zip code, city and state.
 */
package com.britetro.bizcrum.api.models

data class PinCodeRequest(
    var zipCode: String? = null,
    var city: String? = null,
    var state: String? = null,
) : BaseApiRequest()
