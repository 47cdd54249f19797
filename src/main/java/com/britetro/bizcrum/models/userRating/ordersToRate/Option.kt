/*
 * Gson-mapped answer option of a question, holding flags, label and text strings, numeric ids and
 * type, and a value, each read from the JSON key named in its @SerializedName.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves null; question holds a
 * nested Question__1 object next to the flat questionID.
 */
data class Option (

    @Expose
 @SerializedName("isMandatory") var isMandatory : Boolean?    = null,
    @Expose
 @SerializedName("isSelected")  var isSelected  : Boolean?    = null,
    @Expose
 @SerializedName("optLabel")    var optLabel    : String?     = null,
    @Expose
 @SerializedName("optText")     var optText     : String?     = null,
    @Expose
 @SerializedName("optTextLng")  var optTextLng  : String?     = null,
    @Expose
 @SerializedName("optionID")    var optionID    : Int?        = null,
    @Expose
 @SerializedName("optionType")  var optionType  : Int?        = null,
    @Expose
 @SerializedName("optionValue") var optionValue : String?     = null,
    @Expose
 @SerializedName("question")    var question    : Question__1? = null,
    @Expose
 @SerializedName("questionID")  var questionID  : Int?        = null
)
