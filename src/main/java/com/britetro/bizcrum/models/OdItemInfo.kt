/*
 * Carries a product id, variant id, four nullable category and group strings, a quantity and a
 * price, and lets them travel through an Android Parcel, read back in the order they were written.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

open class OdItemInfo (val productId: Long, var variantId: Long, var superCategory: String?, var mainCategory: String?, var subCategory: String?, var groupName: String?, var orderQty: Int = 0, var price: Double = 0.0) : Parcelable {
    /**
     * Reads must follow writeToParcel's order: two longs, four strings, an int, a double. Swapping
     * any step shifts every later field.
     */
    constructor(parcel: Parcel): this(
            parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeLong(variantId)
        dest.writeString(superCategory)
        dest.writeString(mainCategory)
        dest.writeString(subCategory)
        dest.writeString(groupName)
        dest.writeInt(orderQty)
        dest.writeDouble(price)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android requires to rebuild the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OdItemInfo> = object : Parcelable.Creator<OdItemInfo> {
            override fun createFromParcel(source: Parcel): OdItemInfo? = OdItemInfo(source)

            override fun newArray(size: Int): Array<OdItemInfo?> = arrayOfNulls(size)
        }
    }
}
