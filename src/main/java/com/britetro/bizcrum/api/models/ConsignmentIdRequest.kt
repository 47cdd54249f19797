/*
 * Request body carrying one consignment ID, which defaults to 0L; the class is open to
 * subclassing.
 */
package com.britetro.bizcrum.api.models

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class ConsignmentIdRequest(
    var consignmentID: Long = 0L
) : BaseRequest()
