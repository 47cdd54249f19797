/*
 * Extends BaseApiResponse with an optional wallet transaction ID, null by default.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class BcValidResp(
    val walletTransactionId: String? = null
) : BaseApiResponse()
