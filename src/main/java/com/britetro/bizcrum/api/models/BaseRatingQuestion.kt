/*
 * Describes one rating question and how it is shown. displayType picks the input kind (single,
 * multi, text or voice), and displayViewType picks the widget style, such as smiley. The companion
 * holds the codes that both fields are compared against, plus fixed validation messages.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods

/**
 *
 * All api's question model
 */
open class BaseRatingQuestion(
    var displayType: Int = 0,
    var displayViewType: Int = 0,
    var isMandatory: Boolean = false,
    var questionID: Long = 0,
    @get:JvmName("getqText")
    @set:JvmName("setqText")
    var qText: String? = null,
    var actionValue: Int = 0,
    var errorMessage: String? = null,
    var backgroundResource: Int = 0,
    var isEditable: Boolean = false
) {

    /**
     * Defers to Methods.valid on errorMessage, so an error counts only when that check accepts the
     * message.
     */
    fun hasError(): Boolean {
        return Methods.valid(errorMessage)
    }

    /**
     * 0 is the default value and is treated as no background.
     */
    fun hasValidBackgroundResource(): Boolean {
        return backgroundResource != 0
    }

    fun isGetUserInput(): Boolean {
        return displayType == QUESTION_TYPE_GET_INPUT_TEXT
    }

    fun isMultiSelection(): Boolean {
        return displayType == QUESTION_TYPE_MULTI_SELECTION
    }

    fun isSingleSelection(): Boolean {
        return displayType == QUESTION_TYPE_SINGLE_SELECTION
    }

    /**
     * Unlike the kind checks above, the smiley checks read displayViewType, not displayType.
     */
    fun isSmileySelection(): Boolean {
        return displayViewType == DISPLAY_VIEW_TYPE_SMILEY
    }

    fun isSmileyV2Selection(): Boolean {
        return displayViewType == DISPLAY_VIEW_TYPE_SMILEY_V2
    }

    fun isVoiceFeedback(): Boolean {
        return displayType == QUESTION_TYPE_GET_VOICE_FEEDBACK
    }

    companion object {
        const val QUESTION_TYPE_SINGLE_SELECTION = 1
        const val QUESTION_TYPE_MULTI_SELECTION = 2
        const val QUESTION_TYPE_GET_INPUT_TEXT = 3
        const val QUESTION_TYPE_GET_VOICE_FEEDBACK = 4
        const val ERROR_MESSAGE = "This is required question, Please click to rate"
        const val ERROR_MESSAGE_REMARKS =
            "Enter valid remarks(10-100 characters)"
        /**
         * These codes overlap the question-type codes. For example, 3 is both
         * QUESTION_TYPE_GET_INPUT_TEXT and DISPLAY_VIEW_TYPE_INPUT, so each code must be compared
         * only with its own field.
         */
        const val DISPLAY_VIEW_TYPE_STAR = 2
        const val DISPLAY_VIEW_TYPE_INPUT = 3
        const val DISPLAY_VIEW_TYPE_STAR_V2 = 4
        const val DISPLAY_VIEW_TYPE_SMILEY = 5
        const val DISPLAY_VIEW_TYPE_VOICE_CONTROL = 6
        const val DISPLAY_VIEW_TYPE_CHIP = 7
        const val DISPLAY_VIEW_TYPE_SMILEY_V2 = 8
        const val DISPLAY_VIEW_TYPE_THUMBS = 1
    }
}
