/*
 * Holds one rating question as parsed by Gson, plus client-only state for selection and a local
 * audio file path. Its helpers scan the options list to report whether, and which, option is
 * chosen. The body properties are outside the constructor, so the data class's equals, hashCode
 * and copy ignore them.
 */
package com.britetro.bizcrum.models.userRating.orderItemsToRate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderRatingQuestion(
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
    @SerializedName("quesSubTitle")
    @Expose
    private var quesSubTitle: String? = null,
    @SerializedName("questionID")
    @Expose
    var questionID: Int? = null,
    @SerializedName("audioFeedbackUrl")
    @Expose
    var audioFeedbackUrl: String? = null,
) {
    // UI state management - not from backend
    var isSelected: Boolean = false
    
    // Local audio feedback file path, not serialized
    var localAudioPath: String? = null
    
    fun getqText(): String? = qText
    
    fun setqText(qText: String?) {
        this.qText = qText
    }
    
    /**
     * Exposes the subtitle under the name qSubText; both accessors read and write quesSubTitle.
     */
    fun getqSubText(): String? = quesSubTitle
    
    fun setqSubText(qSubText: String?) {
        quesSubTitle = qSubText
    }
    
    fun hasAnySelectedOption(): Boolean {
        // Destructures each Option and takes its second component as the flag. A null options list
        // yields false through the == true comparison.
        return options?.any { (_, selected) -> selected } == true
    }
    
    fun getSelectedOption(): Option? {
        // Returns the first option with isSelected set, or null when options is null or no option
        // is set.
        return options?.firstOrNull { it.isSelected }
    }
    
    // Helper methods for audio feedback
    fun hasAudioFeedback(): Boolean = audioFeedbackUrl != null
    
    fun hasLocalAudioPath(): Boolean = localAudioPath != null
}
