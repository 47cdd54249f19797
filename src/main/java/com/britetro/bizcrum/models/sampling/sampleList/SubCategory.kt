/*
 * Same fields as MainCategory, but groupName is String?, so Gson rejects a JSON object or array
 * there.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

data class SubCategory(

	@field:SerializedName("groupName")
	var groupName: String? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("categoryId")
	var categoryId: Int = 0
)
