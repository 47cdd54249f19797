/*
 * Carries a title, subtitle and description as nullable strings and makes them Parcelable. The
 * Parcel constructor reads the three strings in exactly the order writeToParcel writes them, so
 * adding a field means changing both in step; a null field is restored as null.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class LockingInfo() : Parcelable {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        subtitle = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LockingInfo> = object : Parcelable.Creator<LockingInfo> {
            override fun createFromParcel(parcel: Parcel): LockingInfo {
                return LockingInfo(parcel)
            }

            override fun newArray(size: Int): Array<LockingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
