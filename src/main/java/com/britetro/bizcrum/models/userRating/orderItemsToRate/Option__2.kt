/*
 * Holds the same option fields as Option__1 for Gson, but optionValue is typed as a number instead
 * of text.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * optionValue is a non-null Int that defaults to 0, so when its key is missing from the JSON it
 * reads as 0 rather than null.
 */
data class Option__2(
    @SerializedName("isMandatory")
    @Expose
    var isMandatory: Boolean? = null,

    @SerializedName("isSelected")
    @Expose
    var isSelected: Boolean? = null,

    @SerializedName("optLabel")
    @Expose
    var optLabel: String? = null,

    @SerializedName("optText")
    @Expose
    var optText: String? = null,

    @SerializedName("optTextLng")
    @Expose
    var optTextLng: String? = null,

    @SerializedName("optionID")
    @Expose
    var optionID: Int? = null,

    @SerializedName("optionType")
    @Expose
    var optionType: Int? = null,

    @SerializedName("optionValue")
    @Expose
    var optionValue: Int = 0,

    @SerializedName("questionID")
    @Expose
    var questionID: Int? = null
)
