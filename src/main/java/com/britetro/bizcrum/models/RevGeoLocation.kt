/*
 * Represents a reverse-geocoded position: coordinates, an address string and city, state and
 * locality names. It reports which parts are filled and can be passed through a Parcel. The parcel
 * constructor starts from the all-default primary constructor and then overwrites each field in
 * the order writeToParcel uses.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.tools.Methods

open class RevGeoLocation(
    var city: String? = null, var state: String? = null, var locality: String? = null,
    var latitude: Double = 0.0, var longitude: Double = 0.0, var reverseGeoLocation: String? = null
) : Parcelable {

    /**
     * Calling this() first gives every property its default value; each one is then replaced by
     * reading the parcel in write order.
     */
    protected constructor(`in`: Parcel) : this() {
        latitude = `in`.readDouble()
        longitude = `in`.readDouble()
        reverseGeoLocation = `in`.readString()
        city = `in`.readString()
        state = `in`.readString()
        locality = `in`.readString()
    }

    fun hasCity(): Boolean {
        return Methods.valid(city)
    }

    fun hasLocality(): Boolean {
        return Methods.valid(locality)
    }

    fun hasState(): Boolean {
        return Methods.valid(state)
    }

    val isCompleteLocation: Boolean
        get() = latitude > 0 && longitude > 0 && Methods.valid(reverseGeoLocation)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(reverseGeoLocation)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(locality)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RevGeoLocation> =
            object : Parcelable.Creator<RevGeoLocation> {
                override fun createFromParcel(parcel: Parcel): RevGeoLocation {
                    return RevGeoLocation(parcel)
                }

                override fun newArray(i: Int): Array<RevGeoLocation?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
