/*
 * Maps the JSON "payload" field onto BaseApiResponse as a list of Myorder; both the list and its
 * entries may be null.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllOrdersResponse(
    @SerializedName("payload")
    var payload: List<Myorder?>? = null
): BaseApiResponse(), Serializable
