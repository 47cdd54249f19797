/*
 * Key/value pair that can also carry order details: an id, a list of OdItemInfo items and a net
 * amount. The parcel holds key, value, items and netAmount in that order. The Parcel constructor
 * reads them back in the same sequence.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class KeyValueItemV2(var key: String? = null, var value: String? = null) : Parcelable {
    var orderId: Long? = null
    var items: List<OdItemInfo?>? = null
    /**
     * The setter is private, and in the code shown only the Parcel constructor assigns it, so
     * other instances keep 0.0.
     */
    var netAmount: Double = 0.toDouble()
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // String concatenation turns a null key into the text "null" rather than an empty string.
        return "" + key
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
        dest.writeTypedList(items)
        dest.writeDouble(netAmount)
    }

    protected constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        value = parcel.readString()
        // Rebuilds the items with OdItemInfo.CREATOR. A null list written by writeTypedList comes
        // back as null, not as an empty list.
        items = parcel.createTypedArrayList(OdItemInfo.CREATOR)
        netAmount = parcel.readDouble()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KeyValueItemV2> = object : Parcelable.Creator<KeyValueItemV2> {
            override fun createFromParcel(source: Parcel): KeyValueItemV2? {
                return KeyValueItemV2(source)
            }

            override fun newArray(size: Int): Array<KeyValueItemV2?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the item name to key and the price to value; the other fields keep their defaults.
         */
        fun createInstance(item_name: String?, price: String?): KeyValueItemV2 {
            val item = KeyValueItemV2()
            item.key = item_name
            item.value = price
            return item
        }
    }
}
