/*
 * Request model for seller details; Gson writes sellerId under the JSON key sellerID and all other
 * fields under their own names.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class SellerInfoRequest(
    var start: Int = 0,
    @SerializedName("sellerID")
    var sellerId: Long = 0,
    var categoryAgnostic: Boolean = false,
    var city: String? = null,
    var state: String? = null,
) : BaseApiRequest()
