/*
 * Wraps a filter response: Gson maps the data key to a Data object, which stays null when absent.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class QualitiesFilter(
	@field:SerializedName("data")
	val data: Data? = null
) : BaseApiResponse()
