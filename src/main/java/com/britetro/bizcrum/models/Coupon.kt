/*
 * Holds one coupon's display text, code, expiry and discount figures as nullable fields, and can
 * be passed between Android components as a Parcelable through the Parcelize plugin.
 */
package com.britetro.bizcrum.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coupon(

    var couponId: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
    var expireOn: String? = null,
    var promoText: String? = null,
    var couponCode: String? = null,
    var discountedPrice: Float? = null,
    var bestMargin: Int? = null,
    var discountAmount: Float? = null,
    var mov: Float? = null,
    var discountDescription: String? = null,
    var priority: Int?=null

): Parcelable
