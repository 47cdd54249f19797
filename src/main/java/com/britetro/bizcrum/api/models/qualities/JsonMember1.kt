/*
 * Gson maps a super category's id, name and nested MainCategoriesItem list, and every field is
 * nullable.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName

data class JsonMember1(

    @field:SerializedName("superCategoryId")
	val superCategoryId: Int? = null,

    @field:SerializedName("superCategoryName")
	val superCategoryName: String? = null,

    @field:SerializedName("mainCategories")
	val mainCategories: List<MainCategoriesItem>? = null
)
