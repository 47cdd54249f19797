/*
 * Response shape holding a list of SkVariant items plus brand, seller and tab details; every field
 * is nullable and defaults to null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.SellerInfo
import com.britetro.bizcrum.models.SkVariant

data class ReBuyProductListResponse(
    var payload: List<SkVariant>? = null,
    var brandInfo: BaseItem? = null,
    var sellerInfo: SellerInfo? = null,
    var tabInfo: List<TabItem>? = null
) : BaseApiResponse()
