/*
 * Series response whose payload key Gson maps into a Payload, which stays null when absent.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BaseApiResponse

data class SeriesResponseData(

	@field:SerializedName("payload")
	val payload: Payload? = null
) : BaseApiResponse()
