/*
 * Carries price breakup entries in a nullable ArrayList that defaults to null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.ProductPrice
import java.util.ArrayList

data class ProductPriceBreakupResponse(
    var data: ArrayList<ProductPrice>? = null
) : BaseApiResponse()
