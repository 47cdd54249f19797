/*
 * Gson-mapped category record; unlike SubCategory, groupName is Any?, so Gson accepts any JSON
 * value there.
 */
package com.britetro.bizcrum.models.sampling.sampleList

import com.google.gson.annotations.SerializedName

data class MainCategory(

	@field:SerializedName("groupName")
	var groupName: Any? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("categoryId")
	var categoryId: Int = 0
)
