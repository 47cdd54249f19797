/*
 * Response model carrying one SellerInfoV2 payload, which is null when absent.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SellerInfoV2

data class SellerInfoResponseV2(
    var payload: SellerInfoV2? = null
) : BaseApiResponse()
