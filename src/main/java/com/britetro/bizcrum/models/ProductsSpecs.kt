/*
 * Parcelable model for a titled group of KeyValueItemV3 specification entries, with a UI type, a
 * description and a priority. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

open class ProductsSpecs : Parcelable {
    var title: String? = null
    var uiType: String? = null
    var description: String? = null
    var priority: Int? = 0
    var items: ArrayList<KeyValueItemV3>? = null

    constructor(parcel: Parcel) {
        title = parcel.readString()
        uiType = parcel.readString()
        description = parcel.readString()
        priority = parcel.readInt()
        // The list is rebuilt with KeyValueItemV3.CREATOR, which must match the element type that
        // writeTypedList wrote.
        items = parcel.createTypedArrayList(KeyValueItemV3.CREATOR) as ArrayList<KeyValueItemV3>?

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(uiType)
        parcel.writeString(description)
        // A null priority is written as 0, so after a round trip it reads back as 0, never null.
        parcel.writeInt(priority ?: 0)
        parcel.writeTypedList(items)
    }


    companion object CREATOR : Parcelable.Creator<ProductsSpecs> {
        override fun createFromParcel(parcel: Parcel): ProductsSpecs {
            return ProductsSpecs(parcel)
        }

        override fun newArray(size: Int): Array<ProductsSpecs?> {
            return arrayOfNulls(size)
        }
    }


}
