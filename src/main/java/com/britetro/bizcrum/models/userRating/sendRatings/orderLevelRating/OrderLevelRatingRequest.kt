/*
 * Order-level rating request with an order id, a rating, optional item ratings and order answers;
 * every property has a default.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep
import com.britetro.bizcrum.api.models.BaseApiRequest

@Keep
class OrderLevelRatingRequest(
    var orderId: Long = 0L,
    var orderItems: List<OrderItem>? = ArrayList(),
    var orderSelectedAnswers: List<OrderSelectedAnswer>? = null,
    var orderRating: Int = 0,
    var orderRatingValue: String = "",
    var skipped: Boolean = false,
): BaseApiRequest()
