/*
 * Gson maps a group category's name and id from JSON, and a mutable isSelected flag starts false.
 */
package com.britetro.bizcrum.api.models.qualities

import com.google.gson.annotations.SerializedName

data class GroupCategoriesItem(

    @field:SerializedName("groupCategoryName")
	val groupCategoryName: String? = null,

    @field:SerializedName("groupCategoryId")
	val groupCategoryId: Int? = null,

    var isSelected: Boolean = false
)
