/*
 * Carries one login mode string through a Parcel and answers whether it selects OTP or password
 * login.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class LoginScreenConfig(var showDefault: String?) : Parcelable {
    /**
     * Reads back the single string that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showDefault)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The match ignores case, so "OTP" selects OTP; a null or unknown value makes both checks
     * false.
     */
    fun showOtp(): Boolean = DEFAULT_LOGIN_WITH_OTP.equals(showDefault, true)
    fun showPassword(): Boolean = DEFAULT_LOGIN_WITH_PASSWORD.equals(showDefault, true)

    companion object CREATOR : Parcelable.Creator<LoginScreenConfig> {
        override fun createFromParcel(parcel: Parcel): LoginScreenConfig {
            return LoginScreenConfig(parcel)
        }

        override fun newArray(size: Int): Array<LoginScreenConfig?> {
            return arrayOfNulls(size)
        }

        const val DEFAULT_LOGIN_WITH_OTP = "otp"
        const val DEFAULT_LOGIN_WITH_PASSWORD = "password"

    }
}
