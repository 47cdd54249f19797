/*
 * Extends KeyValueItem with display flags, colors, a description and an optional nested
 * BillItemDetails for one row of a bill. It writes its flags, description and colors to an Android
 * Parcel after the parent's data. The protected Parcel constructor and writeToParcel mirror each
 * other field for field, and CREATOR rebuilds items through that constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods

import kotlin.jvm.JvmField

open class BillItem : KeyValueItem {

    /**
     * Only isGrandTotal is set here, so every other flag starts false and every string starts
     * null.
     */
    constructor(isGrandTotal: Boolean, key: String?, value: String?) : super(key, value) {
        this.isGrandTotal = isGrandTotal
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any nonzero byte becomes
     * true.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        isGrandTotal = parcel.readByte().toInt() != 0
        isPairsTotal = parcel.readByte().toInt() != 0
        isNetPayable = parcel.readByte().toInt() != 0
        highlightText = parcel.readByte().toInt() != 0
        highlightBg = parcel.readByte().toInt() != 0
        showInfo = parcel.readByte().toInt() != 0
        description = parcel.readString()
        descriptionColor = parcel.readString()
        isNetAmount = parcel.readByte().toInt() != 0
        showBold = parcel.readByte().toInt() != 0
        isTotal = parcel.readByte().toInt() != 0
        textColor = parcel.readString()
        bgColor = parcel.readString()
    }

     var isGrandTotal = false
     var isPairsTotal = false
     var isNetPayable = false
     var highlightText = false
     var highlightBg = false
     var showInfo = false
     var description: String? = null
     var descriptionColor: String? = null
     var isNetAmount = false
     var showBold = false
     var isTotal = false
     var textColor: String? = null
     var bgColor: String? = null

    /**
     * Gson maps the JSON key "details" here whatever the property is called. This field and the
     * three flags below are not written to the parcel, so an unparcelled copy holds null and false
     * for them.
     */
    @SerializedName("details")
    var details: BillItemDetails? = null
     var isDivider = false
     var isTotalSaving = false
     var showBorder = false



    fun hasBgColor(): Boolean {
        return Methods.valid(bgColor)
    }


    /**
     * Returns true for any non-null details, even when its items list is null or empty.
     */
    fun hasDetails(): Boolean {
        return details != null
    }

    fun hasTextColor(): Boolean {
        return Methods.valid(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parent's data goes first, then each boolean as byte 1 or 0 and each string as it is.
     * Adding a field to only one side would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (isGrandTotal) 1.toByte() else 0.toByte())
        dest.writeByte(if (isPairsTotal) 1.toByte() else 0.toByte())
        dest.writeByte(if (isNetPayable) 1.toByte() else 0.toByte())
        dest.writeByte(if (highlightText) 1.toByte() else 0.toByte())
        dest.writeByte(if (highlightBg) 1.toByte() else 0.toByte())
        dest.writeByte(if (showInfo) 1.toByte() else 0.toByte())
        dest.writeString(description)
        dest.writeString(descriptionColor)
        dest.writeByte(if (isNetAmount) 1.toByte() else 0.toByte())
        dest.writeByte(if (showBold) 1.toByte() else 0.toByte())
        dest.writeByte(if (isTotal) 1.toByte() else 0.toByte())
        dest.writeString(textColor)
        dest.writeString(bgColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillItem> = object : Parcelable.Creator<BillItem> {
            override fun createFromParcel(source: Parcel): BillItem {
                return BillItem(source)
            }

            override fun newArray(size: Int): Array<BillItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
