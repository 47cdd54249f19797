/*
 * Pairs a required BrandInformation payload with whatever BaseApiResponse contributes.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.BaseApiResponse

data class BrandInfoResponse(
    val data: BrandInformation
) : BaseApiResponse()
