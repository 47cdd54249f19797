/*
 * Holds one API endpoint setting (a CDN flag, a tag and a path) and moves it through an Android
 * Parcel. The private Parcel constructor reads the values in the same order that writeToParcel
 * writes them.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class ApiConfig(
    var useCdn: Boolean, var apiTag: String?,
    var path: String?
) : Parcelable{
    private constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int)  = with(dest) {
        // True is written as byte 1 and false as 0. On reading, any non-zero byte counts as true.
        writeByte(if (useCdn) 1 else 0)
        writeString(apiTag)
        writeString(path)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiConfig> = object : Parcelable.Creator<ApiConfig> {
            override fun createFromParcel(source: Parcel): ApiConfig = ApiConfig(source)
            override fun newArray(size: Int): Array<ApiConfig?> = arrayOfNulls(size)
        }
    }
}
