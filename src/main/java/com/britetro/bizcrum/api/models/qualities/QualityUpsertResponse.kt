/*
 * An upsert reply whose content comes from BaseApiResponse; ignore has no SerializedName, so Gson
 * matches it by its field name.
 */
package com.britetro.bizcrum.api.models.qualities

import com.britetro.bizcrum.api.models.BaseApiResponse

data class QualityUpsertResponse(
	val ignore: String? = null
) : BaseApiResponse()
