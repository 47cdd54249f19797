/*
 * Request body pairing a variant id with overlay text, which may be null.
 */
package com.britetro.bizcrum.api.models

data class ProductOverlayRequest(val variantId: Long, val overlayData: OverlayData) {
    data class OverlayData(
        val text: String?
    )
}
