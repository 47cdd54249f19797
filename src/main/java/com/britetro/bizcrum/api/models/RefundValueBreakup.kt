/*
 * Holds a refund's amount breakup as nullable strings, which Gson fills from JSON by their
 * serialized names, and the object can be Java-serialized whole.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so JSON keys that are absent stay null.
 */
data class RefundValueBreakup(
        @SerializedName("totalPairs")
        var totalPairs: String? = null,
        @SerializedName("totalValue")
        var totalValue: String? = null,
        @SerializedName("shipping")
        var shipping: String? = null,
        @SerializedName("discount")
        var discount: String? = null,
        @SerializedName("grandTotal")
        var grandTotal: String? = null,
        var moqUnit: String? = null
) : Serializable
