/*
 * API response wrapping one required Data payload, whose fields are not shown here.
 */
package com.britetro.bizcrum.api.models.sellerInfo

import com.britetro.bizcrum.api.models.BaseApiResponse

data class SellerInfoResponseV3(
    val data: Data
) : BaseApiResponse()
