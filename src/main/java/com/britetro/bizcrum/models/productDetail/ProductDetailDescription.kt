/*
 * Holds a product's description text, a secondary title and grouped key/value data, and passes
 * them between Android components through Parcel. The outer class writes two strings and then the
 * nested DescriptionData. Its Parcel constructor reads them back in that same order.
 * DescriptionData writes and reads its two typed lists the same way, so both sides must keep the
 * same order.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.KeyValueItemV3

data class ProductDetailDescription(
    var productDescription: String? = null,
    var secondaryDataTitle: String? = null,
    var description: DescriptionData? = null
): Parcelable {
    /**
     * features is declared outside the primary constructor, so writeToParcel skips it and a
     * parcelled copy comes back with it null; the data-class equals, hashCode and copy ignore it
     * too.
     */
    var features: ArrayList<BaseItem>? = null

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(DescriptionData::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productDescription)
        parcel.writeString(secondaryDataTitle)
        parcel.writeParcelable(description, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailDescription> {
        override fun createFromParcel(parcel: Parcel): ProductDetailDescription {
            return ProductDetailDescription(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailDescription?> {
            return arrayOfNulls(size)
        }
    }

    data class DescriptionData(var primaryData: ArrayList<KeyValueItemV3>? = null, var secondaryData: ArrayList<KeyValueItemV3>? = null):Parcelable{
        constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(KeyValueItemV3.CREATOR),
            parcel.createTypedArrayList(KeyValueItemV3.CREATOR)
        ) {
        }

        /**
         * True when either list has at least one item; both null or both empty gives false.
         */
        fun isNotEmpty() :Boolean {
            return !primaryData.isNullOrEmpty() || !secondaryData.isNullOrEmpty()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null list is written as a marker, so createTypedArrayList returns null for it, not
            // an empty list.
            parcel.writeTypedList(primaryData)
            parcel.writeTypedList(secondaryData)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DescriptionData> {
            override fun createFromParcel(parcel: Parcel): DescriptionData {
                return DescriptionData(parcel)
            }

            override fun newArray(size: Int): Array<DescriptionData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
