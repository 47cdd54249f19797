/*
 * Request with a variant id and a categoryAgnostic flag, built on BaseCityStateRequest.
 */
package com.britetro.bizcrum.api.models

data class RecommendedProductsRequest(
    var variantId: Long = 0, var categoryAgnostic: Boolean = false
) : BaseCityStateRequest()
