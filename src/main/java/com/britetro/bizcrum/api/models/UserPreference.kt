/*
 * Serializable preference whose one field Gson maps to selected_super_category; the field is null
 * by default.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPreference(
    @SerializedName("selected_super_category")
    var selectedSuperCategory: SelectedSuperCategoryData? = null
) : Serializable
