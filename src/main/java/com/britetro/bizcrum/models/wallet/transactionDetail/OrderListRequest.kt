/*
 * Carries a list of order ids and a wallet transaction id between Android components; the init
 * block and writeToParcel must handle the same fields in the same order (string list, then long),
 * or unparceling misreads the data.
 */
package com.britetro.bizcrum.models.wallet.transactionDetail

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Only a parcel constructor exists, so instances come only from CREATOR or from subclasses.
 */
open class OrderListRequest protected constructor(`in`: Parcel) : Parcelable, Serializable {
    val skOrderIds: List<String>?

    private val walletTransactionId: Long

    init {
        skOrderIds = `in`.createStringArrayList()
        walletTransactionId = `in`.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(skOrderIds)
        dest.writeLong(walletTransactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListRequest> = object : Parcelable.Creator<OrderListRequest> {
            override fun createFromParcel(`in`: Parcel): OrderListRequest {
                return OrderListRequest(`in`)
            }

            override fun newArray(size: Int): Array<OrderListRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
