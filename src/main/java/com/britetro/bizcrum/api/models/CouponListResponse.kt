/*
 * Response model for a titled coupon list; data and both of its fields are nullable.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.models.Coupon

@StabilityInferred(parameters = 0)
data class CouponListResponse(
    val data: Data? = null
) : BaseApiResponse() {
    inner class Data(
        var title: String? = null,
        var list: List<Coupon>? = null
    ) {
        /**
         * Null and empty lists both give false, so true means at least one coupon.
         */
        fun hasValidList(): Boolean = list?.isNotEmpty() == true
    }
}
