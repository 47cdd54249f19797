/*
 * Maps one video JSON object to a link and a rank; a missing rank stays 0.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

data class VideosItem(

	@field:SerializedName("link")
	var link: String? = null,

	@field:SerializedName("rank")
	var rank: Int = 0
)
