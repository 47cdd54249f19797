/*
 * Holds an optional title and message that can be passed in a Parcel. writeToParcel writes title
 * then message, and the Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class CallConfirmationInfo(val title: String? = null, val message: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<CallConfirmationInfo> {
        override fun createFromParcel(parcel: Parcel): CallConfirmationInfo {
            return CallConfirmationInfo(parcel)
        }

        override fun newArray(size: Int): Array<CallConfirmationInfo?> {
            return arrayOfNulls(size)
        }
    }
}
