/*
 * Carries an optional ProductDetails under payload, where the sibling responses use data.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.ProductDetails

data class ProductDetailsResponse(
        var payload: ProductDetails? = null
) : BaseApiResponse()
