/*
 * Holds one product variant: Gson fills the fields from JSON through their @SerializedName keys,
 * and Android passes the object between components as a Parcelable. Read-only properties turn
 * statusCode and qualityTagId into availability and quality flags, and the has-methods test
 * whether prices, tags and ratings are present. writeToParcel writes a fixed subset of fields
 * after the base class's data, and the protected Parcel constructor reads those fields back in
 * that sequence, with CREATOR linking that constructor to the Parcelable API. Fields that
 * writeToParcel never writes, such as isCartonType, isPriceLocked, qualityTag, variantColors,
 * dailyStock, itemList and ratingInfo, keep their default values after a parcel round trip.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods

open class SkVariant : BaseItem {
    @SerializedName("factoryType")
    var factoryType: String? = null

    @SerializedName("productOwner")
    var productOwner: String? = null

    @SerializedName("isBranded")
    var isBranded = false

    @SerializedName("isLeather")
    var isLeather = false

    // Sold by the carton; the list card then shows the carton icon.
    @SerializedName("isCartonType")
    var isCartonType = false

    @SerializedName("isFavourite")
    var isFavourite = false

    @SerializedName("sellType")
    var sellType = 0

    @SerializedName("vCount")
    var vCount = 0

    @SerializedName("category")
    var category: String? = null

    var subCategory: String? = null

    @SerializedName("skPrice")
    var skPrice = 0.0

    /**
     * Filled from the JSON key "pskPrice". The setter is private, so outside code cannot assign
     * it; only Gson's reflection and the Parcel constructor set it.
     */
    @SerializedName("pskPrice")
    var _skPrice = 0.0
        private set

    @SerializedName("mrp")
    var mrp = 0.0

    @SerializedName("strikePrice")
    var strikePrice = 0.0

    @SerializedName("moq")
    var moq: String? = null

    @SerializedName("bulkSKPrice")
    var bulkSKPrice = 0

    @SerializedName("bulkMOQPairs")
    var bulkMOQPairs: String? = null

    @SerializedName("sellerMOQ")
    var sellerMOQ: String? = null

    @SerializedName("sellerName")
    var sellerName: String? = null

    @SerializedName("leadTime")
    var leadTime: String? = null

    /**
     * Gson accepts either "productID" or "productId" in the JSON, so both spellings from the
     * server fill this same field.
     */
    @SerializedName(value = "productID", alternate = ["productId"])
    var productId: Long = 0

    var stockStatus = false

    var bulkInfo: String? = null
        private set

    @SerializedName("sellerID")
    var sellerId: Long = 0

    /**
     * Private, so callers reach it only through hasVideo() and setHasVideo(). It is still written
     * to and read from the parcel.
     */
    private var hasVideo = false

    var sizeInfo: String? = null

    var sizeSet: String? = null

    var variantValue = 0.0

    var colorName: String? = null

    var message: String? = null

    @SerializedName("sizeID")
    var sizeId: Long = 0

    var extPrice = 0.0
    /**
     * Compared against the companion constants 1, 2 and 3. Any other value, including the default
     * 0, makes isAvailable, isUnavailable and isOutOfStock all false.
     */
    var statusCode: Byte = 0

    var statusMessage: String? = null

    var brandName: String? = null

    var score = 0.0

    var productScore = 0.0

    /**
     * Filled from the lowercase JSON key "odpairs", and it can be written only from inside this
     * class.
     */
    @SerializedName(value = "odpairs")
    var _odPairs = 0
        private set

    var isPriceLocked: Int? = 0

    /**
     * The private setter means only Gson and the Parcel constructor fill it.
     */
    @SerializedName("variantTag")
    var variantTag: String? = null
        private set

    @SerializedName("gradeLevel")
    var gradeLevel: String? = null

    var margin: String? = null

    var qualityTag: String? = null

    var qualityTagId: Int? = null

    var qualityCount: Int? = null

    var qualityCountText : String? = null

    var stockMessage: String? = null

    var variantColors: List<String>? = null

    var variantMadeTag: String? = null

    var colorCode: String? = null

    var geoStatus: Boolean? = null

    @SerializedName("geoPricing")
    var geoPricing = false

    @SerializedName("vsc")
    var vsc = 0.0

    @SerializedName(value = "surgePrice")
    var surgePrice = 0.0

    @SerializedName("bestDiscountedPrice")
    var bestDiscountedPrice = 0.0

    @SerializedName("bestMargin")
    var bestMargin = 0

    @SerializedName("discountAmount")
    var discountAmount = 0.0

    @SerializedName("subCategoryId")
    var subCategoryId: Int? = null

    var itemList: List<TruckItem.ItemsList>? = null

    var dailyStock: DailyStock? = null

    var discountText: String? = null

    var brandMallLogo: String? = null

    var tagInfo: GenericInfo? = null

    var ratingInfo: Rating? = null

    var displayTag: String? = null

    var pairs: String? = null

    var drawLocalBackground = false

    var localBackgroundColor = 0

    var showPrice: Boolean? = null

    var hasSurge: Boolean? = false

    var hasCutSize: Boolean? = false

    @SerializedName("totalPrice")
    var totalPrice = 0.0

    @SerializedName("basePrice")
    var basePrice = 0.0

    constructor()

    /**
     * Removes every occurrence of the exact, case-sensitive text "Sold By:", wherever it appears,
     * and then trims the ends. For example, "Sold By:  Shoe Mart " becomes "Shoe Mart". A null
     * sellerName returns null, and a name without the prefix is only trimmed.
     */
    fun extractSellerNameIfHasAnyPrefix(): String? {
        if (sellerName != null) {
            var tempSellerName = sellerName!!.replace("Sold By:", "")
            // The predicate `it <= ' '` strips control characters as well as spaces from both
            // ends.
            tempSellerName = tempSellerName.trim { it <= ' ' } // Trim leading and trailing whitespace
            return tempSellerName
        }
        return null
    }

    /**
     * Reads and writes the same vCount property that Kotlin callers use directly.
     */
    fun getvCount(): Int {
        return vCount
    }

    fun setvCount(vCount: Int) {
        this.vCount = vCount
    }

    val isOutOfStock: Boolean
        get() = statusCode == VARIANT_STATUS_OUT_OF_STOCK

    val isUnavailable: Boolean
        get() = statusCode == VARIANT_STATUS_UNAVAILABLE

    val isAvailable: Boolean
        get() = statusCode == VARIANT_STATUS_AVAILABLE

    fun hasVideo(): Boolean {
        return hasVideo
    }

    fun setHasVideo(hasVideo: Boolean) {
        this.hasVideo = hasVideo
    }

    /**
     * bulkSKPrice is an Int, so a value of 0 or below counts as having no bulk price.
     */
    fun hasBulkPrice(): Boolean {
        return bulkSKPrice > 0
    }

    fun hasExtraPrice(): Boolean {
        return extPrice > 0
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun hasDisplayTag(): Boolean {
        return displayTag != null
    }

    fun hasTagInfo(): Boolean {
        // Needs both a non-null tagInfo and a title that passes Methods.valid. A tag with a
        // rejected title counts as absent.
        return tagInfo != null && Methods.valid(tagInfo?.title)
    }

    /**
     * Nested holder for daily stock figures. All of its fields are nullable, and the outer class
     * does not parcel it.
     */
    class DailyStock {
        var message: String? = null
        var committed: Int? = null
        var ordered: Int? = null
    }

    /**
     * Each quality tier matches exactly two IDs. An ID outside these eight values, or a null one,
     * makes all four tier properties false.
     */
    val isBaseQuality: Boolean
        get() = qualityTagId == 265 || qualityTagId == 312

    val isMediumQuality: Boolean
        get() = qualityTagId == 266 || qualityTagId == 313

    val isHighQuality: Boolean
        get() = qualityTagId == 267 || qualityTagId == 314

    val isPremiumQuality: Boolean
        get() = qualityTagId == 268 || qualityTagId == 315

    /**
     * Calls the no-argument super constructor first and then sets only the branded flag, so every
     * other field keeps its default.
     */
    constructor(isBranded: Boolean) : super() {
        this.isBranded = isBranded
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class writes its fields first, so the Parcel constructor must call super(`in`)
        // before it reads anything of its own.
        super.writeToParcel(dest, flags)
        // Booleans are stored as one byte each, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte((if (isBranded) 1 else 0).toByte())
        dest.writeByte((if (isLeather) 1 else 0).toByte())
        dest.writeByte((if (isFavourite) 1 else 0).toByte())
        dest.writeInt(sellType)
        dest.writeInt(vCount)
        dest.writeString(category)
        dest.writeString(subCategory)
        dest.writeDouble(skPrice)
        dest.writeDouble(mrp)
        dest.writeDouble(strikePrice)
        dest.writeString(moq)
        dest.writeInt(bulkSKPrice)
        dest.writeString(bulkMOQPairs)
        dest.writeString(sellerMOQ)
        dest.writeString(sellerName)
        dest.writeString(leadTime)
        dest.writeLong(productId)
        dest.writeByte((if (stockStatus) 1 else 0).toByte())
        dest.writeString(bulkInfo)
        dest.writeLong(sellerId)
        dest.writeByte((if (hasVideo) 1 else 0).toByte())
        dest.writeString(sizeInfo)
        dest.writeString(sizeSet)
        dest.writeDouble(variantValue)
        dest.writeString(colorName)
        dest.writeString(message)
        dest.writeLong(sizeId)
        dest.writeDouble(extPrice)
        dest.writeInt(statusCode.toInt())
        dest.writeString(statusMessage)
        dest.writeString(brandName)
        dest.writeDouble(score)
        dest.writeDouble(productScore)
        dest.writeDouble(_skPrice)
        dest.writeInt(_odPairs)
        dest.writeByte((if (drawLocalBackground) 1 else 0).toByte())
        dest.writeInt(localBackgroundColor)
        dest.writeString(variantTag)
        dest.writeString(gradeLevel)
        dest.writeString(margin)
        dest.writeString(stockMessage)
        dest.writeByte((if (geoPricing) 1 else 0).toByte())
        dest.writeDouble(vsc)
        dest.writeDouble(surgePrice)
        dest.writeDouble(bestDiscountedPrice)
        dest.writeInt(bestMargin)
        dest.writeDouble(discountAmount)
        dest.writeDouble(totalPrice)
        dest.writeDouble(basePrice)
    }

    // Read order must match writeToParcel
    protected constructor(`in`: Parcel) : super(`in`) {
        // Reading starts right after the bytes that BaseItem's constructor consumed. Any field
        // added to writeToParcel has to be read here at the same position, or every later value is
        // read from the wrong place.
        isBranded = `in`.readByte().toInt() != 0
        isLeather = `in`.readByte().toInt() != 0
        isFavourite = `in`.readByte().toInt() != 0
        sellType = `in`.readInt()
        vCount = `in`.readInt()
        category = `in`.readString()
        subCategory = `in`.readString()
        skPrice = `in`.readDouble()
        mrp = `in`.readDouble()
        strikePrice = `in`.readDouble()
        moq = `in`.readString()
        bulkSKPrice = `in`.readInt()
        bulkMOQPairs = `in`.readString()
        sellerMOQ = `in`.readString()
        sellerName = `in`.readString()
        leadTime = `in`.readString()
        productId = `in`.readLong()
        stockStatus = `in`.readByte().toInt() != 0
        bulkInfo = `in`.readString()
        sellerId = `in`.readLong()
        hasVideo = `in`.readByte().toInt() != 0
        sizeInfo = `in`.readString()
        sizeSet = `in`.readString()
        variantValue = `in`.readDouble()
        colorName = `in`.readString()
        message = `in`.readString()
        sizeId = `in`.readLong()
        extPrice = `in`.readDouble()
        statusCode = `in`.readByte()
        statusMessage = `in`.readString()
        brandName = `in`.readString()
        score = `in`.readDouble()
        productScore = `in`.readDouble()
        _skPrice = `in`.readDouble()
        _odPairs = `in`.readInt()
        drawLocalBackground = `in`.readByte().toInt() != 0
        localBackgroundColor = `in`.readInt()
        variantTag = `in`.readString()
        gradeLevel = `in`.readString()
        margin = `in`.readString()
        stockMessage = `in`.readString()
        geoPricing = `in`.readByte().toInt() != 0
        vsc = `in`.readDouble()
        surgePrice = `in`.readDouble()
        bestDiscountedPrice = `in`.readDouble()
        bestMargin = `in`.readInt()
        discountAmount = `in`.readDouble()
        totalPrice = `in`.readDouble()
        basePrice = `in`.readDouble()
    }

    companion object {
        /**
         * These are the only values that the three status properties test statusCode against.
         */
        const val VARIANT_STATUS_AVAILABLE: Byte = 1
        const val VARIANT_STATUS_UNAVAILABLE: Byte = 2
        const val VARIANT_STATUS_OUT_OF_STOCK: Byte = 3

        @JvmField
        val CREATOR: Parcelable.Creator<SkVariant> = object : Parcelable.Creator<SkVariant> {
            override fun createFromParcel(source: Parcel): SkVariant {
                // Hands the Parcel to the protected constructor, which first reads the base fields
                // and then this class's fields.
                return SkVariant(source)
            }

            override fun newArray(size: Int): Array<SkVariant?> {
                // Returns an array of nulls. The framework fills in the elements later.
                return arrayOfNulls(size)
            }
        }
    }
}
