/*
 * Carries the state and city found for a pin, with a nested serviceability status, message and
 * provider; the two checks hand city or state to Methods.valid.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods
import java.io.Serializable

class StateCityByPinResponse(
    var serviceability: Serviceability? = null,
    @field:SerializedName("state")
            var state: String? = null, @field:SerializedName("city")
            var city: String? = null, var zipCode: String? = null
) :
    BaseApiResponse(), Serializable {


    inner class Serviceability : Serializable {

        @SerializedName("status")
        var status: Int = 0

        @SerializedName("message")
        var message: String? = null
            get() = if (field != null) {
                field
            } else ""

        @SerializedName("provider")
        var provider: String? = null
    }


    fun hasValidCity(): Boolean = Methods.valid(city)

    fun hasValidState(): Boolean = Methods.valid(state)
}
