/*
 * Serializable record of a chosen super category, read from snake_case JSON keys. The id defaults
 * to 0, and the name and icon URL default to null.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SelectedSuperCategoryData(
    @SerializedName("super_category_id")
    var superCategoryId: Long = 0,
    @SerializedName("super_category_name")
    var superCategoryName: String? = null,
    @SerializedName("super_category_icon_url")
    var categoryIconUrl: String? = null
):
    Serializable
