/*
 * Serializable Gson model for one consignment, holding tracking details, carton items, counts and
 * money amounts. Each SerializedName repeats its property name, so renaming a Kotlin property
 * still maps the same JSON key.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor; keys missing from the
 * JSON leave numbers at zero and strings and items null. The keys trakingNumber and trakingURL
 * must keep that spelling.
 */
class ConsignmentDeliveryItems(@SerializedName("trakingNumber") var trakingNumber: String? = null, @SerializedName("trakingURL") var trakingURL: String? = null, @SerializedName("consignmentSummary") var consignmentSummary: String? = null, @SerializedName("sellerInvoice") var sellerInvoice: String? = null, @SerializedName("items") var items: MutableList<CartonItem>? = null, @SerializedName("pairs") var pairs: Int = 0, @SerializedName("dueAmount") var dueAmount: Long = 0L, @SerializedName("consignmentID") var consignmentID: Long = 0L, @SerializedName("skConsignmentID") var skConsignmentID: String? = null, @SerializedName("dispatchDate") var dispatchDate: Long = 0L, @SerializedName("cartonCount") var cartonCount: Int = 0, @SerializedName("trackingStatus") var trackingStatus: String? = null, @SerializedName("color") var color: String? = null, @SerializedName("status") var status: String? = null, @SerializedName("grandTotal") var grandTotal: Long = 0L) : Serializable
