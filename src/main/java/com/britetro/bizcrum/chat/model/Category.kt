/*
 * Holds a selectable, nested category tree and makes it Parcelable: writeToParcel writes id,
 * title, selection flag and child list in that order, and the Parcel constructor reads them back
 * in the same order, rebuilding children through CREATOR.
 */
package com.britetro.bizcrum.chat.model

import android.os.Parcel
import android.os.Parcelable

data class Category (
    var id: Int? = null,
    var title: String?=null,
    var isSelected: Boolean = false,
    var categories: MutableList<Category> = mutableListOf()
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        mutableListOf()
    ) {
        // Children must be read last, after the flag byte, to mirror writeTypedList at the end of
        // writeToParcel; a null list becomes empty.
        categories = parcel.createTypedArrayList(CREATOR) ?: mutableListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(title)
        // Stored as one byte, 1 or 0, matching the nonzero check on read.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeTypedList(categories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
