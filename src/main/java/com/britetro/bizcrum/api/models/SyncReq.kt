/*
 * Sync request holding a referral, an aaId and an optional Segment AnalyticsContext; referral and
 * aaId can be replaced after construction through the setters.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

import com.segment.analytics.AnalyticsContext

@StabilityInferred(parameters = 0)
data class SyncReq(private var referral: String, private var aaId: String, private val extraInfo: AnalyticsContext? = null) {
    // Write-only from outside: setters are exposed, getters are not
    fun setReferral(referral: String) {
        this.referral = referral
    }

    fun setAaId(aaId: String) {
        this.aaId = aaId
    }
}
