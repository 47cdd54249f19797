/*
 * Carries the filters from a list response with product counts; a null or empty payload is not
 * valid.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.GenericFilter

data class FilterListResponse(
    var payload: List<GenericFilter>?,
    var totalProductCount: String,
    @SerializedName("product_skip_count") var productSkipCount: Int
) : BaseApiResponse() {
    fun isPayloadValid() = payload?.isNotEmpty() == true
}
