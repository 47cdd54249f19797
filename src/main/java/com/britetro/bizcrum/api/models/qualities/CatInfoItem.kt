/*
 * Gson model of one cat_info entry: each field is read from its snake_case JSON key and stays null
 * when that key is absent.
 */
package com.britetro.bizcrum.api.models.qualities

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CatInfoItem(
    @field:SerializedName("group_name")
    val groupName: String? = null,

    @field:SerializedName("gender")
    val gender: String? = null,

    @field:SerializedName("scm_id")
    val scmId: Int? = null,

    @field:SerializedName("cgm_id")
    val cgmId: Int? = null,
)
