/*
 * Wraps a list response: Gson maps the data array to DataItem entries, and both the list and its
 * entries may be null.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class QualitiesList(
	@field:SerializedName("data")
	val data: List<DataItem?>? = null
) : BaseApiResponse()
