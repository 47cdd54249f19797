/*
 * Response model whose payload is a list of SkSeller entries, possibly null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SkSeller

data class SellerListResponse(
    var payload: List<SkSeller>? = null
) : BaseApiResponse()
