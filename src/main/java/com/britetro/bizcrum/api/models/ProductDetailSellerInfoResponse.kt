/*
 * Carries an optional SkSeller on top of BaseApiResponse; null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SkSeller

data class ProductDetailSellerInfoResponse(
    var data: SkSeller? = null,
) : BaseApiResponse()
