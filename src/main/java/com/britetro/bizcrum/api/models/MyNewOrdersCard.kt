/*
 * A Gson-mapped order card that can also be passed between Android components as a Parcelable.
 * Gson fills the fields from JSON, and `@SerializedName` renames a field where the JSON key
 * differs from the property name. `writeToParcel` and the protected Parcel constructor must write
 * and read the same fields in the same order, or every later read would pick up the wrong value.
 * The image helpers combine `images` and `showImages` to decide how many thumbnails to show and
 * which "+N" label to use. The has* helpers report on the `brand` and `nonBrand` containers.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.BillItem

open class MyNewOrdersCard() : Parcelable {
    @SerializedName("orderID")
    var orderID: Long = 0
    @SerializedName("skOrderID")
    var skOrderID: String? = null
    var consignmentID: Long = 0
    var orderPlacedDate: String? = null
    @SerializedName("netAmount")
    var orderNetAmount: String? = null
    @SerializedName("ufNetAmount")
    var unformattedNetAmount: Double = 0.0
        /**
         * Outside code cannot assign this, and it is not parceled, so after a parcel round trip it
         * holds its default of 0.0.
         */
        private set

    /** Item count — JSON field is "items". */
    @SerializedName("items")
    var orderItemsCount: Int = 0

    /** Total pairs — JSON field is "pairs". */
    @SerializedName("pairs")
    var orderPairs: String? = null

    /** MOQ unit — JSON field is "moqUnit". */
    var moqUnit: String? = null

    @SerializedName("status")
    var orderStatus: String? = null

    @SerializedName("statusTextColor")
    var orderStatusTextColor: String? = null

    @SerializedName("statusBgColor")
    var orderStatusBgColor: String? = null

    @SerializedName("statusBgBorder")
    var orderStatusBgBorder: String? = null

    @SerializedName("label")
    var orderLabel: String? = null

    @SerializedName("sellerName")
    var sellerName: String? = null

    @SerializedName("cancellableItem")
    var cancellableItem: Int = 0
    var refundStatus: String? = null
    var refundStatusText: String? = null
    var images: List<String>? = null
    var deliveryInfo: DeliveryInfo? = null
    /**
     * This is the maximum number of thumbnails to show. A value of 0 or less turns off the "+N"
     * truncation, because `shouldShowMoreText` requires `showImages > 0`.
     */
    var showImages = 0
    var orderTracking: List<TrackOrderItem>? = null
    var liveTrackingInfo: LiveTrackingInfo? = null
    var statusInfo: StatusInfo? = null
    var buyerInfo: BuyerInfo? = null
    var info: CallConfirmationInfo? = null
    var paymentOption: String? = null
    /**
     * This field must start as a mutable `ArrayList`, because the Parcel constructor reads items
     * directly into it rather than creating a new list.
     */
    private var paymentSummary: List<BillItem> = ArrayList()

    /**
     * `productList`, `orderItem`, `partialCancellation`, the bijcoin fields, `productImages`,
     * `date`, `paymentSummaryShort`, `brand` and `nonBrand` are never written to the parcel, so
     * after unparceling they keep their defaults.
     */
    var productList: List<OrderProduct>? = null
    var orderItem: List<OrderProduct>? = null
    var partialCancellation: PartialCancellation? = null

    /** Bijcoins earned from this order. */
    var earnedBijCoin: Int? = null
        private set

    /** Pre-formatted earned bijcoins label. */
    var earnedBijCoinText: String? = null
        private set

    var productImages: List<String> = ArrayList()

    /** JSON field is "date". */
    var date: String? = null

    @SerializedName("return")
    var returnInfo: ReturnInfo? = null

    @SerializedName("refund")
    var refundInfo: RefundInfo? = null
    var isCancellable = false

    var showInvoiceButton = false

    @SerializedName("rating")
    var ratingInfo: RatingInfo? = null

    var ndrInfo: NdrInfo? = null

    @SerializedName("refundInfoList")
    var refundInfoList: List<RefundInfo>? = null
    var sellerId: String? = null

    @SerializedName("suppercategory")
    var superCategory: String? = null
    var sellerType: String? = null

    var isHighlightedOrder: Boolean = false

    // ── Brand / Non-Brand split ────────────────────────────────────────────
    var brand: OrderTypeContainer? = null
    var nonBrand: OrderTypeContainer? = null

    override fun describeContents(): Int = 0

    fun getPaymentSummary(): List<BillItem> = paymentSummary

    /**
     * This list is replaced only by `setPaymentSummaryShort` or by Gson, and it is not carried
     * through a Parcel.
     */
    private var paymentSummaryShort: List<BillItem> = ArrayList()

    fun getPaymentSummaryShort(): List<BillItem> = paymentSummaryShort

    /**
     * Returns whether we should show the "+N more" indicator.
     * Returns true when we are hiding a number of images (i.e. total > showImages).
     * The count of additional items = total - showImages (never negative).
     */
    fun shouldShowMoreText(): Boolean {
        // For example, 5 images with `showImages` 3 gives true, but 3 images or `showImages` 0
        // gives false. A null image list counts as size 0.
        return hasImages() && showImages > 0 && (images?.size ?: 0) > showImages
    }

    /**
     * Returns the "+N Items" label string for the more image counter.
     * e.g. higher count = "3+\nItems"
     */
    fun getMoreImagesText(): String? {
        if (!shouldShowMoreText()) return null
        // This value is always at least 1, because `shouldShowMoreText` already checked that size
        // is greater than `showImages`. For example, 5 images and a limit of 3 gives 2, so the
        // label is "2+\nItems"; 4 and 3 gives "1+\nItem".
        val moreCount = (images?.size ?: 0) - showImages
        return if (moreCount > 1) "$moreCount+\nItems" else "$moreCount+\nItem"
    }

    /**
     * Returns the pre-formatted item count label e.g. "3 Items".
     */
    fun getOrderItemsCountText(): String {
        val count = orderItemsCount
        // Only a count of exactly 1 is singular, so 0 yields "0 Items" and 1 yields "1 Item".
        return "$count ${if (count == 1) "Item" else "Items"}"
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor. Booleans
     * are written as single bytes, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(orderID)
        dest.writeString(skOrderID)
        dest.writeLong(consignmentID)
        dest.writeString(orderPlacedDate)
        dest.writeString(orderNetAmount)
        dest.writeInt(orderItemsCount)
        dest.writeString(orderPairs)
        dest.writeString(moqUnit)
        dest.writeString(orderStatus)
        dest.writeString(orderStatusTextColor)
        dest.writeString(orderStatusBgColor)
        dest.writeString(orderStatusBgBorder)
        dest.writeString(orderLabel)
        dest.writeString(sellerName)
        dest.writeInt(cancellableItem)
        dest.writeString(refundStatus)
        dest.writeString(refundStatusText)
        dest.writeStringList(images)
        dest.writeParcelable(deliveryInfo, flags)
        dest.writeInt(showImages)
        // When `orderTracking` is null, the read side still supplies a new empty list, so null
        // comes back as an empty list.
        dest.writeList(orderTracking)
        dest.writeParcelable(liveTrackingInfo, flags)
        dest.writeParcelable(statusInfo, flags)
        dest.writeParcelable(buyerInfo, flags)
        dest.writeList(paymentSummary)
        dest.writeParcelable(info, flags)
        dest.writeString(paymentOption)
        dest.writeParcelable(returnInfo, flags)
        dest.writeParcelable(refundInfo, flags)
        dest.writeByte((if (isCancellable) 1 else 0).toByte())
        dest.writeByte((if (showInvoiceButton) 1 else 0).toByte())
        dest.writeParcelable(ratingInfo, flags)
        dest.writeParcelable(ndrInfo, flags)
        dest.writeList(refundInfoList)
        dest.writeString(sellerId)
        dest.writeString(superCategory)
        dest.writeString(sellerType)
        dest.writeByte((if (isHighlightedOrder) 1 else 0).toByte())
    }

    /**
     * When `checkLimit` is true and the limit applies, this returns the first `showImages`
     * entries: 5 images with a limit of 3 gives indices 0 to 2. Otherwise it returns the full
     * list, which may be null.
     */
    fun getImages(checkLimit: Boolean): List<String>? {
        if (checkLimit && shouldShowMoreText()) {
            return images?.subList(0, showImages)
        }
        return images
    }


    protected constructor(input: Parcel) : this() {
        orderID = input.readLong()
        skOrderID = input.readString()
        consignmentID = input.readLong()
        orderPlacedDate = input.readString()
        orderNetAmount = input.readString()
        orderItemsCount = input.readInt()
        orderPairs = input.readString()
        moqUnit = input.readString()
        orderStatus = input.readString()
        orderStatusTextColor = input.readString()
        orderStatusBgColor = input.readString()
        orderStatusBgBorder = input.readString()
        orderLabel = input.readString()
        sellerName = input.readString()
        cancellableItem = input.readInt()
        refundStatus = input.readString()
        refundStatusText = input.readString()
        // This returns null when a null list was written, so a null `images` survives the round
        // trip.
        images = input.createStringArrayList()
        deliveryInfo = input.readParcelable(DeliveryInfo::class.java.classLoader)
        showImages = input.readInt()
        orderTracking = ArrayList<TrackOrderItem>().also { input.readList(it, TrackOrderItem::class.java.classLoader) }
        liveTrackingInfo = input.readParcelable(LiveTrackingInfo::class.java.classLoader)
        statusInfo = input.readParcelable(StatusInfo::class.java.classLoader)
        buyerInfo = input.readParcelable(BuyerInfo::class.java.classLoader)
        // The cast relies on the default `ArrayList` from the property initializer. Items are
        // appended to that list rather than assigned.
        input.readList(paymentSummary as MutableList<Any?>, BillItem::class.java.classLoader)
        info = input.readParcelable(CallConfirmationInfo::class.java.classLoader)
        paymentOption = input.readString()
        returnInfo = input.readParcelable(ReturnInfo::class.java.classLoader)
        refundInfo = input.readParcelable(RefundInfo::class.java.classLoader)
        // Any nonzero byte reads as true, which matches the 1 written for true.
        isCancellable = input.readByte().toInt() != 0
        showInvoiceButton = input.readByte().toInt() != 0
        ratingInfo = input.readParcelable(RatingInfo::class.java.classLoader)
        ndrInfo = input.readParcelable(NdrInfo::class.java.classLoader)
        // A null list written by `writeToParcel` comes back as an empty list, just like
        // `orderTracking`.
        refundInfoList = ArrayList<RefundInfo>().also { input.readList(it, RefundInfo::class.java.classLoader) }
        sellerId = input.readString()
        superCategory = input.readString()
        sellerType = input.readString()
        isHighlightedOrder = input.readByte().toInt() != 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyNewOrdersCard?> = object : Parcelable.Creator<MyNewOrdersCard?> {
            override fun createFromParcel(source: Parcel): MyNewOrdersCard? {
                // The result is never null, even though the declared type allows null.
                return MyNewOrdersCard(source)
            }

            override fun newArray(size: Int): Array<MyNewOrdersCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun setIsHighlightedOrder(value: Boolean) {
        isHighlightedOrder = value
    }

    /**
     * The caller's list is stored as given, so later changes to that list are visible through
     * `getPaymentSummary`.
     */
    fun setPaymentSummary(value: List<BillItem>) {
        paymentSummary = value
    }

    fun setPaymentSummaryShort(value: List<BillItem>) {
        paymentSummaryShort = value
    }

    /** True if the Brand container has any images. */
    fun hasBrand(): Boolean = brand?.hasImages() == true

    /** True if the Brand container has order items. */
    fun hasBrandOrdersItem(): Boolean = brand?.hasOrderItems() == true

    /** True if the Non-Brand container has any images. */
    fun hasNonBrand(): Boolean = nonBrand?.hasImages() == true

    /** True if the Non-Brand container has order items. */
    fun hasNonBrandOrderItems(): Boolean = nonBrand?.hasOrderItems() == true

    /** True if the order has at least one product image to show. */
    fun hasImages(): Boolean = !images.isNullOrEmpty()
}
