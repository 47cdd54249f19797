/*
 * Gson model of one NDR order card, with helpers that cap its image list for display. showImages
 * acts as the display limit. shouldShowMoreText is the one check that both getImages and
 * getMoreImagesText rely on, so the shortened list and the overflow label always agree.
 */
package com.britetro.bizcrum.models.ndr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.NdrPopupOptions

class NdrOrdersData {

    @Expose @SerializedName("buttonText") var buttonText: String? = null
    @Expose @SerializedName("companyName") var companyName: String? = null
    @Expose @SerializedName("consignmentId") var consignmentId: Long = 0
    @Expose @SerializedName("images") var images: List<String>? = null
    @Expose @SerializedName("imagesCount") var imagesCount: Int = 0
    @Expose @SerializedName("ndrDate") var ndrDate: String? = null
    @Expose @SerializedName("ndrTimestamp") var ndrTimestamp: Long? = null
    @Expose @SerializedName("netAmount") var netAmount: String? = null
    @Expose @SerializedName("orderId") var orderId: Long = 0
    @Expose @SerializedName("popupOptions") var popupOptions: List<NdrPopupOptions>? = null
    @Expose @SerializedName("sellerId") var sellerId: Int = 0
    @Expose @SerializedName("showImages") var showImages: Int = 0
    @Expose @SerializedName("skOrderId") var skOrderId: String? = null
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("units") var units: String? = null

    fun hasImages(): Boolean {
        return images?.isNotEmpty() == true
    }

    /**
     * Returns false when there are no images or the limit is zero or negative, so no label and no
     * shortening happen then.
     */
    fun shouldShowMoreText(): Boolean {
        return when {
            !hasImages() -> false
            showImages <= 0 -> false
            // Elvis binds tighter than >, so this reads as (images?.size ?: 0) > showImages; for
            // example, 5 images with a limit of 3 gives true.
            images?.size ?: 0   > showImages -> true
            else -> false
        }

    }

    // Label for the images beyond the shown limit, e.g. "3+\nItems"
    fun getMoreImagesText(): String? {
        return when {
            shouldShowMoreText() -> {
                val count = (images?.size ?: 0) - showImages
                if (count > 1) "${count}+\nItems" else "${count}+\nItem"
            }
            else -> null
        }

    }



    /**
     * With checkLimit set, returns only the first showImages entries, and only when the list
     * overflows; otherwise returns the full list, or null.
     */
    fun getImages(checkLimit: Boolean): List<String>? {
        return when {
            checkLimit && shouldShowMoreText() -> {
                images?.subList(0,showImages)
            }
            else -> images
        }

    }

}
