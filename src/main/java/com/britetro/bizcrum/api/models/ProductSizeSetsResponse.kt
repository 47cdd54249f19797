/*
 * Wraps one optional SizeInfo as the data payload of a BaseApiResponse.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SizeInfo

data class ProductSizeSetsResponse(
    var data: SizeInfo? = null
) : BaseApiResponse()
