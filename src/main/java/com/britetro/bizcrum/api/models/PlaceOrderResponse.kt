/*
 * Wraps the order-placement payload in an API response and makes it Parcelable, so it can be
 * passed through Android intents and bundles.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PlaceOrderResponse(
    var payload: OrderPlacePayload? = null
) : BaseApiResponse(), Parcelable {
    /**
     * Reads back the single parcelable that writeToParcel writes; any new field must be written
     * and read in the same order in both places.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable(OrderPlacePayload::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(payload, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlaceOrderResponse> {
        override fun createFromParcel(parcel: Parcel): PlaceOrderResponse = PlaceOrderResponse(parcel)

        override fun newArray(size: Int): Array<PlaceOrderResponse?> = arrayOfNulls(size)
    }
}
