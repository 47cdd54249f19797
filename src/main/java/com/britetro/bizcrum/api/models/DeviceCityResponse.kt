/*
 * Holds a nullable list of city and state entries parsed from an API response.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceCityResponse(var payload: ArrayList<Payload>? = null) : BaseApiResponse(),
    Serializable {
    /**
     * Being an inner class, each entry keeps a reference to its enclosing response.
     */
    inner class Payload(
        @SerializedName("city")
        var city: String? = null,

        @SerializedName("state")
        var state: String? = null
    ) : Serializable
}
