/*
 * Response model whose payload is a nullable list of delivery items, defaulting to null; it also
 * implements java.io.Serializable.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class ConsignmentDeliveryResponse(
    var payload: List<ConsignmentDeliveryItems>? = null
) : BaseApiResponse(), Serializable
