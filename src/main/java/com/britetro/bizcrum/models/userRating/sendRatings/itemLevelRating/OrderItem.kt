/*
 * Holds one order item's rating for a JSON payload: its id, a numeric rating, a skipped flag and
 * an optional list of answers. Gson annotations tie each field to a fixed JSON key, and
 * Serializable lets the whole object be passed along.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class OrderItem : Serializable {
    @SerializedName("orderItemId")
    @Expose
    var orderItemId: Int = 0

    @SerializedName("selectedAnswers")
    @Expose
    var selectedAnswers: List<SelectedAnswer>? = null

    @SerializedName("skipped")
    @Expose
    var skipped: Boolean = false

    @SerializedName("orderItemRating")
    @Expose
    var orderItemRating: Int = 0

    /**
     * Leaves selectedAnswers null, so the item is sent with no answers.
     */
    constructor(orderItemId: Int, orderItemRating: Int, skipped: Boolean) {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.skipped = skipped
    }

    /**
     * Sets every field, including the answer list.
     */
    constructor(
        orderItemId: Int, orderItemRating: Int, selectedAnswers: List<SelectedAnswer>?, skipped: Boolean) {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.selectedAnswers = selectedAnswers
        this.skipped = skipped
    }
}
