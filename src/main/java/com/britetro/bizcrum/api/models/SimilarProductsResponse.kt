package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SkVariant

/**
 * Variants similar to a reordered product. A missing list reads as empty.
 */
data class SimilarProductsResponse(
    var payload: List<SkVariant> = emptyList()
) : BaseApiResponse()
