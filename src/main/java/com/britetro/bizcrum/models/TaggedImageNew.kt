/*
 * Holds an image URL with its tags and description lines, and lets Android pass it through a
 * Parcel. writeToParcel writes the URL, then the tags, then the descriptions. The CREATOR
 * companion rebuilds an instance through the Parcel constructor, which reads the fields back in
 * that same order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class TaggedImageNew(
    val imageUrl: String?,
    val imageTag: List<ImageTag>?,
    val imageDescription: List<String>?
) : Parcelable, Cloneable {
    override fun describeContents(): Int {
        return 0
    }

    // Copy of the tags with null entries left out
    fun getTags(): ArrayList<ImageTag> {
        val tags = arrayListOf<ImageTag>()
        // A null imageTag gives an empty list rather than null.
        imageTag?.forEach {
            if (it!=null)
                tags.add(it)
        }
        return tags
    }

    // Copy of the description lines with null entries left out
    fun getDescription(): ArrayList<String> {
        val desc = arrayListOf<String>()
        // A null imageDescription likewise gives an empty list.
        imageDescription?.forEach {
            if (it!=null)
                desc.add(it)
        }
        return desc
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // The copy is shallow, so the clone shares the same tag and description list objects.
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeTypedList(imageTag)
        parcel.writeStringList(imageDescription)
    }

    /**
     * The reads must follow the write order in writeToParcel, or each field would take the wrong
     * data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(ImageTag.CREATOR),
        parcel.createStringArrayList()
    )

    companion object CREATOR : Parcelable.Creator<TaggedImageNew> {
        override fun createFromParcel(parcel: Parcel): TaggedImageNew {
            return TaggedImageNew(parcel)
        }

        override fun newArray(size: Int): Array<TaggedImageNew?> {
            return arrayOfNulls(size)
        }
    }
}
