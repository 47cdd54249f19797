/*
 * Holds one nullable RnRStatusItem in a mutable payload, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.RnRStatusItem

data class RnRStatusDetailsResponse(
        var payload: RnRStatusItem? = null
): BaseApiResponse()
