/*
 * Holds two InputFilters that cap the text length of an edit field and screen which characters can
 * be typed. Both work out how many characters still fit after the edit and trim the incoming text
 * to that number. They step back one char so a surrogate pair is never split. The first filter
 * rejects input found in a block string, and the second accepts input only if its last character
 * is in an allowed string.
 */
package com.britetro.bizcrum.tools

import android.text.InputFilter
import android.text.Spanned

class CustomInputFilters {
    class LengthWithCharBlocksFilter(val max: Int, blockList: String?) : InputFilter {
        private val blockCharacterSet: String?
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            // The range being replaced (dend-dstart) is freed first. For example, max 10, a dest
            // length of 8 and 2 chars replaced leave keep = 10-(8-2) = 4.
            val keep = max - (dest.length - (dend - dstart))
            // The whole source text is searched for as a substring of the block list. A single
            // character is therefore blocked if it appears anywhere in the list, and a pasted run
            // only if it appears there in that exact order.
            return if (blockCharacterSet != null && blockCharacterSet!!.contains(source.toString())) {
                ""
            } else if (keep <= 0) {
                ""
            } else if (keep >= end - start) {
                null // keep original
            } else {
                var index = keep + start
                // If the cut would end just after a high surrogate, that char is dropped too. The
                // result is "" when nothing is left.
                if (Character.isHighSurrogate(source[index - 1])) {
                    --index
                    if (index == start) {
                        return ""
                    }
                }
                source.subSequence(start, index).toString()
            }
        }

        init {
            blockCharacterSet = blockList
        }
    }

    /**
     * limit length and allow only certain chars from keypad
     * @param max
     * @param allowedList
     */
    class LengthWithAllowedCharsFilter(val max: Int, allowedList: String?) : InputFilter {
        private val allowedCharacterSet: String?

        /**
         * check chars are allowed/ matching
         * @param characterToFind
         * @return
         */
        private fun matches(characterToFind: Char): Boolean {
            // An empty or null allowed list matches nothing, so all non-empty input is then
            // rejected.
            if (allowedCharacterSet == null || allowedCharacterSet!!.length == 0) {
                return false
            }
            for (i in 0 until allowedCharacterSet!!.length) {
                val currentChar = allowedCharacterSet!!.get(i)
                if (currentChar == characterToFind) {
                    return true
                }
            }
            return false
        }

        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int,
        ): CharSequence? {
            val keep = max - (dest.length - (dend - dstart))
            // Only the last character of source is checked, so a paste is accepted or refused on
            // its final character alone.
            return if (source != null && source!!.length > 0 && !matches(source!!.get(source!!.length - 1))) ""
            else if (keep <= 0) {
                ""
            } else if (keep >= end - start) {
                null // keep original
            } else {
                var index = keep + start
                if (Character.isHighSurrogate(source!![index - 1])) {
                    --index
                    if (index == start) {
                        return ""
                    }
                }
                source.subSequence(start, index)
            }
        }

        init {
            allowedCharacterSet = allowedList
        }
    }
}
