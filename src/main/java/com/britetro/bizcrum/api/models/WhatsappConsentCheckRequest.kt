/*
 * Request body for a consent check; userType defaults to buyer and channel to whatsapp.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class WhatsappConsentCheckRequest(
    val recepientID: String,
    val userType: String = "buyer",
    val channel: String = "whatsapp",
)
