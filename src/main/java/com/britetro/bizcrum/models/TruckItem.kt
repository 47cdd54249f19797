/*
 * Extends SkSeller with order identifiers, pair counts, totals with and without GST, price-breakup
 * rows, locking and shipping info. Nested ItemsList and SizeList describe variants and their
 * sizes. The Parcel round trip has writeToParcel write the superclass state and then these fields
 * in a fixed order. The protected Parcel constructor reads them back in that same order, and
 * CREATOR calls it.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class TruckItem : SkSeller {

    var orderID: Long = 0L
    var skOrderID: String? = null
    var pairs: Int = 0
    var moqUnit: String? = null

    var status: Boolean = false
    var message: String? = null

    var subTotal: Double = 0.0
    var subTotalWithoutGst: Double = 0.0
    var gstSubTotal: Double = 0.0
    var buttonText: String? = null
    var priceBreakup: List<PriceBreakup>? = null

    var lockingInfo: LockingInfo? = null
    var violationMessage: String? = null

    var sellerMOV: Long = 0L
    var shippingInfo: ShippingInfo? = null

    data class PriceBreakup(val strike: Boolean?, val textColor: String? = null) : KeyValueItem()

    data class ItemsList(
        val variantId: Long?,
        val isCombo: Int = 0,
        val setConfiguration: Int = 0,
        val title: String?,
        val color: String?,
        val colorCode: String?,
        val colorDetails: List<ColorItem>?,
        val imageUrl: String?,
        val pairs: String?,
        val subtotal: String?,
        val sizeList: List<SizeList>?
    ) {
        val isAllItemOutOfStock: Boolean
            get() {
                // Only an explicit false counts as out of stock, so sizes with a null stockStatus
                // are not counted.
                val count = sizeList?.count { item -> item.stockStatus == false } ?: 0
                // An empty list gives 0 == 0 and returns true. A null list compares 0 with null
                // and returns false. For three sizes with two false and one null, the count is 2
                // against a size of 3, so the result is false.
                return count == sizeList?.size
            }
    }

    data class SizeList(
        val size: String?,
        val sizeId: Long?,
        val mrp: Double?,
        val unitPrice: Double?,
        val pairs: String?,
        val extraInfo: String?,
        val subtotal: String?,
        val stockStatus: Boolean?
    )

    val isAllowedInGeoPolicy: Boolean
        get() {
            // With no variants there is nothing to restrict, so the entry is allowed.
            return if (variantList.isNullOrEmpty()) {
                true
            } else {
                variantList?.forEach { item ->
                    if (item != null && !item.geoStatus!!) {
                        return false
                    }
                }
                true
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass writes first, so its fields precede these in the parcel, matching the
        // super(`in`) call when reading.
        super.writeToParcel(dest, flags)
        dest.writeLong(orderID)
        dest.writeString(skOrderID)
        dest.writeInt(pairs)
        dest.writeString(moqUnit)
        dest.writeByte(if (status) 1 else 0)
        dest.writeString(message)
        dest.writeDouble(subTotal)
        dest.writeDouble(subTotalWithoutGst)
        dest.writeDouble(gstSubTotal)
        dest.writeString(buttonText)
        dest.writeParcelable(lockingInfo, flags)
        dest.writeString(violationMessage)
        dest.writeLong(sellerMOV)
        dest.writeParcelable(shippingInfo, flags)
    }

    constructor() : super()

    /**
     * The reads must mirror writeToParcel exactly in order and type, or every later field is read
     * from the wrong bytes.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        orderID = `in`.readLong()
        skOrderID = `in`.readString()
        pairs = `in`.readInt()
        moqUnit = `in`.readString()
        // Rebuilds the Boolean from the single byte written as 1 or 0.
        status = `in`.readByte() != 0.toByte()
        message = `in`.readString()
        subTotal = `in`.readDouble()
        subTotalWithoutGst = `in`.readDouble()
        gstSubTotal = `in`.readDouble()
        buttonText = `in`.readString()
        lockingInfo =
            `in`.readParcelable(LockingInfo::class.java.classLoader)
        violationMessage = `in`.readString()
        sellerMOV = `in`.readLong()
        shippingInfo =
            `in`.readParcelable(ShippingInfo::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TruckItem> = object : Parcelable.Creator<TruckItem> {
            override fun createFromParcel(source: Parcel): TruckItem = TruckItem(source)
            override fun newArray(size: Int): Array<TruckItem?> = arrayOfNulls(size)
        }
    }
}
