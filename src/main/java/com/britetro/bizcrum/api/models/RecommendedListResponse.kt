/*
 * Response carrying a nullable list of SkVariant items, which is null by default.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SkVariant

data class RecommendedListResponse(
    var payload: List<SkVariant>? = null
) : BaseApiResponse()
