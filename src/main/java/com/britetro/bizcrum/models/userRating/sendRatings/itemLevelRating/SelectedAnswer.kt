/*
 * Pairs a chosen option id with its question id, using value equality as a data class.
 */
package com.britetro.bizcrum.models.userRating.sendRatings.itemLevelRating

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectedAnswer(

    @SerializedName("optionID")
    @Expose
    var optionID: Int,

    @SerializedName("questionID")
    @Expose
    var questionID: Int

):Serializable
