/*
 * Holds an order status for display and moves it between Android components as a Parcelable;
 * writeToParcel and the private Parcel constructor must handle the seven fields in one shared
 * order, and CREATOR rebuilds instances.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class StatusInfo(
        var title: String? = null,
        var statusCode: Int? = null,
        var description: String? = null,
        var orderStatusTitle: String? = null,
        var orderStatusMessage: String? = null,
        var bgColor: String? = null,
        var date: String? = null,
    ) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // A null statusCode is written as 0, so after a round trip it comes back as 0, not null.
        dest.writeInt(statusCode ?: 0)
        dest.writeString(description)
        dest.writeString(bgColor)
        dest.writeString(date)
        dest.writeString(orderStatusTitle)
        dest.writeString(orderStatusMessage)
    }

    /**
     * Reads in exactly the order writeToParcel wrote: title, statusCode, description, bgColor,
     * date, then the two order-status strings; changing one side alone shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        statusCode = parcel.readInt(),
        description = parcel.readString(),
        bgColor = parcel.readString(),
        date = parcel.readString(),
        orderStatusTitle = parcel.readString(),
        orderStatusMessage = parcel.readString(),

        )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusInfo> {
            override fun createFromParcel(parcel: Parcel): StatusInfo {
                return StatusInfo(parcel)
            }

            override fun newArray(size: Int): Array<StatusInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
