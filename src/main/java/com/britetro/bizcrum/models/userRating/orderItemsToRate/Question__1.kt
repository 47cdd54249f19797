/*
 * Holds a reduced question form with its Option__1 list and ID. The question text stays private
 * and is read and written only through getqText and setqText.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question__1(
    @SerializedName("options")
    @Expose
    var options: List<Option__1>? = null,
    @SerializedName("qText")
    @Expose
    private var qText: String? = null,
    @SerializedName("questionID")
    @Expose
    var questionID: Int? = null
) {
    fun getqText(): String? = qText

    fun setqText(qText: String?) {
        this.qText = qText
    }
}
