/*
 * Parcelable answer to one question, holding its id, text and the options with their selection
 * state.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class GenericAnswer(
    var questionId: Int = 0,
    var question: String? = null,
    var optionList: MutableList<GenericQuestionOption?>? = null
) : Parcelable {

    /**
     * Read order must match writeToParcel: int id, string question, then a typed list rebuilt with
     * GenericQuestionOption.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.createTypedArrayList(GenericQuestionOption.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stops at the first selected option; a null or empty list gives false, and a null element
     * throws through !!.
     */
    fun hasAnyOptionSelected(): Boolean {
        if (optionList != null) {
            for (option in optionList!!) {
                if (option!!.isSelected) return true
            }
        }
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionId)
        parcel.writeString(question)
        parcel.writeTypedList<GenericQuestionOption?>(optionList)
    }

    companion object CREATOR : Parcelable.Creator<GenericAnswer> {
        override fun createFromParcel(parcel: Parcel): GenericAnswer {
            return GenericAnswer(parcel)
        }

        override fun newArray(size: Int): Array<GenericAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
