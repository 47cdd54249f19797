/*
 * Adds an image URL to KeyValueItem and carries it through an Android Parcel after the parent's
 * data.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

open class BoxPackaging : KeyValueItem {

    /**
     * Only the key/value constructor keeps this default. The Parcel constructor replaces it with
     * whatever was written, including null.
     */
    var imgUrl : String? = "https://assets.example/images/box_packaging.jpeg"

    constructor(key : String? , value : String?) : super(key, value)

    protected constructor(parcel: Parcel) : super(parcel) {
        imgUrl = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The URL is written after the parent's data so the Parcel constructor can read it last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(imgUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxPackaging> = object : Parcelable.Creator<BoxPackaging> {
            override fun createFromParcel(source: Parcel): BoxPackaging {
                return BoxPackaging(source)
            }

            override fun newArray(size: Int): Array<BoxPackaging?> {
                return arrayOfNulls(size)
            }
        }
    }
}
