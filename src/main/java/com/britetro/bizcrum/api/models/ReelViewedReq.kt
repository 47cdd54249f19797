/*
 * Request body reporting a reel view: product, variant and watch time, all optional.
 */
package com.britetro.bizcrum.api.models

data class ReelViewedReq(
    var productId: Long? = null,
    var variantId: Long? = null,
    var watchTime: Float? = null
)
