/*
 * Response model carrying one SellerInfo payload, which is null when absent.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SellerInfo

data class SellerInfoResponse(
    var payload: SellerInfo? = null
) : BaseApiResponse()
