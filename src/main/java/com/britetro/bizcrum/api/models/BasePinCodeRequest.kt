/*
 * Holds one pin code as a Parcelable request built on BaseRequest. writeToParcel and the Parcel
 * constructor move that single string, and CREATOR rebuilds instances from a Parcel.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * This is the basic model to hold or read the requested data in hand
 */
open class BasePinCodeRequest @JvmOverloads constructor(var pinCode: String? = null) : BaseRequest() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pinCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Made public so callers can copy a request, and the copy shares the same pinCode string.
     */
    @Throws(CloneNotSupportedException::class)
    override public fun clone(): Any {
        return super.clone()
    }

    protected constructor(input: Parcel) : this(input.readString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasePinCodeRequest> = object : Parcelable.Creator<BasePinCodeRequest> {
            override fun createFromParcel(source: Parcel): BasePinCodeRequest {
                return BasePinCodeRequest(source)
            }

            override fun newArray(size: Int): Array<BasePinCodeRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
