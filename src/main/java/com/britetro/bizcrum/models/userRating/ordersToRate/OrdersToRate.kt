/*
 * Response body in BaseApiResponse with a Data payload under "data" and an error string under
 * "error"; either may be null.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class OrdersToRate(

    @Expose
    @SerializedName("data")
    var data: Data? = null,

    @Expose
    @SerializedName("error")
    var error: String? = null

) : BaseApiResponse()
