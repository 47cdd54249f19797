package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

/**
 * A data class to hold a list of addresses
 */
data class AddressResponse (
    @SerializedName("payload") var list: List<Address>? = null
) : BaseApiResponse()
