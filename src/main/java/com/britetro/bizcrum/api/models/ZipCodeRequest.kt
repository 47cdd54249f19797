package com.britetro.bizcrum.api.models

/**
 * Asks for the state and city of a pincode.
 */
class ZipCodeRequest(
    var zipCode: String? = null
) : BaseApiRequest()
