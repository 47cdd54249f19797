/*
 * Carries the post-order title and text between screens as a Parcel. The Parcel constructor reads
 * title and then description, the same order writeToParcel writes them in.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Title and text the order success screen shows after an order is placed.
 */
data class OrderPlacePayloadMessage(
    var title: String? = null,
    var description: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Java a static CREATOR field, which Android looks up to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<OrderPlacePayloadMessage> {
        override fun createFromParcel(parcel: Parcel): OrderPlacePayloadMessage = OrderPlacePayloadMessage(parcel)

        override fun newArray(size: Int): Array<OrderPlacePayloadMessage?> = arrayOfNulls(size)
    }
}
