/*
 * Carries partial-cancellation figures between Android components: writeToParcel flattens the four
 * fields into a Parcel and CREATOR rebuilds them through the Parcel constructor.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class PartialCancellation(
    var payAmount: Double = 0.0,
    var cancelledPairs: Int = 0,
    var cancelledAmount: Double=0.0,
    var moqUnit: String?=null
) : Parcelable {
    /**
     * Reads the values in the same order writeToParcel writes them, since any reordering would
     * assign data to the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(payAmount)
        parcel.writeInt(cancelledPairs)
        parcel.writeDouble(cancelledAmount)
        parcel.writeString(moqUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable mechanism can find it.
     */
    companion object CREATOR : Parcelable.Creator<PartialCancellation> {
        override fun createFromParcel(parcel: Parcel): PartialCancellation {
            return PartialCancellation(parcel)
        }

        override fun newArray(size: Int): Array<PartialCancellation?> {
            return arrayOfNulls(size)
        }
    }
}
