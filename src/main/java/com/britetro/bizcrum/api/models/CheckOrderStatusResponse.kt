/*
 * Wraps an order-status result payload and makes it Parcelable, so it can be written to and
 * rebuilt from an Android Parcel. Only the payload field goes through the parcel.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class CheckOrderStatusResponse(
    var payload: OrderPlacePayload? = null
): BaseApiResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the payload is written, so the private constructor must read back exactly this one
        // value.
        dest.writeParcelable(payload, flags)
    }

    /**
     * Used only by CREATOR. Passing OrderPlacePayload's class loader lets the nested Parcelable be
     * rebuilt, and a null payload reads back as null.
     */
    private constructor(parcel: Parcel) : this(
        payload = parcel.readParcelable<OrderPlacePayload>(
            OrderPlacePayload::class.java.classLoader
        )
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckOrderStatusResponse> =
            object : Parcelable.Creator<CheckOrderStatusResponse> {
                override fun createFromParcel(source: Parcel): CheckOrderStatusResponse {
                    return CheckOrderStatusResponse(source)
                }

                override fun newArray(size: Int): Array<CheckOrderStatusResponse?> {
                    // Returns an array of the requested size in which every slot is null.
                    return arrayOfNulls(size)
                }
            }
    }
}
