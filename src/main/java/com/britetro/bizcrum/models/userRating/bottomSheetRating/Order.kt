/*
 * Parcelable order record used for rating, with helpers that build an overflow label when the
 * reported image count is larger than the images list.
 */
package com.britetro.bizcrum.models.userRating.bottomSheetRating

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    val city: String?,
    val companyName: String?,
    val consignmentID: Long,
    val skConsignmentId: String?,
    val globalRatingActionValue: Int?,
    val images: List<String>?,
    val imagesCount: Int?,
    val orderID: Long?,
    val orignalImages: List<String>?,
    val originalImages: List<String>?,
    val ratingCount: Int?,
    val showRatingPopup: Int?,
    var isEditable: Int? = 0,
    var deliveryDate: String? = null
) : Parcelable {
    val disableEditing: Int
        get() = 0
    fun getMoreImagesText(): String? {
        return if (shouldShowMoreText()) {
            // Call only after shouldShowMoreText, which rules out the nulls these !! assert; e.g.
            // imagesCount 5 with 3 images yields "2+\nItems".
            val moreImages = imagesCount!! - images!!.size
            (moreImages.toString() + "+\n" + (if (moreImages > 1) "Items" else "Item"))
        } else {
            null
        }
    }

    fun shouldShowMoreText(): Boolean {
        // hasImages is checked first, so images!! is non-null here; a null or empty list returns
        // false.
        return hasImages() && imagesCount != null && imagesCount > images!!.size
    }

    fun hasImages(): Boolean {
        return images != null && images.isNotEmpty()
    }

    fun setEditable(editable: Int) {
        isEditable = editable
    }
}
