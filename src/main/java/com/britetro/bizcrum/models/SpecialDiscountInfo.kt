/*
 * A parcelable pair of an optional message and title that Android can pass between components.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class SpecialDiscountInfo(
    var message: String? = null,
        var title: String? = null) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, message then title.
     * Changing one order without the other would swap the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpecialDiscountInfo> {
        override fun createFromParcel(parcel: Parcel): SpecialDiscountInfo {
            return SpecialDiscountInfo(parcel)
        }

        override fun newArray(size: Int): Array<SpecialDiscountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
