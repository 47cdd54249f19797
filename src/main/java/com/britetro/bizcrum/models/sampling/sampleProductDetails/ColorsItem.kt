/*
 * Maps one color JSON object to a name and a numeric id; a missing id stays 0.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class ColorsItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("id")
	var id: Int = 0
)
