/*
 * Wraps one integer transaction id as a Parcelable; writeToParcel writes exactly the int that the
 * protected parcel constructor reads back when CREATOR rebuilds the object.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import android.os.Parcel
import android.os.Parcelable

open class OrderTransactionIdRequest
    : Parcelable {
    // Holds 0 only until the constructor reads it from the parcel, and stays mutable afterwards.
    var transactionId: Int = 0

    protected constructor(`in`: Parcel) {
        transactionId = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(transactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTransactionIdRequest> = object : Parcelable.Creator<OrderTransactionIdRequest> {
            override fun createFromParcel(`in`: Parcel): OrderTransactionIdRequest {
                return OrderTransactionIdRequest(
                    `in`
                )
            }

            override fun newArray(size: Int): Array<OrderTransactionIdRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
