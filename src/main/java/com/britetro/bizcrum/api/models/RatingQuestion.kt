/*
 * Models a question whose answer is picked from a list of options. Each option carries text,
 * remarks, a selected flag, display colours with fallbacks, optional audio locations and an
 * optional nested follow-up question. Options are created through buildOption because Option is an
 * inner class tied to its question. findSelected reads the chosen option from the list, and
 * hasOptions decides whether a nested question counts as valid.
 */
package com.britetro.bizcrum.api.models

import com.britetro.bizcrum.tools.Methods

data class RatingQuestion(var options: List<Option>? = null) : BaseRatingQuestion() {

    /**
     * As an inner class, an Option can only be created from a RatingQuestion instance, as
     * buildOption does.
     */
    inner class Option {
        /**
         * Nested follow-up question; hasValidChildQuestion counts it only when its options list is
         * non-null and non-empty.
         */
        var question: RatingQuestion? = null
        var optionID: Long = 0
        var optText: String? = null
        var optLabel: String? = null
        private var backgroundColor: String? = null
        private var foregroundColor: String? = null
        var remarks: String? = null
        var isSelected: Boolean = false
        private var audioFeedbackUrl: String? = null
        private var localAudioPath: String? = null

        fun getBackgroundColor(): String {
            return backgroundColor ?: "#f5f5f5"
        }

        /**
         * Tries the stored colour, then the caller's fallback, then the same default literal as
         * the no-argument overload; a null stored colour with a null fallback gives #f5f5f5.
         */
        fun getBackgroundColor(fallback: String?): String {
            return backgroundColor ?: fallback ?: "#f5f5f5"
        }

        fun setBackgroundColor(backgroundColor: String?) {
            this.backgroundColor = backgroundColor
        }

        /**
         * Declared nullable, but the default literal means it never returns null.
         */
        fun getForegroundColor(): String? {
            return foregroundColor ?: "#993b4b5e"
        }

        fun setForegroundColor(foregroundColor: String?) {
            this.foregroundColor = foregroundColor
        }

        /**
         * The match ignores case, so "1", "YES" and "yes" all count, while a null optText gives
         * false.
         */
        val isYes: Boolean
            get() = "1".equals(optText, ignoreCase = true) || "yes".equals(
                optText, ignoreCase = true
            )

        val isNo: Boolean
            get() = "2".equals(optText, ignoreCase = true) || "no".equals(
                optText, ignoreCase = true
            )

        /**
         * Parse integer value.
         * @return integer value else -1
         */
        fun toInt(): Int {
            // Stays -1 when optText is null, because the !! throw is caught, or when it is not a
            // whole number; "4" gives 4 but "4.5" gives -1.
            var ret = -1
            try {
                ret = optText!!.toInt()
            } catch (e: Exception) {
            }
            return ret
        }

        fun hasAudioFeedback(): Boolean {
            // Checks only that a URL is set, not whether it has a valid form.
            return audioFeedbackUrl != null
        }

        fun getAudioFeedbackUrl(): String? {
            return audioFeedbackUrl
        }

        fun setAudioFeedbackUrl(audioFeedbackUrl: String?) {
            this.audioFeedbackUrl = audioFeedbackUrl
        }

        fun hasLocalAudioPath(): Boolean {
            return localAudioPath != null
        }

        fun getLocalAudioPath(): String? {
            return localAudioPath
        }

        fun setLocalAudioPath(localAudioPath: String?) {
            this.localAudioPath = localAudioPath
        }

        fun hasValidChildQuestion(): Boolean {
            val childQuestion = this.question
            return childQuestion != null && childQuestion.hasOptions()
        }

        fun hasRemarks(): Boolean {
            return Methods.valid(this.remarks)
        }

        fun hasValidRemarks(): Boolean {
            // Remarks must pass Methods.valid and be 10 to 100 characters inclusive; 9 characters
            // fails and 100 passes.
            return Methods.valid(this.remarks) && this.remarks!!.length >= 10 && this.remarks!!.length <= 100
        }
    }

    /**
     * Label, colours and audio paths stay unset, so their getters return the built-in defaults or
     * null.
     */
    fun buildOption(oid: Long, optionText: String?, remarks: String?, isSelected: Boolean): Option {
        val option = Option()
        option.optionID = oid
        option.isSelected = isSelected
        option.optText = optionText
        option.remarks = remarks
        return option
    }

    /**
     * Scans the whole list without stopping, so if several options are selected the last one wins;
     * a null list or no selection gives null.
     */
    fun findSelected(): Option? {
        var selected: Option? = null
        if (options != null) {
            var i = 0
            val len = options!!.size
            while (i < len) {
                val option = options!![i]
                if (option != null && option.isSelected) {
                    selected = option
                }
                i++
            }
        }
        return selected
    }

    fun hasOptions(): Boolean {
        return options != null && !options!!.isEmpty()
    }
}
