/*
 * Models one selectable answer of a rating question, with Gson-mapped selection and mandatory
 * flags, label and text fields, ids, a numeric value and an optional nested Question.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * isSelected has no default, so callers must always supply it; optionValue defaults to 0 and the
 * other properties to null.
 */
data class Option(

    @Expose
    @SerializedName("isMandatory")
    var isMandatory: Boolean? = null,

    @Expose
    @SerializedName("isSelected")
    var isSelected: Boolean,


    @Expose
    @SerializedName("optLabel")
    var optLabel: String? = null,
    @Expose
    @SerializedName("optText")
    var optText: String? = null,
    @Expose
    @SerializedName("optTextLng")
    var optTextLng: String? = null,
    @Expose
    @SerializedName("optionID")
    var optionID: Int? = null,
    @Expose
    @SerializedName("optionType")
    var optionType: Int? = null,
    @Expose
    @SerializedName("optionValue")
    var optionValue: Int = 0,
    @Expose
    @SerializedName("question")
    var question: Question? = null,


    @Expose
    @SerializedName("questionID")
    var questionID: Int? = null
) {
    /**
     * True only when a nested question exists and its hasValidOptions() holds; a missing question
     * gives false.
     */
    fun hasValidQuestionAndSubOptions() :Boolean{
        if (question != null && question!!.hasValidOptions()) {
            return true
        }
        return false
    }

}
