/*
 * Carries the values used for login or verification: a password, a country code, a mobile number
 * and two OTP object ids. All five are nullable strings. The class implements Parcelable so these
 * values can be passed between components. The existing comments fix the read and write order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor leaves every field null until it is assigned or filled from a
 * parcel.
 */
class LUser() : Parcelable {
    var password: String? = null
    var countryCode: String? = null
    var mobileNumber: String? = null
    var otpObjectId: String? = null
    var otpWhatsappObjectId: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes five strings in a fixed order that the Parcel constructor reads back identically.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(password)
        dest.writeString(countryCode)
        dest.writeString(mobileNumber)
        dest.writeString(otpObjectId)
        dest.writeString(otpWhatsappObjectId)
    }

    /**
     * Read order must stay password, countryCode, mobileNumber, otpObjectId, otpWhatsappObjectId to match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        password = parcel.readString()
        countryCode = parcel.readString()
        mobileNumber = parcel.readString()
        otpObjectId = parcel.readString()
        otpWhatsappObjectId = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LUser> = object : Parcelable.Creator<LUser> {
            override fun createFromParcel(source: Parcel): LUser? {
                return LUser(source)
            }

            override fun newArray(size: Int): Array<LUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
