/*
 * API response whose data holds the variant collection list.
 */
package com.britetro.bizcrum.api.models

data class VariantFilterResponse(
    val data: VariantFilterData
) : BaseApiResponse()
