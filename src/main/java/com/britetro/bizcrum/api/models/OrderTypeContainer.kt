/*
 * Groups an order section's title, image URLs and products, limits how many images are shown and
 * builds an overflow label for the rest. The Parcelable code writes and reads title, showImages,
 * images and mallIconUrl in the same order. orderItem is not parceled, so it is null after the
 * object is restored.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

open class OrderTypeContainer : Parcelable {
    var title: String? = null
    var showImages: Int = 0
    var images : List<String>? = null
    var orderItem: List<OrderProduct>? = null
    var mallIconUrl: String? = null


    protected constructor(parcel: Parcel) {
        title = parcel.readString()
        showImages = parcel.readInt()
        images = parcel.createStringArrayList()
        mallIconUrl = parcel.readString()
    }

    fun hasImages(): Boolean {
        return images != null && images!!.isNotEmpty()
    }

    fun hasOrderItems(): Boolean {
        return orderItem != null && orderItem!!.isNotEmpty()
    }

    fun shouldShowMoreText(): Boolean {
        // True only when showImages is positive and the list is longer than it, for example 5
        // images with showImages 3.
        return hasImages() && showImages > 0 && (images?.size ?: 0) > showImages
    }

    fun getMoreImagesText(): String? {
        if (shouldShowMoreText()) {
            val count = (images?.size ?: 0) - showImages
            // With 5 images and showImages 3, count is 2 and the text is "2+\nItems"; a count of 1
            // uses "Item".
            return StringBuilder().append(count).append(if (count > 1) "+\nItems" else "+\nItem").toString()
        } else {
            return null
        }
    }

    fun getImages(checkLimit: Boolean): List<String>? {
        return if (checkLimit && shouldShowMoreText()) {
            // Returns a view of the first showImages URLs, not a copy.
            images?.subList(0, showImages)
        } else images
    }

    fun getSubItemCount(): Int {
        var count = 0
        // Throws if orderItem is null, which includes after unparceling, so check hasOrderItems
        // first.
        for (product in orderItem!!) {
            count += product.getVariantCount()
        }
        return count
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(showImages)
        dest.writeStringList(images)
        dest.writeString(mallIconUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTypeContainer> = object : Parcelable.Creator<OrderTypeContainer> {
            override fun createFromParcel(source: Parcel): OrderTypeContainer {
                return OrderTypeContainer(source)
            }

            override fun newArray(size: Int): Array<OrderTypeContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
