package com.britetro.bizcrum.api.models

/**
 * Response model carrying a nullable list of ReturnImagesReasons as its payload.
 */
data class ImageRefundResponse(
    var payload: List<ReturnImagesReasons>? = null,
) : BaseApiResponse()
