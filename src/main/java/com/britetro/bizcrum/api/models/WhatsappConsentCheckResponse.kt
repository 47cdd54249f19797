/*
 * Consent check reply with integer consent and user ID, extending BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class WhatsappConsentCheckResponse(
    val consent: Int,
    val userID: Int,
) : BaseApiResponse()
