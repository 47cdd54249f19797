/*
 * A parcelable product-detail model that extends VariantColorV2. It holds catalog, pricing,
 * seller, category and flag fields, some mapped from JSON keys through Gson's SerializedName.
 * Helper members derive values from those fields: a display title, a rounded price, a multi-colour
 * check, description lookups and an SkVariant copy. writeToParcel and the protected Parcel
 * constructor handle the same subset of fields in the same order, and CREATOR routes unparcelling
 * through that constructor. Nullable numbers are written as zero, so they come back non-null, and
 * fields outside the subset keep their declared defaults.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.AssortmentDetails
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Description
import com.britetro.bizcrum.models.KeyValueItemV3
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.TagInfoResponse
import com.britetro.bizcrum.models.VariantColorV2
import com.britetro.bizcrum.tools.Methods

import java.util.ArrayList
import java.util.Comparator

import kotlin.jvm.JvmField
import kotlin.math.roundToLong

open class ProductDetailsV2 : VariantColorV2 {
    @SerializedName("catalogId")
    var catalogId: String? = null
    @SerializedName("brandNameId")
    var brandNameId: Long? = 0
    var mainCategory: String? = null
    var mainCatIconUrl: String? = null
    var superCategoryId: Long? = null
    var shareInfo: ShareInfo? = null
    var topBanner: PDPTopBanner? = null
    var productScore: Double? = null
    var catalogSubtitle: String? = null
    /**
     * Walks the list in order and returns the stringified value of the first entry whose key
     * matches Description.KEY_SOLE, ignoring case. Because forEach is inline, the inner return
     * exits findSole itself. A null list or no matching key gives null.
     */
    fun findSole(description: List<KeyValueItemV3>?): String? {
        description?.let {
            it.forEach { v ->

                if (Description.KEY_SOLE.equals(v.key, true)) {
                    return v.value.toString()
                }
            }
        }
        return null;
    }

    /**
     * Works the same way as findSole, but matches on Description.KEY_STYLE.
     */
    fun findStyle(description: List<KeyValueItemV3>?): String? {
        description?.let {
            it.forEach { v ->

                if (Description.KEY_STYLE.equals(v.key, true)) {
                    return v.value.toString()
                }
            }
        }
        return null;
    }

    /**
     * Title followed by the brand counter, or null when either of them is missing.
     */
    val canonicalProductTitle: String?
        get() {
            // For example, a title of "Runner" and a brandCounter of "X12" give "Runner X12", with
            // a single space between them.
            return if (Methods.valid(title) && Methods.valid(brandCounter)) {
                "$title $brandCounter"
            } else null
        }

    /**
     * A null skPrice counts as 0.0. roundToLong rounds half up, so 12.5 becomes 13 and 12.4
     * becomes 12.
     */
    fun getRoundedSkPrice(): Long {
        return (skPrice ?: 0.0).roundToLong()
    }

    fun hasDisplayTag(): Boolean {
        return displayTag != null
    }

    /**
     * Only id, title, subCategory, imageUrl and category are copied into the new SkVariant. Every
     * other SkVariant field keeps its own default.
     */
    fun toSkVariantV2(variantId: Long): SkVariant {
        return SkVariant().also {
            it.id = variantId
            it.title = title
            it.subCategory = subCategory
            it.imageUrl = imageUrl
            it.category = category

        }
    }


    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    var productSubtitle: String? = null
    var productDescription: String? = null
    var brandTradingStrip: ArrayList<BrandTradingData>? = null
    var isUserSubscribedToInStock: Boolean = false
    var displayStrikePrice: String? = null
    var productOwner: String? = null
    var isLoading: Boolean = false
    var isNew: Boolean = false
    var outOfStock: Boolean = false
    var variantCount: Int? = null
    var qualityTagId: Int? = null
    var qualityTag: String? = null
    var groupName: String? = null
    var showComparePrice: Boolean = false
    var showComparePriceUpdated: Boolean = false

    /**
     * A variantCount of 3 gives true, while 1, 0 or null give false.
     */
    val isMultiColor: Boolean
        get() = variantCount != null && (variantCount ?: 0) > 1
    var sellerType: String? = null
    var subCatTag: TagInfoResponse.TagInfoData? = null
    var stockMessage: String? = null
    var assortmentDetails: AssortmentDetails? = null
    var priceFeedbackSubmitted: Boolean = false
    /*
    * Orders containers by descending priority.*/

    inner class PrioritySorter : Comparator<ProductDetailContainer> {
        /**
         * The arguments are swapped so that higher priorities sort first. For example, priorities
         * 5 and 2 give 2.compareTo(5) = -1, which places the container with 5 ahead. A null
         * container or a null priority counts as 0. Because this is an inner class, creating one
         * needs an enclosing ProductDetailsV2 instance.
         */
        override fun compare(o1: ProductDetailContainer?, o2: ProductDetailContainer?): Int {
            return (o2?.priority ?: 0).compareTo((o1?.priority ?: 0))
        }
    }

    /**
     * This starts as an empty list, but unparcelling replaces it with whatever
     * createTypedArrayList returns.
     */
    var action_list: ArrayList<BaseItem>? = ArrayList()
    var isBrand = true
    var title: String? = null
    var productName: String? = null
    var brandCounter: String? = null
    var skPrice: Double? = null
    var strikePrice: Double? = null
    var displaySkPrice: String? = null
    var mrp = 0.0
    var displayMrp: String? = null
    var discountText: String? = null
    var priceDescription: String? = null

    @SerializedName("sellerID")
    var sellerId: Long? = null
    var sellerName: String? = null
    var moq = 0
    var moqUnit: String? = null
    var containers: ArrayList<ProductDetailContainer>? = null
    var subCategory: String? = null
    var superCategory: String? = null
    var coreSubCategory: String? = null
    var category: String? = null
    var displayTag: String? = null
    var retailMargin: String? = null
    var articleCode: String? = null
    var isSurgeApplied = false;
    var sellerMOQ: String? = null
    var isVariableCostApplied = false
    var isLeather = false
    var isDiscountApplied = false
    var lotSize: Int? = null

    /**
     * The write order here must match the read order in the Parcel constructor exactly, or every
     * later field would be read from the wrong bytes. productId and imageUrl are not declared in
     * this class; they come from the supertype.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeTypedList(action_list)
        dest.writeString(title)
        dest.writeString(productName)
        dest.writeString(brandCounter)
        // A null skPrice or strikePrice is written as 0.0 and read back as 0.0, so the reader can
        // no longer tell a missing price from a zero price.
        dest.writeDouble(skPrice ?: 0.0)
        dest.writeDouble(strikePrice ?: 0.0)
        dest.writeString(displaySkPrice)
        dest.writeDouble(mrp)
        dest.writeString(displayMrp)
        dest.writeString(discountText)
        dest.writeString(priceDescription)
        // A null sellerId is written as 0, so it comes back as 0L rather than null.
        dest.writeLong(sellerId ?: 0L)
        dest.writeString(sellerName)
        dest.writeInt(moq)
        dest.writeString(moqUnit)
        dest.writeTypedList(containers)
        dest.writeString(subCategory)
        dest.writeString(superCategory)
        dest.writeString(coreSubCategory)
        dest.writeString(category)
        dest.writeString(displayTag)
        dest.writeString(imageUrl)
        dest.writeString(retailMargin)
        dest.writeString(articleCode)
        dest.writeString(sellerMOQ)
        // Each boolean takes one byte, 1 for true and 0 for false, in a fixed order that the
        // constructor reads back.
        dest.writeByte((if (isSurgeApplied) 1 else 0).toByte())
        dest.writeByte((if (isVariableCostApplied) 1 else 0).toByte())
        dest.writeByte((if (isLeather) 1 else 0).toByte())
        dest.writeByte((if (isBrand) 1 else 0).toByte())
        dest.writeByte((if (isDiscountApplied) 1 else 0).toByte())
        // Null lotSize and variantCount become 0. After a round trip, isMultiColor therefore still
        // reports false for them.
        dest.writeInt(lotSize ?: 0)
        dest.writeInt(variantCount ?: 0)
        dest.writeLong(brandNameId ?: 0)
    }

    constructor() : super() {
        isBrand = true;
    }

    /**
     * super() is called without the parcel, so apart from productId and imageUrl, supertype state
     * is not restored. Fields that were never written, such as shareInfo, topBanner and
     * productSubtitle, keep their defaults.
     */
    protected constructor(`in`: Parcel) : super() {
        isBrand = true;
        productId = `in`.readLong()
        action_list = `in`.createTypedArrayList(BaseItem.CREATOR)
        title = `in`.readString()
        productName = `in`.readString()
        brandCounter = `in`.readString()
        skPrice = `in`.readDouble()
        strikePrice = `in`.readDouble()
        displaySkPrice = `in`.readString()
        mrp = `in`.readDouble()
        displayMrp = `in`.readString()
        discountText = `in`.readString()
        priceDescription = `in`.readString()
        sellerId = `in`.readLong()
        sellerName = `in`.readString()
        moq = `in`.readInt()
        moqUnit = `in`.readString()
        containers = `in`.createTypedArrayList(ProductDetailContainer.CREATOR)
        subCategory = `in`.readString()
        superCategory = `in`.readString()
        coreSubCategory = `in`.readString()
        category = `in`.readString()
        displayTag = `in`.readString()
        imageUrl = `in`.readString()
        retailMargin = `in`.readString()
        articleCode = `in`.readString()
        sellerMOQ = `in`.readString()
        // Any byte other than exactly 1 reads back as false.
        isSurgeApplied = `in`.readByte().toInt() == 1
        isVariableCostApplied = `in`.readByte().toInt() == 1
        isLeather = `in`.readByte().toInt() == 1
        // This overwrites the isBrand = true set at the start of the constructor with the value
        // that was parcelled.
        isBrand = `in`.readByte().toInt() == 1
        isDiscountApplied = `in`.readByte().toInt() == 1
        lotSize = `in`.readInt()
        variantCount = `in`.readInt()
        brandNameId = `in`.readLong()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsV2> = object : Parcelable.Creator<ProductDetailsV2> {
            // Every unparcel goes through the protected constructor, so the result is always a
            // ProductDetailsV2 built from the fixed field order.
            override fun createFromParcel(source: Parcel): ProductDetailsV2 {
                return ProductDetailsV2(source)
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires for
            // typed-array unparcelling.
            override fun newArray(size: Int): Array<ProductDetailsV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
