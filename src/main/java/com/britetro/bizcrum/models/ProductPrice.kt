/*
 * Extends KeyValueItem with a display priority and two formatting flags, and carries all of them
 * through Android parcels. The parent writes its fields first, then this class appends its own,
 * and the parcel constructor reads them back in that same order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class ProductPrice: KeyValueItem {
    var priority = 0
    var isDividerRequire = false
    var isBold = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductPrice> = object : Parcelable.Creator<ProductPrice> {
            override fun createFromParcel(source: Parcel): ProductPrice {
                return ProductPrice(source)
            }

            override fun newArray(size: Int): Array<ProductPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(priority)
        // Each flag takes one byte, 1 for true and 0 for false. On reading, any nonzero byte
        // counts as true.
        dest.writeByte(if (isDividerRequire) 1.toByte() else 0.toByte())
        dest.writeByte(if (isBold) 1.toByte() else 0.toByte())
    }

    constructor(key: String?, value: String?) : super(key, value) {}
    protected constructor(`in`: Parcel) : super(`in`) {
        priority = `in`.readInt()
        isDividerRequire = `in`.readByte().toInt() != 0
        isBold = `in`.readByte().toInt() != 0
    }
}
