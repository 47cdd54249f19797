/*
 * Describes a device's country from an API response; isDomestic is an integer defaulting to 0, and
 * country_code maps to countryCode.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceLocationResponse(
    @SerializedName("isDomestic") var isDomestic: Int = 0,
    @SerializedName("country") var country: String? = null,
    @SerializedName("country_code") var countryCode: String? = null
) : BaseApiResponse(), Serializable
