/*
 * Holds an image's name, URL, overlay tags and image tags, and lets Android pass it between
 * components through a Parcel. writeToParcel flattens the fields in a fixed order, and the CREATOR
 * companion rebuilds an instance through the Parcel constructor, which must read them back in that
 * same order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class TaggedImage(
    val imageName: String?,
    val imageUrl: String?,
    var imageOverlayData: ArrayList<OverlayTag>? = arrayListOf(),
    var imageTag: ArrayList<ImageTag>? = arrayListOf(),
) : Parcelable, Cloneable {
    /**
     * No file descriptors are written, so the content flags are 0.
     */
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

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Object.clone makes a shallow copy, so the clone shares the same overlay and tag list
        // objects and a change to one list shows in both.
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageName)
        parcel.writeString(imageUrl)
        // writeTypedList records a null list as a marker, so createTypedArrayList returns null for
        // that field when it is read.
        parcel.writeTypedList(imageOverlayData)
        parcel.writeTypedList(imageTag)
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(OverlayTag.CREATOR),
        parcel.createTypedArrayList(ImageTag.CREATOR)
    )

    companion object CREATOR : Parcelable.Creator<TaggedImage> {
        override fun createFromParcel(parcel: Parcel): TaggedImage {
            return TaggedImage(parcel)
        }

        override fun newArray(size: Int): Array<TaggedImage?> {
            return arrayOfNulls(size)
        }
    }
}
