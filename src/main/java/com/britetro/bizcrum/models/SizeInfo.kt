/*
 * Holds price, colour, combo and size-set data for one item, with Gson filling most fields from
 * JSON. Only the title texts, size-chart image, combo and set flags, header flag and the two lists
 * travel through the parcel. writeToParcel and the protected constructor must handle those fields
 * in the same order, and Android rebuilds instances through CREATOR.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.AssortmentDetails

open class SizeInfo : Parcelable {

    var assortmentDetails: AssortmentDetails? = null
    val imageUrl: String = ""
    var skPrice: Double? = 0.0
    var priceDescription: String? = ""
    var mrp: Double? = 0.0
    var retailMargin: String? = ""
    var colorName: String? = ""
    var colorCode: String? = ""
    var subcategory: String? = ""
    var minLeadTime: String? = ""
    var moq: String? = ""
    var viewMoreThreshold: Int = 0
    var canonicalTitle: String? = ""
    var brandName: String? = ""

    /**
     * Gson fills colorInfo from the JSON key "color" rather than from a key matching the field
     * name.
     */
    @SerializedName("color")
    var colorInfo: ColorInfo? = null

    var title: String? = null
    var subTitle: String? = null
    var description: String? = null
    var sizeChartGif: String? = null
    var sizeChartImageUrl: String? = null
    var isCombo: Int = 0
    var isMultiColor: Boolean = false
    var setConfiguration: Int = 0
    var inTruckAndInStock: Boolean = false
    var totalPairs: Int = 0
    var isLeather = false
    var totalPrice: Double = 0.0
    var comboText: String? = null
    var showHeader: Boolean = false

    var list: List<SetSize>? = null
    var possibleSizeSets: ArrayList<FilterTag>? = null


    // Only the fields written in writeToParcel are restored; the rest keep their defaults.
    protected constructor(parcel: Parcel) {
        title = parcel.readString()
        subTitle = parcel.readString()
        description = parcel.readString()
        sizeChartImageUrl = parcel.readString()
        isCombo = parcel.readInt()
        setConfiguration = parcel.readInt()
        // showHeader travels as a byte: any non-zero value reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        showHeader = parcel.readByte().toInt() != 0
        // A null list written by writeTypedList comes back as null here, so hasSizeList still
        // reports false after the round trip.
        list = parcel.createTypedArrayList(SetSize.CREATOR)
        possibleSizeSets = parcel.createTypedArrayList(FilterTag.CREATOR)
    }

    /**
     * True only when list is non-null and holds at least one SetSize.
     */
    fun hasSizeList(): Boolean {
        return list != null && list!!.isNotEmpty()
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeString(sizeChartImageUrl)
        dest.writeInt(isCombo)
        dest.writeInt(setConfiguration)
        dest.writeByte(if (showHeader) 1 else 0)
        dest.writeTypedList(list)
        dest.writeTypedList(possibleSizeSets)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeInfo> = object : Parcelable.Creator<SizeInfo> {
            override fun createFromParcel(source: Parcel): SizeInfo {
                return SizeInfo(source)
            }

            override fun newArray(size: Int): Array<SizeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
