/*
 * Gson-mapped supercategory with the same three fields as SubCategory, kept as a separate type;
 * missing keys keep the null or 0 defaults.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class SuperCategory(
    @SerializedName("groupName")
    var groupName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("categoryId")
    var categoryId: Int = 0
)
