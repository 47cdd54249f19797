/*
 * Holds bank account details, a cancelled-cheque value and an OTP token as nullable strings, and
 * turns them into a Parcel and back: writeToParcel writes the six fields, and CREATOR rebuilds an
 * instance through the private Parcel constructor.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class BankDetailsRequest(
    var accountNumber: String? = null,
    var beneficiary: String? = null,
    var bankName: String? = null,
    var ifsc: String? = null,
    var cancelledCheque: String? = null,
    var otpToken: String? = null,
) : BaseRequest() {

    /**
     * This must stay in step with the Parcel constructor, which reads the six strings back in order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNumber)
        dest.writeString(beneficiary)
        dest.writeString(bankName)
        dest.writeString(ifsc)
        dest.writeString(cancelledCheque)
        dest.writeString(otpToken)
    }

    /**
     * Kotlin evaluates these arguments left to right, so each readString call lines up with the
     * matching write, and a null that was written comes back as null.
     */
    private constructor(input: Parcel) : this(input.readString(), input.readString(), input.readString(),
        input.readString(), input.readString(), input.readString())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankDetailsRequest> = object : Parcelable.Creator<BankDetailsRequest> {
            override fun createFromParcel(source: Parcel): BankDetailsRequest {
                return BankDetailsRequest(source)
            }

            // The framework fills the returned null slots itself.
            override fun newArray(size: Int): Array<BankDetailsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
