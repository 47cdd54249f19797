/*
 * Holds shipment tracking details and a carton count, formats the count as display text, and
 * implements Parcelable so it can be passed in Bundles or Intents; the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class LiveTrackingInfo(
    var deliveryPartner: String? = null,
    var trackingId: String? = null,
    var trackingUrl: String? = null,
    var cartonCount: Int = 0,
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side mismatches
     * the fields on read.
     */
    constructor(parcel: Parcel) : this(
        deliveryPartner = parcel.readString(),
        trackingId = parcel.readString(),
        trackingUrl = parcel.readString(),
        cartonCount = parcel.readInt()
    )

    /**
     * Adds the plural "s" only above one: 1 gives "1 Carton", 3 gives "3 Cartons", 0 gives "0
     * Carton".
     */
    fun getCartonCountText(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(cartonCount)
        stringBuilder.append(" Carton")
        if (cartonCount > 1) {
            stringBuilder.append("s")
        }
        return stringBuilder.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deliveryPartner)
        parcel.writeString(trackingId)
        parcel.writeString(trackingUrl)
        parcel.writeInt(cartonCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveTrackingInfo> {
        override fun createFromParcel(parcel: Parcel): LiveTrackingInfo {
            return LiveTrackingInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveTrackingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
