/*
 * Variant model that extends SkVariant with brand, GST and subtotal figures, a status flag and
 * locking info, filled from JSON by Gson through the SerializedName keys. It can also be sent as a
 * Parcelable. The parent writes its fields first, then this class appends six values that the
 * Parcel constructor reads back in the same order. toTruckItem turns a variant into a TruckItem
 * that refers to it by both ids.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SkVariantV2 : SkVariant {

    @SerializedName("brandNameId")
    var brandNameId: Long? = 0

    @SerializedName("gstSubTotal")
    var gstSubTotal: Double? = 0.0

    @SerializedName("moqUnit")
    var moqUnit: String? = ""

    @SerializedName("superCat")
    var superCat: String? = ""

    @SerializedName("productValue")
    var productValue: String? = ""

    /**
     * Gson reads either "subTotal" or "subtotal" into this field but writes it back only as
     * "subTotal".
     */
    @SerializedName(value = "subTotal", alternate = ["subtotal"])
    var subTotal: String? = ""

    @SerializedName("subTotalWithoutGst")
    var subTotalWithoutGst: Double? = 0.0

    @SerializedName("status")
    var status: Boolean = false

    var lockingInfo: LockingInfo? = null

    constructor() : super()

    override fun describeContents(): Int = 0

    /**
     * The selected argument sets both isSelected and status. id becomes orderID and _id becomes
     * skOrderID.
     */
    fun toTruckItem(selected: Boolean = false): TruckItem {
        val truckItem = TruckItem()
        truckItem.isSelected = selected
        truckItem.status = selected
        truckItem.orderID = this.id
        truckItem.skOrderID = this._id
        return truckItem
    }

    /**
     * Null numbers are written as zero, so a variant with brandNameId null comes back from the
     * parcel holding 0L. superCat, subTotal and lockingInfo are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(this.brandNameId ?: 0)
        dest.writeDouble(this.gstSubTotal ?: 0.0)
        dest.writeString(this.moqUnit)
        dest.writeString(this.productValue)
        // The Boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        dest.writeByte(if (this.status) 1.toByte() else 0.toByte())
        dest.writeDouble(this.subTotalWithoutGst ?: 0.0)
    }

    /**
     * Must read exactly the six values writeToParcel appends, in the same order.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        this.brandNameId = parcel.readLong()
        this.gstSubTotal = parcel.readDouble()
        this.moqUnit = parcel.readString()
        this.productValue = parcel.readString()
        this.status = parcel.readByte() != 0.toByte()
        this.subTotalWithoutGst = parcel.readDouble()
    }

    companion object {

        const val VARIANT_STATUS_AVAILABLE: Byte = 1
        const val VARIANT_STATUS_UNAVAILABLE: Byte = 2
        const val VARIANT_STATUS_OUT_OF_STOCK: Byte = 3

        @JvmField
        val CREATOR: Parcelable.Creator<SkVariantV2> = object : Parcelable.Creator<SkVariantV2> {
            override fun createFromParcel(source: Parcel): SkVariantV2 = SkVariantV2(source)
            override fun newArray(size: Int): Array<SkVariantV2?> = arrayOfNulls(size)
        }
    }

}
