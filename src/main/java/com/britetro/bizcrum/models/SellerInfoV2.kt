/*
 * Holds a seller's profile in nullable fields and moves part of it through an Android Parcel:
 * writeToParcel and the protected Parcel constructor handle the same four fields in the same
 * order, and CREATOR rebuilds instances through that constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.api.models.ShareInfo

import kotlin.jvm.JvmField

open class SellerInfoV2() : BaseSellerInfo() {


    var brands: List<BaseItem>? = null
    var categories: List<BaseItem>? = null
    var dealsIn: List<BaseItem>? = null
    var feedbackInfo: FeedbackInfo? = null
    var marketingInfo: MarketingBanner? = null
    var ratingInfo: RatingInfo? = null
    var sellerDiscounts: List<SpecialDiscountInfo>? = null
    var shippingInfo: ShippingInfo? = null
    var productInfo: String? = null
    var dispatchTime: String? = null
    var promoInfo: PromoItem? = null
    var shareInfo: ShareInfo? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only productInfo, dispatchTime, promoInfo and shareInfo are written, so the list fields and
     * the other info objects come back null after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productInfo)
        dest.writeString(dispatchTime)
        dest.writeParcelable(promoInfo, flags)
        dest.writeParcelable(shareInfo, flags)
    }

    /**
     * Reads must follow writeToParcel's order exactly, because Parcel values carry no names.
     */
    protected constructor(`in`: Parcel) : this() {
        productInfo = `in`.readString()
        dispatchTime = `in`.readString()
        promoInfo = `in`.readParcelable(PromoItem::class.java.classLoader)
        shareInfo = `in`.readParcelable(ShareInfo::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerInfoV2> = object : Parcelable.Creator<SellerInfoV2> {
            override fun createFromParcel(source: Parcel): SellerInfoV2 {
                return SellerInfoV2(source)
            }

            override fun newArray(size: Int): Array<SellerInfoV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
