/*
 * Gson response model with a status code and a message, both marked @Expose for serialization.
 */
package com.britetro.bizcrum.models.userRating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrdersRatedResponse(
        @Expose
        @SerializedName("status")
        var status: Int = 0
) {
        @Expose
        @SerializedName("message")
        var message: String? = null
                    get() {
                        // A null or missing message reads as "Success", while the stored field
                        // stays null.
                        return field ?: "Success"
                    }
}
