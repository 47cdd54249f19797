/*
 * Models a rating question whose options may carry nested sub-questions. Its helpers find, test
 * and clear selections in the options list. selectedOption and hasSelectedOption need options to
 * be non-null, or the !! operator throws.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Question(
    @SerializedName("actionValue")
    @Expose
    var actionValue: Int? = null,
    @SerializedName("displayType")
    @Expose
    var displayType: Int? = null,
    @SerializedName("displayViewType")
    @Expose
    var displayViewType: Int? = null,
    @SerializedName("isMandatory")
    @Expose
    var isMandatory: Boolean? = null,
    @SerializedName("options")
    @Expose
    var options: List<Option>? = null,
    @SerializedName("qText")
    @Expose
    private var qText: String? = null,
    @SerializedName("questionID")
    @Expose
    var questionID: Int? = null
) {
    val selectedOption: Option?
        get() {
            for (i in options!!.indices) {
                val option = options!![i]
                if (option.isSelected) return option
            }
            return null
        }

    fun getqText(): String? = qText

    fun setqText(qText: String?) {
        this.qText = qText
    }

    fun hasSelectedOption(checkSubOptions: Boolean): Boolean {
        var i = 0
        while (
            i < options!!.size) {
            val option = options!![i]
            // When sub-options are checked and an option has a valid sub-question, only that
            // sub-question's selection counts, not the option's own flag. The recursive call
            // passes false, so nesting is read only one level deep.
            if (checkSubOptions && option.hasValidQuestionAndSubOptions()) {
                if (option.question!!.hasSelectedOption(false)) return true
            }
            else if (option.isSelected) return true
            i++
        }
        return false
    }

    fun hasValidOptions(): Boolean {
        return options != null && options!!.isNotEmpty()
    }

    fun resetOptions() {
        if (options == null) return
        // Clears isSelected on every option so no choice survives a reset.
        for (i in options!!.indices) {
            options!![i].isSelected = false
        }
    }
}
