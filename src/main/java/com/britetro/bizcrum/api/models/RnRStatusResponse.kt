/*
 * Holds a nullable, mutable list of RnRStatusItem entries as payload, null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.RnRStatusItem

data class RnRStatusResponse(
        var payload: List<RnRStatusItem>? = null
): BaseApiResponse()
