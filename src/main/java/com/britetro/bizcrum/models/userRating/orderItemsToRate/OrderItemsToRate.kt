/*
 * Models the server reply for order items awaiting a rating, carrying an optional data payload
 * beside an error string.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class OrderItemsToRate(
    @SerializedName("data")
    @Expose
    var data: Data? = null,

    @SerializedName("error")
    @Expose
    var error: String? = null
) : BaseApiResponse() {

    /**
     * Returns true only when data exists and its items is non-null; a present but empty items
     * still gives true.
     */
    fun hasData(): Boolean {
        return data?.items != null
    }
}
