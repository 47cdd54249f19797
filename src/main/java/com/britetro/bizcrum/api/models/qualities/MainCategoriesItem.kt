/*
 * Gson maps one main category's name, id and nested GroupCategoriesItem list, and a mutable
 * isSelected flag defaults to false.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName

data class MainCategoriesItem(

    @field:SerializedName("mainCategoryName")
	val mainCategoryName: String? = null,

    @field:SerializedName("groupCategories")
	val groupCategories: List<GroupCategoriesItem>? = null,

    @field:SerializedName("mainCategoryId")
	val mainCategoryId: Int? = null,

    var isSelected: Boolean = false
)
