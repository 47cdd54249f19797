/*
 * Pairs an optional type with an optional description and moves them through a Parcel, reading
 * them in the same order they are written. The companion object is itself named CREATOR, so it
 * appears as the static CREATOR field that Parcelable needs.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class AssortmentDetails(val type: String? = null,
                             val description: String? = null) : Parcelable {

    constructor(parcel: Parcel) : this (
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<AssortmentDetails> {
        override fun createFromParcel(parcel: Parcel): AssortmentDetails {
            return AssortmentDetails(parcel)
        }

        override fun newArray(size: Int): Array<AssortmentDetails?> {
            return arrayOfNulls(size)
        }
    }
}
