/*
 * Response wrapping one EditOrderItem payload, which is null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.EditOrderItem

data class EditOrderResponse(
    var payload: EditOrderItem? = null
) : BaseApiResponse()
