/*
 * Holds one verification result (a status code, a title and a description) and turns it into
 * coloured text for display. Equality and hashing both ignore case in title and description, so
 * the two always agree, as hash-based collections require. Status is stored as an Int and compared
 * against the Byte constants in the companion; each is* property tests for one of those values.
 */
package com.britetro.bizcrum.api.models

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.britetro.bizcrum.tools.Methods

class Verification {
    /**
     * Starts at STATUS_UNKNOWN; code outside the class can change it only through setStatus.
     */
    var status: Int = STATUS_UNKNOWN.toInt()
        private set
    var title: String? = null
    var description: String? = null

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun setStatus(status: Int): Verification {
        this.status = status
        return this
    }

    /**
     * True when both values are null, or both are non-null and equal ignoring case; a null
     * argument against a non-null description returns false early.
     */
    private fun equalDescription(_desc: String?): Boolean {
        return description == _desc ||
                (description != null && description!!.equals(_desc ?: return false, true))
    }

    private fun equalStatus(_status: Int): Boolean {
        return status == _status
    }

    private fun equalTitle(_title: String?): Boolean {
        return title == _title || (title != null && title!!.equals(_title ?: return false, true))
    }

    /**
     * Matches the same reference, or equal status with title and description compared ignoring
     * case.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj !is Verification) {
            false
        } else (this === obj)
                || (equalStatus(obj.status) && equalTitle(obj.title) && equalDescription(obj.description))
    }

    /**
     * Null unless title and description both pass Methods.valid. Builds "title: description" and
     * colours the title plus ": " with a colour picked by isNotVerified, and the rest with a fixed
     * colour. For example, title "GST" and description "Pending" give "GST: Pending" with spans
     * 0–5 and 5–12.
     */
    val spannableDescriptionString: Spannable?
        get() {
            if (!Methods.valid(title) || !Methods.valid(description)) {
                return null
            }
            val buffer = StringBuffer("$title: ")

            buffer.append(description)
            val spannableBuilder = SpannableStringBuilder(buffer.toString())
            val color = ForegroundColorSpan(Color.parseColor(if (isNotVerified) "#f04848" else "#18d0b1"))
            spannableBuilder.setSpan(color, 0, title!!.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#b226374d")),
                title!!.length + 2,
                buffer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableBuilder
        }

    /**
     * Hashes title and description without regard to case, so objects that equals accepts always
     * hash alike; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (title?.let { caseInsensitiveHash(it) } ?: 0)
        result = 31 * result + (description?.let { caseInsensitiveHash(it) } ?: 0)
        return result
    }

    /**
     * Folds each char upper then lower, so "Ab" and "aB" hash identically, matching
     * equals(ignoreCase = true).
     */
    private fun caseInsensitiveHash(s: String): Int {
        var h = 0
        for (c in s) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c)).hashCode()
        }
        return h
    }

    val isUnknown: Boolean
        get() = status == STATUS_UNKNOWN.toInt()

    val isNotVerified: Boolean
        get() = status == STATUS_NOT_VERIFIED.toInt()

    val isVerificationInProcess: Boolean
        get() = status == STATUS_VERIFICATION_IN_PROCESS.toInt()

    val isVerified: Boolean
        get() = status == STATUS_VERIFIED.toInt()

    var isGstSuspended: Boolean = false
        private set

    companion object {
        const val STATUS_UNKNOWN: Byte = 0
        const val STATUS_NOT_VERIFIED: Byte = 1
        const val STATUS_VERIFICATION_IN_PROCESS: Byte = 2
        const val STATUS_VERIFIED: Byte = 3
    }
}
