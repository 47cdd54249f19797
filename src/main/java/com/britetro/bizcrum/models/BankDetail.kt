/*
 * Carries five optional bank fields between Android components as a Parcelable. The fields are
 * written and read as strings in declaration order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class BankDetail (
    var bankName: String? = null,
    var beneficiary: String? = null,
    var accountNumber: String? = null,
    var ifsc: String? = null,
    var cancelledCheque: String? = null
) : Parcelable {
    /**
     * The read order must match the write order in writeToParcel. Swapping lines on either side
     * would silently exchange values, for example accountNumber and ifsc.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankName)
        dest.writeString(beneficiary)
        dest.writeString(accountNumber)
        dest.writeString(ifsc)
        dest.writeString(cancelledCheque)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankDetail> {
        override fun createFromParcel(parcel: Parcel): BankDetail {
            return BankDetail(parcel)
        }

        override fun newArray(size: Int): Array<BankDetail?> {
            return arrayOfNulls(size)
        }
    }

}
