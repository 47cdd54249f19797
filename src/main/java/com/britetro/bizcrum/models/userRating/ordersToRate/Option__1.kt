/*
 * Holds one answer option that Gson reads from JSON, mapping each property to the key in its
 * SerializedName; any key missing from the JSON leaves its property null.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin emits a no-argument constructor; callers must
 * null-check even flags like isSelected.
 */
data class Option__1(

    @Expose
    @SerializedName("optionID")
    var optionID: Int? = null,

    @Expose
    @SerializedName("questionID")
    var questionID: Int? = null,

    @Expose
    @SerializedName("optText")
    var optText: String? = null,

    @Expose
    @SerializedName("optLabel")
    var optLabel: String? = null,

    @Expose
    @SerializedName("optionValue")
    var optionValue: String? = null,

    @Expose
    @SerializedName("isMandatory")
    var isMandatory: Boolean? = null,

    @Expose
    @SerializedName("isSelected")
    var isSelected: Boolean? = null,

    @Expose
    @SerializedName("optionType")
    var optionType: Int? = null,

    @Expose
    @SerializedName("optTextLng")
    var optTextLng: String? = null
)
