/*
 * Gson model for one image entry: a link and its integer rank.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class ImagesItem(

	@field:SerializedName("link")
	var link: String? = null,

	@field:SerializedName("rank")
	var rank: Int = 0
)
