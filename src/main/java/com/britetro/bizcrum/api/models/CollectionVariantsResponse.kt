/*
 * Response with a list of SkVariant entries; every field, including payload, corrected text, count
 * and share info, may be null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.SkVariant

data class CollectionVariantsResponse(
        val payload: List<SkVariant>?,
        val correctedText: String?,
        val correctedTextOperator: String?,
        val resultCount: Int?,
        val shareInfo: ShareInfo?
) : BaseApiResponse()
