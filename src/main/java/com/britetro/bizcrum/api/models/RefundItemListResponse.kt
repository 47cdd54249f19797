/*
 * Refund item list response: an optional payload with pair and value totals, status text and
 * color, a value breakup and image items.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

data class RefundItemListResponse(
    @SerializedName("payload")
    var payload: Payload? = null
): BaseApiResponse() {
    /**
     * Each SerializedName pins its field's JSON key, and any field left unset stays null.
     */
    inner class Payload(
        @SerializedName("totalPairs")
        var totalPairs: String? = null,
        @SerializedName("totalValue")
        var totalValue: String? = null,
        @SerializedName("statusText")
        var statusText: String? = null,
        @SerializedName("statusColor")
        var statusColor: String? = null,
        @SerializedName("valueBreakup")
        var valueBreakup: RefundValueBreakup? = null,
        @SerializedName("items")
        var items: List<ImageItems>? = null,
    )
}
