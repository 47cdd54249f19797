/*
 * Has the same shape as JsonMember1: a super category id, name and MainCategoriesItem list, all
 * nullable.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName

data class JsonMember2(

    @field:SerializedName("superCategoryId")
	val superCategoryId: Int? = null,

    @field:SerializedName("superCategoryName")
	val superCategoryName: String? = null,

    @field:SerializedName("mainCategories")
	val mainCategories: List<MainCategoriesItem>? = null

)
