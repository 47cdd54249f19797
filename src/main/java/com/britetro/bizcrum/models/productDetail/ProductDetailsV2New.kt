/*
 * Holds a product-detail record with prices, seller, category ids, variants and display flags, and
 * lets Android pass it between components as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so any field added or moved must change both
 * together. Nullable numbers are written as 0 when null, so after a round trip a missing id, price
 * or lot size comes back as 0, not null. The helper methods are read-only lookups over variants,
 * description entries and the seller, and PrioritySorter orders detail containers by priority,
 * highest first.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.api.models.VariantColorV2New
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.Description
import com.britetro.bizcrum.models.SkSeller
import com.britetro.bizcrum.tools.Methods

import java.util.ArrayList
import java.util.Comparator

import kotlin.math.roundToLong

@StabilityInferred(parameters = 0)
open class ProductDetailsV2New() : Parcelable {
    /**
     * isNew, productScore and shareInfo are not written to the parcel, so a copy rebuilt from a
     * Parcel keeps these defaults.
     */
    var isNew: Boolean = false
    var productScore: Double? = null
    var shareInfo: ShareInfo? = null
    var variants: ArrayList<VariantColorV2New>? = ArrayList()
    var action_list: ArrayList<BaseItem>? = ArrayList()

    var isBrand: Boolean = true
    var isDiscountApplied = true

    @SerializedName("productID")
    var productId: Long = 0

    var title: String? = null
    var brandCounter: String? = null

    var skPrice: Double? = null
    var strikePrice: Double? = null
    var displaySkPrice: String? = null

    var mrp: Double = 0.0
    var displayMrp: String? = null
    var discountText: String? = null

    var gradeInfo: BaseItem? = null
    var priceDescription: String? = null

    var sellerInfo: SkSeller? = null

    var moq: Int = 0
    var moqUnit: String? = null

    var containers: ArrayList<ProductDetailContainer>? = null

    var subCategory: String? = null
    var subCategoryId: Long? = null
    var superCategory: String? = null
    var superCategoryId: Long? = null
    var coreSubCategory: String? = null
        private set
    var coreSubCategoryId: Long? = null
    var category: String? = null
    var mainCategoryId: Long? = null

    var sizeChartImageUrl: String? = null
    var displayTag: String? = null
    var imageUrl: String? = null
    var retailMargin: String? = null
    var articleCode: String? = null
    var sellerMOQ: String? = null
    var isSergeApplied: Boolean = false
    var isVariableCostApplied: Boolean = false
    var isLeather: Boolean = false
    var lotSize: Int? = null


    /**
     * Each read must match the type and position of the matching write in writeToParcel; one
     * out-of-step read shifts every later field.
     */
    protected constructor(`in`: Parcel) : this() {
        productId = `in`.readLong()
        // createTypedArrayList returns null when the written list was null, so variants,
        // action_list and containers can come back null.
        variants = `in`.createTypedArrayList(VariantColorV2New.CREATOR)
        action_list = `in`.createTypedArrayList<BaseItem>(BaseItem.CREATOR)
        title = `in`.readString()
        brandCounter = `in`.readString()
        // A null skPrice was written as 0.0, so it reads back as 0.0, not null; the Long ids and
        // lotSize behave the same way.
        skPrice = `in`.readDouble()
        strikePrice = `in`.readDouble()
        displaySkPrice = `in`.readString()
        mrp = `in`.readDouble()
        displayMrp = `in`.readString()
        discountText = `in`.readString()
        gradeInfo = `in`.readParcelable(BaseItem::class.java.getClassLoader())
        priceDescription = `in`.readString()
        sellerInfo = `in`.readParcelable(SkSeller::class.java.getClassLoader())
        moq = `in`.readInt()
        moqUnit = `in`.readString()
        containers = `in`.createTypedArrayList(ProductDetailContainer.CREATOR)
        subCategory = `in`.readString()
        subCategoryId = `in`.readLong()
        superCategory = `in`.readString()
        superCategoryId = `in`.readLong()
        coreSubCategory = `in`.readString()
        coreSubCategoryId = `in`.readLong()
        category = `in`.readString()
        mainCategoryId = `in`.readLong()
        sizeChartImageUrl = `in`.readString()
        displayTag = `in`.readString()
        imageUrl = `in`.readString()
        retailMargin = `in`.readString()
        articleCode = `in`.readString()
        sellerMOQ = `in`.readString()
        // Booleans travel as one byte, and only the value 1 reads back as true.
        isSergeApplied = `in`.readByte() == 1.toByte()
        isVariableCostApplied = `in`.readByte() == 1.toByte()
        isLeather = `in`.readByte() == 1.toByte()
        isBrand = `in`.readByte() == 1.toByte()
        isDiscountApplied = `in`.readByte() == 1.toByte()
        lotSize = `in`.readInt()
    }

    

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the first variant flagged either checked or isSelected, skipping null entries; it
     * returns null when variants is null or nothing is flagged.
     */
    fun findCheckedVariant(): VariantColorV2New? {
        variants?.forEach {
            if (it != null && (it.checked || it.isSelected))
                return it
        }
        return null
    }

    /**
     * Returns the value of the first entry whose key equals Description.KEY_SOLE, ignoring case;
     * it returns null for a null list or no match.
     */
    fun findSole(description: List<Description>?): String? {
        description?.forEach {
            if (Description.KEY_SOLE.equals(it.key, true)) return it.value
        }
        return null
    }

    fun findStyle(description: List<Description>?): String? {
        description?.forEach {
            if (Description.KEY_STYLE.equals(it.key, true)) return it.value
        }
        return null
    }

    /**
     * Joins title and brandCounter with one space, for example "Runner" and "X2" give "Runner X2",
     * only when Methods.valid accepts both; otherwise null.
     */
    val canonicalTitle: String?
        get() = if (Methods.valid(title) && Methods.valid(brandCounter)) {
            "$title $brandCounter"
        } else null

    val colors: List<VariantColorV2New>?
        get() = variants

    /**
     * A null skPrice counts as 0; roundToLong rounds to the nearest whole number, so 149.6 gives
     * 150 and 2.5 gives 3.
     */
    val roundedSkPrice: Long
        get() {
            return (skPrice ?: 0.0).roundToLong()
        }

    var sellerName: String?
        get() = if (sellerInfo?.title != null) {
            sellerInfo?.title
        } else null
        set(sellerName) {
            sellerInfo?.title = sellerName
        }

    fun hasDisplayTag(): Boolean {
        return displayTag != null
    }

    fun hasSellerInfo(): Boolean {
        return sellerInfo != null
    }

    /**
     * True only when there are at least two variants; a null or one-item list gives false.
     */
    fun isMultiColor(): Boolean {
        return variants != null && variants!!.size > 1
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(productId)
        dest.writeTypedList(variants)
        dest.writeTypedList(action_list)
        dest.writeString(title)
        dest.writeString(brandCounter)
        // Null numbers are written as 0 because writeDouble, writeLong and writeInt need non-null
        // values.
        dest.writeDouble(skPrice ?: 0.0)
        dest.writeDouble(strikePrice ?: 0.0)
        dest.writeString(displaySkPrice)
        dest.writeDouble(mrp)
        dest.writeString(displayMrp)
        dest.writeString(discountText)
        dest.writeParcelable(gradeInfo, flags)
        dest.writeString(priceDescription)
        dest.writeParcelable(sellerInfo, flags)
        dest.writeInt(moq)
        dest.writeString(moqUnit)
        dest.writeTypedList(containers)
        dest.writeString(subCategory)
        dest.writeLong(subCategoryId ?: 0L)
        dest.writeString(superCategory)
        dest.writeLong(superCategoryId ?: 0L)
        dest.writeString(coreSubCategory)
        dest.writeLong(coreSubCategoryId ?: 0L)
        dest.writeString(category)
        dest.writeLong(mainCategoryId ?: 0L)
        dest.writeString(sizeChartImageUrl)
        dest.writeString(displayTag)
        dest.writeString(imageUrl)
        dest.writeString(retailMargin)
        dest.writeString(articleCode)
        dest.writeString(sellerMOQ)
        dest.writeByte(if (isSergeApplied) 1.toByte() else 0)
        dest.writeByte(if (isVariableCostApplied) 1.toByte() else 0)
        dest.writeByte(if (isLeather) 1.toByte() else 0)
        dest.writeByte(if (isBrand) 1.toByte() else 0)
        dest.writeByte(if (isDiscountApplied) 1.toByte() else 0)
        dest.writeInt(lotSize ?: 0)
    }

    /**
     * Sorts in descending priority: a container with priority 5 comes before one with 2, and a
     * null container or null priority counts as 0. Being inner, it needs a ProductDetailsV2New
     * instance to create.
     */
    inner class PrioritySorter : Comparator<ProductDetailContainer?> {
        override fun compare(left: ProductDetailContainer?, right: ProductDetailContainer?): Int {
            return (right?.priority ?: 0).compareTo(left?.priority ?: 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsV2New> = object : Parcelable.Creator<ProductDetailsV2New> {
            override fun createFromParcel(source: Parcel): ProductDetailsV2New {
                return ProductDetailsV2New(source)
            }

            override fun newArray(size: Int): Array<ProductDetailsV2New?> {
                return arrayOfNulls(size)
            }
        }
    }

}
