/*
 * Brand list response for Gson and Java serialization; counts default to zero and payload to null.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.models.BrandItem
import java.io.Serializable

data class BrandListResponse(var brandCount: Int = 0, var payload: MutableList<BrandItem>? = null, var popularCount: Int = 0, var otherCount: Int = 0) :
    BaseApiResponse(), Serializable
