/*
 * Carries a city and state pair as a Parcelable request built on BaseRequest. writeToParcel writes
 * city and then state, the Parcel constructor reads them back in that order, and CREATOR builds
 * instances when Android unparcels one.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Parcelable class for request passing around association among state and city.
 */
open class BaseCityStateRequest constructor(
    var city: String? = null,
    var state: String? = null
) : BaseRequest() {

    /**
     * The write order here must match the read order in the Parcel constructor below, or city and
     * state come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    protected constructor(input: Parcel) : this(
        input.readString(),
        input.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCityStateRequest> =
            object : Parcelable.Creator<BaseCityStateRequest> {
                override fun createFromParcel(source: Parcel): BaseCityStateRequest {
                    return BaseCityStateRequest(source)
                }

                override fun newArray(size: Int): Array<BaseCityStateRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
