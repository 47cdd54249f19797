/*
 * Parcelable wrapper around a nullable list of TrackOrderItem, rebuilt from a Parcel by CREATOR
 * through the protected constructor and written back by writeToParcel.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

open class TrackOrderData protected constructor(val `in`: Parcel) : Parcelable {
    val orderTracking: ArrayList<TrackOrderItem>?
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(orderTracking)
    }

    init {
        // Reads the list in the format that writeTypedList writes, so the two calls must stay
        // paired; a list written as null comes back as null.
        orderTracking = `in`.createTypedArrayList(TrackOrderItem.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackOrderData> =
            object : Parcelable.Creator<TrackOrderData> {
                override fun createFromParcel(`in`: Parcel): TrackOrderData {
                    return TrackOrderData(`in`)
                }

                override fun newArray(size: Int): Array<TrackOrderData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
