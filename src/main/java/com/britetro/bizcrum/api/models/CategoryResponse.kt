/*
 * API response with a nullable payload of BaseItem entries and a nullable list of SuperCategory
 * data; also Serializable.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.sampling.sampleList.SuperCategory
import java.io.Serializable

data class CategoryResponse(
    var payload: ArrayList<BaseItem>? = null,
    var data: List<SuperCategory>? = null
) : BaseApiResponse(), Serializable
