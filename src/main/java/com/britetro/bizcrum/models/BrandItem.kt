/*
 * Models a brand entry with location, product count and a popularity flag, passed as a Parcel;
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class BrandItem(
        var city: String? = null,
        var state: String? = null,
        var totalProduct: Int = 0,
        var popular: Boolean = false
) : BaseItem(), Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Writes only these four fields, without calling super, so city, state, totalProduct, popular
     * is the whole layout the Parcel constructor reads back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(city)
        dest.writeString(state)
        dest.writeInt(totalProduct)
        dest.writeByte(if (popular) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BrandItem> {
        override fun createFromParcel(parcel: Parcel): BrandItem {
            return BrandItem(parcel)
        }

        override fun newArray(size: Int): Array<BrandItem?> {
            return arrayOfNulls(size)
        }
    }
}
