/*
 * A campaign record (a timestamp plus medium, name and source strings) that can be passed in an
 * Android Parcel. The Parcel constructor reads the fields in exactly the order that writeToParcel
 * writes them.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class SegmentCampaign(
    var timestamp: Long = 0,
    var medium: String? = null,
    var name: String? = null,
    var source: String? = null,
) : Parcelable {

    /**
     * Reads one long and then three strings. Changing the order on either side without the other
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timestamp)
        parcel.writeString(medium)
        parcel.writeString(name)
        parcel.writeString(source)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SegmentCampaign> {
        override fun createFromParcel(parcel: Parcel): SegmentCampaign {
            return SegmentCampaign(parcel)
        }

        override fun newArray(size: Int): Array<SegmentCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
