/*
 * Holds one rating answer option as Gson reads it from JSON or writes it to JSON, with each
 * property bound to its JSON key through @SerializedName.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves it null;
 * optionValue is kept as text here.
 */
data class Option__1(

    @SerializedName("optionID")
    @Expose
    var optionID: Int? = null,

    @SerializedName("questionID")
    @Expose
    var questionID: Int? = null,

    @SerializedName("optText")
    @Expose
    var optText: String? = null,

    @SerializedName("optLabel")
    @Expose
    var optLabel: String? = null,

    @SerializedName("optionValue")
    @Expose
    var optionValue: String? = null,

    @SerializedName("isMandatory")
    @Expose
    var isMandatory: Boolean? = null,

    @SerializedName("isSelected")
    @Expose
    var isSelected: Boolean? = null,

    @SerializedName("optionType")
    @Expose
    var optionType: Int? = null,

    @SerializedName("optTextLng")
    @Expose
    var optTextLng: String? = null
)
