/*
 * Batches several order-level rating requests under data, which is empty by default.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating

import androidx.annotation.Keep
import com.britetro.bizcrum.api.models.BaseApiRequest

@Keep
class OrderLevelRatingRequestV2(
    var data: List<OrderLevelRatingRequest> = ArrayList(),
    ): BaseApiRequest()
