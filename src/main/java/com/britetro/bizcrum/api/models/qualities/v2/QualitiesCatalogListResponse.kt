/*
 * Base API response carrying catalog item entries and an optional result count.
 */
package com.britetro.bizcrum.api.models.qualities.v2

import com.britetro.bizcrum.api.models.BaseApiResponse

data class QualitiesCatalogListResponse(
    var data: List<QualitiesInfoData>,
    var resultCount : Long? = null
) : BaseApiResponse()
