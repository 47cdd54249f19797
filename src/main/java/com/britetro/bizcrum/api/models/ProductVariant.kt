/*
 * Describes one product variant read from JSON by Gson: each annotated field maps a JSON key,
 * mostly to nullable strings, alongside a list of cancellation reasons and a numeric price.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.ColorInfo
import com.britetro.bizcrum.models.SizeInfo

/**
 * colorInfo and sizeInfo have no SerializedName, so Gson matches them by their own names;
 * cancelList reads the "cancellation" key, and skPrice alone is non-nullable, defaulting to 0.0.
 */
data class ProductVariant(
    @SerializedName("variantID")
    var variantId: String? = null,
    @SerializedName("variantColor")
    var variantColor: String? = null,
    @SerializedName("variantImage")
    var variantImage: String? = null,
    @SerializedName("variantSetSize")
    var variantSetSize: String? = null,
    @SerializedName("extraCharge")
    var extraCharge: String? = null,
    @SerializedName("skOrderValue")
    var skOrderValue: String? = null,
    @SerializedName("skOrderStatus")
    var skOrderStatus: String? = null,
    @SerializedName("skOrderStatusTextColor")
    var skOrderStatusTextColor: String? = null,
    @SerializedName("skOrderStatusBgColor")
    var skOrderStatusBgColor: String? = null,
    @SerializedName("cancellation")
    var cancelList: ArrayList<MyNewOrderCancelReason>? = null,
    @SerializedName("skPrice")
    val skPrice: Double = 0.0,
    var colorInfo: ColorInfo? = null,
    var sizeInfo: SizeInfo?= null
)
