/*
 * Gson-mapped category with a name and an integer id; absent JSON keys leave null and 0.
 */
package com.britetro.bizcrum.models.sampling.sampleProductDetails

import com.google.gson.annotations.SerializedName

data class MainCategory(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("categoryId")
    var categoryId: Int = 0
)
