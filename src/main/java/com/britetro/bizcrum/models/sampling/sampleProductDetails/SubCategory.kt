/*
 * Gson-mapped subcategory holding a group name, a name and an integer category id; keys missing
 * from the JSON keep the null or 0 defaults.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class SubCategory(
    @SerializedName("groupName")
    var groupName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("categoryId")
    var categoryId: Int = 0
)
