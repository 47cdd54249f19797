/*
 * Holds one page of product-list results: the variants in payload, with optional brand, seller,
 * share and search-correction details.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SellerInfo
import com.britetro.bizcrum.models.SkVariant

/**
 * resultCount has no default and must be passed; isCatalog defaults to true and spanCount to 3.
 */
data class ProductListResponse(
    var payload: List<SkVariant>? = null,
    var brandInfo: BaseItem? = null,
    var sellerInfo: SellerInfo? = null,
    var shareInfo: ShareInfo? = null,
    var resultCount: Int?,
    var correctedText: String? = null,
    var correctedTextOperator: String? = null,
    val isCatalog: Boolean? = true,
    val spanCount: Int? = 3 //Default span count
) : BaseApiResponse()
