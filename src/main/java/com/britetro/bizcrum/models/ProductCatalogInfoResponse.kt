/*
 * API response whose payload is QualitiesInfoData, extending BaseApiResponse.
 */
package com.britetro.bizcrum.models

import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.qualities.v2.QualitiesInfoData

/**
 * data is mutable and stays null until assigned.
 */
data class ProductCatalogInfoResponse(
        var data: QualitiesInfoData? = null
) : BaseApiResponse()
