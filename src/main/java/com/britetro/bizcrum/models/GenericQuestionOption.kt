/*
 * Holds one answer option of a question and lets it pass between Android components as a
 * Parcelable; CREATOR rebuilds it through the parcel constructor, which reads fields in the exact
 * order writeToParcel writes them.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class GenericQuestionOption() : Parcelable {
    var optionId: Int = 0
    var optionText: String? = null
    var optionValueId: Long = 0
    var isSelected: Boolean = false
    var answer: String? = null

    constructor(
        optionId: Int,
        optionText: String?,
        optionValueId: Long,
        isSelected: Boolean,
        answer: String?,
    ) : this() {
        this.optionId = optionId
        this.optionText = optionText
        this.optionValueId = optionValueId
        this.isSelected = isSelected
        this.answer = answer
    }

    /**
     * Reads Int, String, Long, byte, String in writeToParcel's order; reordering either side
     * shifts every later read and corrupts the option.
     */
    constructor(parcel: Parcel) : this() {
        optionId = parcel.readInt()
        optionText = parcel.readString()
        optionValueId = parcel.readLong()
        // Any non-zero byte counts as selected, matching the 1 or 0 written below.
        isSelected = parcel.readByte() != 0.toByte()
        answer = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(optionId)
        dest.writeString(optionText)
        dest.writeLong(optionValueId)
        dest.writeByte(if (isSelected) 1 else 0)
        dest.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenericQuestionOption> {
        override fun createFromParcel(parcel: Parcel): GenericQuestionOption {
            return GenericQuestionOption(parcel)
        }

        override fun newArray(size: Int): Array<GenericQuestionOption?> {
            return arrayOfNulls(size)
        }
    }
}
