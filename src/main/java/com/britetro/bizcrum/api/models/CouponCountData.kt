/*
 * Response model with a non-null data property of type Data that has no default.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CouponCountData(
    val data: Data
) : BaseApiResponse()
