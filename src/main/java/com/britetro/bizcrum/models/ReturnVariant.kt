/*
 * Holds one ordered variant being returned, with its prices, pair counts, return images and chosen
 * return reasons, and moves it through a Parcel. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, and makeClone relies on that pair to copy the object.
 * colorInfo and sizeInfo are neither written nor read, so they are null in any parcelled copy or
 * clone.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class ReturnVariant : Parcelable {
    var title: String? = null
    var colorInfo: ColorInfo? = null
    var sizeInfo: SizeInfo? = null
    var colorName: String? = null
    var selSetSize: String? = null
    var odId: Long = 0
    var defImage: String? = null
    var totalPairs = 0
    var skPrice = 0
    var extraPrice = 0
    var subTotal: Long = 0
    var returnPairs = 0
    var returnImages: List<String>? = null
    var returnReasons: List<ReturnReason>? = null
    var moqUnit: String? = null
    var setConfiguration = 0
    var isCombo = 0



    constructor()
    /**
     * Each read must match the type and position of the corresponding write in writeToParcel;
     * adding or reordering a field means changing both methods.
     */
    protected constructor(`in`: Parcel) {
        title = `in`.readString()
        colorName = `in`.readString()
        selSetSize = `in`.readString()
        odId = `in`.readLong()
        defImage = `in`.readString()
        totalPairs = `in`.readInt()
        skPrice = `in`.readInt()
        extraPrice = `in`.readInt()
        subTotal = `in`.readLong()
        returnPairs = `in`.readInt()
        returnImages = `in`.createStringArrayList()
        // Uses ReturnReason.CREATOR so that each element is rebuilt as a ReturnReason, mirroring
        // writeTypedList in writeToParcel.
        returnReasons = `in`.createTypedArrayList(ReturnReason.CREATOR)
        moqUnit = `in`.readString()
        setConfiguration = `in`.readInt()
        isCombo = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Copies this variant through a parcel round trip
    fun makeClone(): ReturnVariant? {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Rewinds to the start; without this, reading would begin at the end of the written data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the new object has been fully read from it.
        return CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(colorName)
        parcel.writeString(selSetSize)
        parcel.writeLong(odId)
        parcel.writeString(defImage)
        parcel.writeInt(totalPairs)
        parcel.writeInt(skPrice)
        parcel.writeInt(extraPrice)
        parcel.writeLong(subTotal)
        parcel.writeInt(returnPairs)
        parcel.writeStringList(returnImages)
        parcel.writeTypedList(returnReasons)
        parcel.writeString(moqUnit)
        parcel.writeInt(setConfiguration)
        parcel.writeInt(isCombo)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnVariant> = object : Parcelable.Creator<ReturnVariant> {
            override fun createFromParcel(parcel: Parcel): ReturnVariant? {
                return ReturnVariant(parcel)
            }

            override fun newArray(i: Int): Array<ReturnVariant?> {
                return arrayOfNulls(i)
            }
        }
    }
}
