/*
 * Describes one order item's rating inside an order-level request: an id, a numeric rating, a text
 * rating value, optional answers and a nullable skipped flag. Each constructor sets the id and
 * some subset of the other fields, and the rest keep their defaults.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep

@Keep
class OrderItem {
    /**
     * Has no initializer, so every constructor must assign it.
     */
    var orderItemId: Int
    var orderItemRating: Int = 0
    var orderItemRatingValue: String = ""
    var selectedAnswers: List<SelectedAnswer>? = null
    var skipped: Boolean? = null



    /**
     * Leaves orderItemRatingValue as "" and skipped as null.
     */
    constructor(orderItemId: Int, orderItemRating: Int, selectedAnswers: List<SelectedAnswer>?) {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.selectedAnswers = selectedAnswers
    }

    /**
     * Sets only the id, so the rating stays 0, the value "", and the answers and skipped stay
     * null.
     */
    constructor(orderItemId: Int) {
        this.orderItemId = orderItemId
    }

    constructor(
        orderItemId: Int,
        orderItemRating: Int,
        selectedAnswers: List<SelectedAnswer>?,
        skipped: Boolean?
    ) {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.selectedAnswers = selectedAnswers
        this.skipped = skipped
    }

    /**
     * Leaves selectedAnswers null.
     */
    constructor(
        orderItemId: Int,
        orderItemRating: Int,
        orderItemRatingValue: String,
        skipped: Boolean?) {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.orderItemRatingValue = orderItemRatingValue
        this.skipped = skipped
    }

    /**
     * Sets every field.
     */
    constructor(
        orderItemId: Int,
        orderItemRating: Int,
        orderItemRatingValue: String,
        selectedAnswers: List<SelectedAnswer>?,
        skipped: Boolean?)
    {
        this.orderItemId = orderItemId
        this.orderItemRating = orderItemRating
        this.orderItemRatingValue = orderItemRatingValue
        this.selectedAnswers = selectedAnswers
        this.skipped = skipped
    }

}
