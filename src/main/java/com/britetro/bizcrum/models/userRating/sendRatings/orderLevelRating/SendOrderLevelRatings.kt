/*
 * Carries an order-level rating made of item ratings, selected answers and a skipped flag.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

class SendOrderLevelRatings(
        var orderId: Long,
        var orderItems: List<OrderItem>? = null,
        var orderSelectedAnswers: List<OrderSelectedAnswer>? = null,
        var skipped: Boolean) {

    /**
     * This overload takes an Int id and widens it to the Long property.
     */
    fun setOrderId(orderId: Int){
        this.orderId = orderId.toLong()
    }
}
