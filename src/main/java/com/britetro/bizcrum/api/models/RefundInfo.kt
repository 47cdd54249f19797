/*
 * Holds refund details for display and passes them between Android components as a Parcelable.
 * writeToParcel writes thirteen fields in a fixed order, and the private Parcel constructor reads
 * them back in that same order. CREATOR rebuilds an instance by calling that constructor.
 * userBankStatus travels as a single byte rather than as a string.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.GenericInfo
import com.britetro.bizcrum.tools.Methods

data class RefundInfo(
    var title: String? = null,
    var subtitle: String? = null,
    var description: String? = null,
    var canRtoAmount: String? = null,
    var refundAmount: String? = null,
    var paymentOption: String? = null,
    var transactionId: String? = null,
    var refundedOn: String? = null,
    var userBankStatus: Boolean = false,
    var cancelledAmt: String? = null,
    var cancelledPairs: String? = null,
    var reason: String? = null,
    var refundTypeText: String? = null,
    var popupInfo: GenericInfo? = null,

    var refundAmt:String?=null

): Parcelable {
    // popupInfo and refundAmt are not part of the parcel and keep their defaults
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte()==1.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The write order must match the constructor's read order exactly. Adding or moving a field on
     * only one side shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(description)
        dest.writeString(canRtoAmount)
        dest.writeString(refundAmount)
        dest.writeString(paymentOption)
        dest.writeString(transactionId)
        dest.writeString(refundedOn)
        // A true value is written as 1 and false as 0. The constructor turns only a 1 back into
        // true.
        dest.writeByte((if (userBankStatus) 1 else 0).toByte())
        dest.writeString(cancelledAmt)
        dest.writeString(cancelledPairs)
        dest.writeString(reason)
        dest.writeString(refundTypeText)
    }

    override fun describeContents(): Int = 0

    /**
     * True only when Methods.valid accepts both transactionId and refundedOn. If either one fails,
     * the result is false.
     */
    fun isRefunded() = Methods.valid(transactionId) && Methods.valid(refundedOn)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundInfo> = object : Parcelable.Creator<RefundInfo> {
            override fun createFromParcel(source: Parcel): RefundInfo {
                return RefundInfo(source)
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<RefundInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
