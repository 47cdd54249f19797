/*
 * Gson maps one image record from the JSON keys link, hdLink and rank.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

data class ImagesItem(

	@field:SerializedName("link")
	var link: String? = null,

	@field:SerializedName("hdLink")
	var hdLink: String? = null,

	@field:SerializedName("rank")
	var rank: Int = 0
)
