/*
 * Models one colour variant of a product, with its images, video link, rating, selection and
 * favourite flags, and makes it Parcelable through Selectable. writeToParcel and the parcel
 * constructor must handle the same fields in the same order, with the superclass's fields first.
 * makeClone builds a separate copy by writing to a Parcel and reading it back through CREATOR.
 * Only fields written to the parcel survive that round trip, so ratingInfo and eventFired are not
 * carried over.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.models.Rating
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.TaggedImageNew
import com.britetro.bizcrum.tools.Methods

open class VariantColorV2New : Selectable {
    /**
     * Marked transient so field-based serializers skip it; it is also never written to the parcel,
     * so a copy from makeClone starts with false.
     */
    @Transient
    var eventFired: Boolean = false
    var ratingInfo: Rating? = null
    /**
     * Written to the parcel; the default of 3 applies only to objects built with the no-argument
     * constructor.
     */
    var videoPosition: Int = 3

    var id: Long = 0
    var canonicalTitle: String? = null
    var colorCode: String? = null
    var colorName: String? = null
    var videoUrl: String? = null
    var checked: Boolean = false
    var isFavourite: Boolean = false
    var variantTag: String? = null
    var images: ArrayList<TaggedImageNew>? = null

    constructor() {
        
    }

    /**
     * Goes through the superclass's clone rather than the parcel round trip used by makeClone.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents() = 0

    fun getDefaultImageUrl(): String? {
        // Returns the first image's URL; a null or empty list gives null.
        if(!images.isNullOrEmpty())
           return images!![0].imageUrl

        return null
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun hasValidVideoUrl(): Boolean {
        return Methods.isValidUrl(videoUrl)
    }

    /**
     * Copies by writing every parcelled field, rewinding, then reading back; ratingInfo is not
     * parcelled, so the copy's rating is null.
     */
    fun makeClone(): VariantColorV2New? {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        // Without rewinding, reading would begin at the end of the written data.
        parcel.setDataPosition(0)
        try {
            return VariantColorV2New.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Equality here rests on id alone, so two different objects both left at id 0 match.
     */
    fun matches(obj: Any): Boolean {
        if(obj !is VariantColorV2New)
            return false

        if(this === obj)
            return true

        return id == obj.id
    }

    override fun toString(): String {
        return "{ id: $id, colorCode: $colorCode}"
    }

    /**
     * Booleans go out as one byte each, 1 or 0, and are read back as nonzero means true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)

        dest.writeLong(id)
        dest.writeString(canonicalTitle)
        dest.writeString(colorCode)
        dest.writeString(colorName)
        dest.writeString(videoUrl)
        dest.writeByte((if (checked) 1 else 0).toByte())
        dest.writeByte((if (isFavourite) 1 else 0).toByte())
        dest.writeString(variantTag)
        dest.writeInt(videoPosition)
        dest.writeTypedList(images)
    }

    /**
     * Must read in exactly the order writeToParcel wrote, starting with the superclass's fields
     * via super(parcel).
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readLong()
        canonicalTitle = parcel.readString()
        colorCode = parcel.readString()
        colorName = parcel.readString()
        videoUrl = parcel.readString()
        checked = parcel.readByte().toInt() != 0
        isFavourite = parcel.readByte().toInt() != 0
        variantTag = parcel.readString()
        videoPosition = parcel.readInt()
        images = parcel.createTypedArrayList(TaggedImageNew.CREATOR)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VariantColorV2New> = object : Parcelable.Creator<VariantColorV2New> {
            override fun createFromParcel(source: Parcel): VariantColorV2New {
                return VariantColorV2New(source)
            }

            override fun newArray(size: Int): Array<VariantColorV2New?> {
                return arrayOfNulls(size)
            }
        }
    }
}
