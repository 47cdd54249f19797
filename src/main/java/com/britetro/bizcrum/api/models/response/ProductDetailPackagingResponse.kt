/*
 * Wraps a nullable PackagingInfo as data in a BaseApiResponse; data defaults to null.
 */
package com.britetro.bizcrum.api.models.response

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.PackagingInfo

data class ProductDetailPackagingResponse(
    var data: PackagingInfo? = null
) : BaseApiResponse()
