/*
 * Holds one product variant as a selectable item that Gson fills from JSON and Android passes
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the fields in the same order, after the superclass part. makeClone depends on that round
 * trip to build a separate copy. eventFired is neither serialized by Gson nor parceled, so every
 * clone starts with it false.
 */
package com.britetro.bizcrum.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods

open class VariantColorV2 : Selectable {

    @SerializedName("variantId")
    var id: Long = 0

    /**
     * Accepts either "productID" or "productId" as the JSON key.
     */
    @SerializedName(value = "productID", alternate = ["productId"])
    var productId: Long = 0

    var canonicalTitle: String? = null

    /**
     * The hex code of the color for the particular variant.
     */
    @SerializedName("colorHex")
    var colorCode: String? = null

    var colorName: String? = null

    var imageUrl: String? = null

    var videoUrl: String? = null

    /**
     * It tells If the variation is Checked.
     */
    var checked = false

    var isFavourite = false

    @Transient
    var eventFired = false

    var variantTag: String? = null

    @SerializedName(value = "variant_images", alternate = ["images"])
    var images: ArrayList<TaggedImage>? = null
    var videoPosition = 3

    var ratingInfo: Rating? = null

    constructor() : super() {}

    /**
     * To make a deep clone.
     *
     * @return a deep cloned VariantColor.
     */
    fun makeClone(): VariantColorV2? {
        // The object is written into a pooled Parcel and rewound to position 0 so that reading
        // starts at the first field and not at the end. The Parcel is recycled only after the copy
        // has been built from it.
        val parcelWrite = Parcel.obtain()
        this.writeToParcel(parcelWrite, 0)
        parcelWrite.setDataPosition(0)
        return CREATOR.createFromParcel(parcelWrite).also { parcelWrite.recycle() }
    }

    override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two variants match when they have the same id.
     * @param obj object to compare with
     */
    fun matches(obj: Any): Boolean {
        // Only ids are compared, so two variants with id 5 match even when their colors or
        // products differ; an object of any other type never matches.
        if (obj !is VariantColorV2) {
            return false
        }
        if (obj === this) {
            return true
        }
        return id.compareTo(obj.id) == 0
    }

    override fun toString(): String {
        return "{ id: $id, colorCode: $colorCode}"
    }

    /**
     * The order is id, canonicalTitle, colorCode, colorName, videoUrl, checked, isFavourite,
     * variantTag, videoPosition, images, productId, imageUrl, ratingInfo. Adding a field here
     * means adding it at the same spot in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(this.id)
        dest.writeString(this.canonicalTitle)
        dest.writeString(this.colorCode)
        dest.writeString(this.colorName)
        dest.writeString(this.videoUrl)
        // Booleans are stored as a byte, 1 for true and 0 for false.
        dest.writeByte(if (checked) 1.toByte() else 0.toByte())
        dest.writeByte(if (this.isFavourite) 1.toByte() else 0.toByte())
        dest.writeString(this.variantTag)
        dest.writeInt(this.videoPosition)
        dest.writeTypedList((this.images))
        dest.writeLong(this.productId)
        dest.writeString(this.imageUrl)
        dest.writeParcelable(this.ratingInfo, flags)
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        this.id = `in`.readLong()
        this.canonicalTitle = `in`.readString()
        this.colorCode = `in`.readString()
        this.colorName = `in`.readString()
        this.videoUrl = `in`.readString()
        // Any nonzero byte reads back as true.
        this.checked = `in`.readByte() != 0.toByte()
        this.isFavourite = `in`.readByte() != 0.toByte()
        this.variantTag = `in`.readString()
        this.videoPosition = `in`.readInt()
        this.images = `in`.createTypedArrayList(TaggedImage.CREATOR)
        this.productId = `in`.readLong()
        this.imageUrl = `in`.readString()
        this.ratingInfo = `in`.readParcelable(Rating::class.java.classLoader)
    }

    /**
     * Uses the first tagged image when the list has entries and falls back to imageUrl when the
     * list is null or empty.
     */
    fun getDefaultImageUrl(): String? {
        return if (images != null && images!!.isNotEmpty())
            images!![0].imageUrl
        else
            imageUrl
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun hasValidVideoUrl(): Boolean {
        return Methods.isValidUrl(this.videoUrl)
    }

    companion object {

        @JvmField
        @SuppressLint("ParcelClassLoader")
        val CREATOR: Parcelable.Creator<VariantColorV2> = object : Parcelable.Creator<VariantColorV2> {
            override fun createFromParcel(source: Parcel): VariantColorV2 {
                return VariantColorV2(source)
            }

            override fun newArray(size: Int): Array<VariantColorV2?> {
                return arrayOfNulls(size)
            }
        }
    }


}
