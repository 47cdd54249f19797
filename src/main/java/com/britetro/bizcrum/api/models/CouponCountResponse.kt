/*
 * Response model holding a coupon count, which defaults to 0 when not given.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CouponCountResponse(
    var count: Int = 0
) : BaseApiResponse()
