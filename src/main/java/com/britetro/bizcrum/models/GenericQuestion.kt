/*
 * Describes one form question: its text, an input type taken from the companion constants, layout
 * hints and the options a user can pick. The helpers test the input type and read selection from
 * each option's isSelected flag.
 */
package com.britetro.bizcrum.models

class GenericQuestion {
    var questionId = 0
    var title: String? = null
    var subTitle: String? = null
    var errorMessage: String? = null
    var optionList: List<GenericQuestionOption>? = null
    var orientation = 0
    var inputType = 0
    var viewType = 0
    var gridSize = 0
    var mandatory = false

    fun isEditBox(): Boolean {
        return inputType == INPUT_TYPE_EDIT_BOX
    }

    fun isRadioGroup(): Boolean {
        return inputType == INPUT_TYPE_RADIO_GROUP
    }

    fun isCheckBox(): Boolean {
        return inputType == INPUT_TYPE_CHECK_BOX
    }

    /**
     * True only for input types 1, 2 or 3, so the default of 0 is not valid.
     */
    fun isValidType(): Boolean {
        return isEditBox() || isRadioGroup() || isCheckBox()
    }

    /**
     * Returns null both when optionList is null and when nothing is selected, never an empty list;
     * selected options keep their list order.
     */
    fun getSelected(): List<GenericQuestionOption>? {
        if (optionList == null) {
            return null
        }
        var answers: MutableList<GenericQuestionOption>? = null
        for (i in optionList!!.indices) {
            val opt = optionList!![i]
            if (opt.isSelected) {
                if (answers == null) {
                    answers = ArrayList()
                }
                answers.add(opt)
            }
        }
        return answers
    }

    fun hasAnyOptionSelected(): Boolean {
        if (optionList != null) {
            for (i in optionList!!.indices) {
                val opt = optionList!![i]
                if (opt.isSelected) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null or empty list counts as invalid.
     */
    fun hasValidOptionList(): Boolean {
        return optionList != null && optionList!!.isNotEmpty()
    }

    companion object {
        /**
         * Values matched against inputType, while the VIEW_TYPE values below describe layout.
         */
        const val INPUT_TYPE_EDIT_BOX = 1
        const val INPUT_TYPE_RADIO_GROUP = 2
        const val INPUT_TYPE_CHECK_BOX = 3
        const val VIEW_TYPE_LINEAR_LAYOUT_VERTICAL = 0
        const val VIEW_TYPE_LINEAR_LAYOUT_HORIZONTAL = 1
        const val VIEW_TYPE_GRID_LAYOUT = 2
    }
}
