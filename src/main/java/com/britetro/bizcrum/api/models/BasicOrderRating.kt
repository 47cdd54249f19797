/*
 * Holds one order rating entry, filled from JSON through Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must keep
 * the same field order, since the parcel stores values without names. getMoreImagesText compares
 * imagesCount with the images actually held to build an overflow label.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BasicOrderRating(
    @SerializedName("orderID")
    var orderId: Long = 0,
    @SerializedName("consignmentID")
    var consignmentId: Long = 0,
    var companyName: String? = null,
    var city: String? = null,
    var images: MutableList<String>? = null,
    var imagesCount: Int = 0,
    var ratingCount: Int = 0,
    var selected: Boolean = false
) : Parcelable {

    /**
     * Restores fields in writeToParcel's order; selected is true only when the stored byte is 1.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() == 1.toByte()
    )

    private fun hasImages(): Boolean = !images.isNullOrEmpty()

    private fun shouldShowMoreText(): Boolean {
        // The hasImages check keeps the !! on this line and in getMoreImagesText from failing on a
        // null list.
        return if (!hasImages()) false else imagesCount > images!!.size
    }

    fun getMoreImagesText(): String? {
        return if (shouldShowMoreText()) {
            // Example: imagesCount 5 with 3 images gives 2, shown as "2+\nItems"; a difference of
            // 1 uses "Item".
            val moreCount = imagesCount - images!!.size
            if (moreCount > 1) {
                "$moreCount+\nItems"
            } else {
                "$moreCount+\nItem"
            }
        } else {
            // Returned when images is null or empty, or when imagesCount is not above the list
            // size.
            null
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderId)
        dest.writeLong(consignmentId)
        dest.writeString(companyName)
        dest.writeString(city)
        dest.writeStringList(images)
        dest.writeInt(imagesCount)
        dest.writeInt(ratingCount)
        dest.writeByte(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicOrderRating> = object : Parcelable.Creator<BasicOrderRating> {
            override fun createFromParcel(source: Parcel): BasicOrderRating = BasicOrderRating(source)

            override fun newArray(size: Int): Array<BasicOrderRating?> = arrayOfNulls(size)
        }
    }
}
