/*
 * Wraps a nullable WarrantyInfo as data in a BaseApiResponse; data defaults to null.
 */
package com.britetro.bizcrum.api.models.response

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.WarrantyInfo

data class ProductDetailsWarrantyResponse(
    var data: WarrantyInfo? = null
) : BaseApiResponse()
