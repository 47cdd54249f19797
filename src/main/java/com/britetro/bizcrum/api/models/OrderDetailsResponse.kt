/*
 * Order-details response holding the order card, verification state and cancellation reasons, each
 * null unless supplied.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.KeyValueItem

data class OrderDetailsResponse(
    var userVerification : Verification? =null,
    var payload: MyNewOrdersCard? =null,
    var cancelledReasons: List<KeyValueItem>? = null
): BaseApiResponse()
