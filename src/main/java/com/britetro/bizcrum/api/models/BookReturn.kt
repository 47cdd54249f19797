/*
 * Holds one return record that Gson fills from JSON, with each annotated property bound to the key
 * named in its SerializedName.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor, and any key
 * missing from the JSON keeps its default: 0 for the numbers, false for the flags, null for text
 * and items. Java serialization of an instance works only if each ImageItems in items is
 * serializable too.
 */
data class BookReturn(
    @SerializedName("consignmentID") var consignmentID: Long = 0L,
    @SerializedName("skConsignmentID") var skConsignmentID: String? = null,
    @SerializedName("deliveryDate") var deliveryDate: Long = 0L,
    @SerializedName("returnInitiatedOn") var returnInitiatedOn: Long = 0L,
    @SerializedName("timeLeft") var timeLeft: Int = 0,
    @SerializedName("timeUnit") var timeUnit: String? = null,
    @SerializedName("totalValue") var totalValue: Double = 0.0,
    @SerializedName("totalPairs") var totalPairs: Int = 0,
    @SerializedName("isEdited") var isEdited: Boolean = false,
    @SerializedName("statusText") var statusText: String? = null,
    @SerializedName("statusColor") var statusColor: String? = null,
    @SerializedName("editText") var editText: String? = null,
    @SerializedName("isCommented") var isCommented: Boolean = false,
    var items: List<ImageItems>? = null,
    @SerializedName("approvedOn") var approvedOn: Long = 0L,
    @SerializedName("partnerName") var partnerName: String? = null,
    @SerializedName("returnAddress") var returnAddress: String? = null,
    @SerializedName("returnWBN") var returnWBN: String? = null,
    @SerializedName("transactionID") var transactionID: String? = null,
    @SerializedName("returnSettledOn") var returnSettledOn: Long = 0L

) : Serializable
