/*
 * A Selectable that adds a tag name and parcels it after the superclass's own fields.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class Tag : Selectable {
    var tagName: String? = null

    /**
     * The superclass constructor reads its fields first, which matches writeToParcel writing the
     * super fields before tagName.
     */
    constructor(parcel: Parcel) : super(parcel) {
        tagName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(tagName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        override fun createFromParcel(parcel: Parcel): Tag {
            return Tag(parcel)
        }

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
