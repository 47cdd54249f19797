/*
 * Describes one ordered product: text fields for its ID, brand, MOQ, delivery and value, a list of
 * ProductVariant entries, and two integer settings. It travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the twelve fields in one shared
 * order. getVariantCount gives callers a count without a null check of their own.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class OrderProduct(
    var productID: String? = null,
    var productBrand: String? = null,
    var productBrandCounter: String? = null,
    var productMOQ: String? = null,
    var expectedDelivery: String? = null,
    var productPairs:String? = null,
    var productValue: String? = null,
    var variants: ArrayList<ProductVariant>? = null,
    var setConfiguration:Int = 0,
    var isCombo:Int = 0,
    var moqUnit:String? = null,
    var deliveryTextInfo:String? = null
) : Parcelable {
    /**
     * Each Parcel read must match the position of the corresponding write in writeToParcel.
     * Because variants is read into a freshly built ArrayList, a restored product always has a
     * non-null variants list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<ProductVariant>()
           . apply { parcel.readList(this, ProductVariant::class.java.classLoader) },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productID)
        parcel.writeString(productBrand)
        parcel.writeString(productBrandCounter)
        parcel.writeString(productMOQ)
        parcel.writeString(expectedDelivery)
        parcel.writeString(productPairs)
        parcel.writeString(productValue)
        // writeList records each element's class, which is why the read side passes
        // ProductVariant's class loader.
        parcel.writeList(variants)
        parcel.writeInt(setConfiguration)
        parcel.writeInt(isCombo)
        parcel.writeString(moqUnit)
        parcel.writeString(deliveryTextInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns 0 when variants is null, otherwise its size; for example, three variants give 3. The
     * null branch only arises for products built directly, not ones restored from a Parcel.
     */
    fun getVariantCount(): Int {
        return if (this.variants != null) {
            this.variants!!.size
        } else {
            0
        }
    }

    companion object CREATOR : Parcelable.Creator<OrderProduct> {
        override fun createFromParcel(parcel: Parcel): OrderProduct {
            return OrderProduct(parcel)
        }

        override fun newArray(size: Int): Array<OrderProduct?> {
            return arrayOfNulls(size)
        }
    }
}
