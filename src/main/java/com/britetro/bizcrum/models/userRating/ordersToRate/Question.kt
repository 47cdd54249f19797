/*
 * Describes one rating question as Gson reads it: ID, display settings, mandatory flag and Option
 * answers, with the question text private behind getqText and setqText.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question(
    @Expose
    @SerializedName("actionValue")
    var actionValue: Int? = null,

    @Expose
    @SerializedName("displayType")
    var displayType: Int? = null,

    @Expose
    @SerializedName("displayViewType")
    var displayViewType: Int? = null,

    @Expose
    @SerializedName("isMandatory")
    var isMandatory: Boolean? = null,

    @Expose
    @SerializedName("options")
    var options: List<Option>? = null,

    @Expose
    @SerializedName("qText")
    private var qText: String? = null,

    @Expose
    @SerializedName("questionID")
    var questionID: Int? = null
) {
    // Accessors keep the lowercase "q" in their names
    fun getqText(): String? = qText

    /**
     * Overwrites the stored text; qText is a constructor property, so this changes equals,
     * hashCode and toString results.
     */
    fun setqText(qText: String?) {
        this.qText = qText
    }
}
