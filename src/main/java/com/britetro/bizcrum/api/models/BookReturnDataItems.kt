/*
 * Holds one consignment's return details as parsed by Gson, binding each property to the JSON key
 * in its annotation; Serializable lets instances go through Java serialization.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so numbers and flags read as zero or false and the rest as null
 * when absent, making a missing key indistinguishable from a real zero.
 */
data class BookReturnDataItems(
    @SerializedName("consignmentID")
    var consignmentID: Long =0L,
    @SerializedName("skConsignmentID")
    var skConsignmentID: String? = null,
    @SerializedName("deliveryDate")
    var deliveryDate: Long = 0L,
    @SerializedName("returnInitiatedOn")
    var returnInitiatedOn: Long = 0L,
    @SerializedName("totalValue")
    var totalValue: Double = 0.0,
    @SerializedName("totalPairs")
    var totalPairs: Int = 0,
    @SerializedName("isEdited")
    var isEdited: Boolean = false,
    @SerializedName("editText")
    var editText: String? = null,
    @SerializedName("items")
    var items: MutableList<ImageItems>? = null,
    @SerializedName("valueBreakup")
    var valueBreakup: RefundValueBreakup? = null,
    @SerializedName("isInitiated")
    var isInitiated: Boolean = false,

    ) : Serializable {

}
