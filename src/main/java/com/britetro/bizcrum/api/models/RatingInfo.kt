/*
 * Carries a rating count and an editable flag across Android Parcels; CREATOR hands each Parcel to
 * the private constructor, which reads the fields in the same order that writeToParcel wrote them.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class RatingInfo(var ratingCount: Int = 0, var isEditable: Boolean = false) : Parcelable {

    /**
     * Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel stores for
     * isEditable.
     */
    private constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readByte() != 0.toByte())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ratingCount)
        dest.writeByte(if (isEditable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingInfo> = object : Parcelable.Creator<RatingInfo> {
            override fun createFromParcel(source: Parcel): RatingInfo {
                return RatingInfo(source)
            }

            override fun newArray(size: Int): Array<RatingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
