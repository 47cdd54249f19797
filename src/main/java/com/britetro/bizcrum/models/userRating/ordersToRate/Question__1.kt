/*
 * Describes a question that holds only an ID, private text and Option__1 answers, with the text
 * reached through getqText and setqText.
 */
package com.britetro.bizcrum.models.userRating.ordersToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question__1(

    @Expose
    @SerializedName("options")
    var options: List<Option__1>? = null,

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
     * Overwrites qText, which counts in data class equality.
     */
    fun setqText(qText: String?) {
        this.qText = qText
    }
}
