/*
 * API response carrying main category items, which Gson reads from either a "list" or a "data"
 * JSON key.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.MainCategoryItem

data class CategoryListResponse(
    @SerializedName(value = "list", alternate = ["data"])
    var list: ArrayList<MainCategoryItem>? = null
) : BaseApiResponse()
