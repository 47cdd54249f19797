/*
 * HomeContainer subtype that wraps the orders to rate, which must be supplied non-null.
 */
package com.britetro.bizcrum.models.userRating

import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.userRating.ordersToRate.OrdersToRate

class TypeRatingContainer(
        var ordersToRate: OrdersToRate

) : HomeContainer()
