/*
 * Holds one product's detail data, filled by Gson through the annotated JSON keys or rebuilt from
 * a Parcel, plus lookup helpers used by screens. The Parcel path is a strict pair: writeToParcel
 * writes a fixed sequence and the protected constructor reads the same sequence back, so adding,
 * removing or reordering any field must change both in step. The helpers search variants for the
 * chosen colour, search description entries by key, and derive display values such as the
 * canonical title and the rounded price. Only some fields go into the parcel, so an instance
 * rebuilt from one comes back with the others at their defaults.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BasicInfo
import com.britetro.bizcrum.api.models.ReturnPolicyInfo
import com.britetro.bizcrum.models.productDetail.ProductDetailContainer
import com.britetro.bizcrum.tools.Methods

@StabilityInferred(parameters = 0)
open class ProductDetails : Parcelable {
    /**
     * Defaults to true for new instances and is the first value written to and read from the
     * parcel, as a single byte.
     */
    var showPriceFeedback: Boolean = true
    var achievementInfo: AchievementInfo? = null
        set(achievementInfo) {
            field = achievementInfo
        }

    /**
     * The JSON key "color" fills this field; it is not written to the parcel, so it is null after
     * a parcel round trip.
     */
    @SerializedName("color")
    var colorInfo: ColorInfo? = null
    var delivery: Delivery? = null
        set(delivery) {
            field = delivery
        }
    /**
     * The setter is private and the field is not parcelled, so hasDisplayTag reports false on any
     * instance rebuilt from a Parcel.
     */
    var displayTag: String? = null
        private set
    var imageUrl: String? = null
        set(imageUrl) {
            field = imageUrl
        }
    var packagingInfoList: List<BasicInfo>? = null
    var returnPolicyInfo: ReturnPolicyInfo? = null
    var sellerDiscounts: List<SpecialDiscountInfo>? = null
        private set
    /**
     * This field is reachable only through getSetSize and setSetSize, and it is not parcelled.
     */
    private var setSize: List<SetSize>? = null
    var ratingInfo: Rating? = null
    var isNew: Boolean = false
    var id: Long = 0
    var coreSubCategory: String? = null
        private set
    var productScore: Double = 0.toDouble()
        private set
    var variantTag: String? = null
        private set

    /**
     * The JSON key "productID" fills this field; the separate id field is not tied to it and is
     * parcelled on its own.
     */
    @SerializedName("productID")
    var productId: Long = 0
    var nextProductId: Long = 0
    var prevProductId: Long = 0
    var category: String? = null
        set(category) {
            field = category
        }
    var subCategory: String? = null
        set(subCategory) {
            field = subCategory
        }
    var superCategory: String? = null
        set(superCategory) {
            field = superCategory
        }
    var isBranded: Boolean = false
        set(branded) {
            field = branded
        }
    var isLeather: Boolean = false
        set(leather) {
            field = leather
        }
    var title: String? = null
        set(title) {
            field = title
        }
    var subTitle: String? = null
        set(subTitle) {
            field = subTitle
        }
    var brandCounter: String? = null
        set(brandCounter) {
            field = brandCounter
        }
    var skPrice: Double = 0.toDouble()
        set(skPrice) {
            field = skPrice
        }
    var priceDescription: String? = null
        set(priceDescription) {
            field = priceDescription
        }
    var mrp: Double = 0.toDouble()
    var moq: Int = 0
        set(moq) {
            field = moq
        }
    var moqInfo: String? = null
        set(moqInfo) {
            field = moqInfo
        }
    var lotSize: Int = 0
        set(lotSize) {
            field = lotSize
        }
    var bulkSKPrice: Int = 0
        set(bulkSKPrice) {
            field = bulkSKPrice
        }
    var minLeadTime: Int = 0
        set(minLeadTime) {
            field = minLeadTime
        }
    var bulkMOQ: String? = null
        set(bulkMOQ) {
            field = bulkMOQ
        }
    var cartonCount: Units? = null
        set(cartonCount) {
            field = cartonCount
        }
    var sellType: Int = 0
        set(sellType) {
            field = sellType
        }
    var includeColor: Boolean = false
    var isEditable: Boolean = false
    var freeze: Boolean = false

    var images: List<String>? = null
        set(images) {
            field = images
        }
    /**
     * The field is written and read through the parcel and changed by setSellerName, but
     * getSellerName never reads it and takes the seller's title instead.
     */
    private var sellerName: String? = null
    var sellerLocation: String? = null
        set(sellerLocation) {
            field = sellerLocation
        }
    var sellerMOQ: String? = null
        set(sellerMOQ) {
            field = sellerMOQ
        }
    var leadTime: String? = null
        set(leadTime) {
            field = leadTime
        }
    var taxInfo: String? = null
        set(taxInfo) {
            field = taxInfo
        }

    var variants: ArrayList<VariantColor>? = null
        set(variants) {
            field = variants
        }
    var description: List<Description>? = null
        set(description) {
            field = description
        }
    var containers: ArrayList<ProductDetailContainer>? = null


    var seller: SkSeller? = null
        set(seller) {
            field = seller
        }


    var bulkMOQPairs: Int? = null
        set(bulkMOQPairs) {
            field = bulkMOQPairs
        }
    var imageDisclaimer: String? = null
        set(imageDisclaimer) {
            field = imageDisclaimer
        }
    var retailMargin: String? = null
        set(retailMargin) {
            field = retailMargin
        }
    var productDescription: String? = null
        set(productDescription) {
            field = productDescription
        }
    var moqUnit: String? = null
        set(moqUnit) {
            field = moqUnit
        }
    var setConfiguration: Int = 0
    var isCombo: Int = 0

    var sizeChartImageUrl: String? = null
        set(sizeChartImageUrl) {
            field = sizeChartImageUrl
        }

    var gradeid : Int = 0

    /**
     * The constructor and this default both give "Grade 1" when no grade name is present.
     */
    var gradeName: String = "Grade 1"

    /**
     * Gives Gson and callers an instance that holds the field defaults declared above.
     */
    constructor()

    /**
     * Reads values in exactly the order writeToParcel writes them; a single mismatch shifts every
     * later read onto the wrong bytes.
     */
    protected constructor(`in`: Parcel) {
        // These two assignments restore the declared defaults before reading, because this
        // constructor path does not run the property initialisers.
        showPriceFeedback = true
        gradeName = "Grade 1"
        showPriceFeedback = `in`.readByte().toInt() != 0
        id = `in`.readLong()
        productId = `in`.readLong()
        nextProductId = `in`.readLong()
        prevProductId = `in`.readLong()
        category = `in`.readString()
        subCategory = `in`.readString()
        superCategory = `in`.readString()
        isBranded = `in`.readByte().toInt() != 0
        isLeather = `in`.readByte().toInt() != 0
        title = `in`.readString()
        subTitle = `in`.readString()
        brandCounter = `in`.readString()
        skPrice = `in`.readDouble()
        priceDescription = `in`.readString()
        mrp = `in`.readDouble()
        moq = `in`.readInt()
        moqInfo = `in`.readString()
        lotSize = `in`.readInt()
        bulkSKPrice = `in`.readInt()
        minLeadTime = `in`.readInt()
        bulkMOQ = `in`.readString()
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // found.
        cartonCount = `in`.readParcelable(Units::class.java.classLoader)
        sellType = `in`.readInt()
        includeColor = `in`.readByte().toInt() != 0
        isEditable = `in`.readByte().toInt() != 0
        freeze = `in`.readByte().toInt() != 0
        images = `in`.createStringArrayList()
        sellerName = `in`.readString()
        sellerLocation = `in`.readString()
        sellerMOQ = `in`.readString()
        leadTime = `in`.readString()
        taxInfo = `in`.readString()
        variants = `in`.createTypedArrayList(VariantColor.CREATOR)
        description = `in`.createTypedArrayList(Description.CREATOR)
        containers = `in`.createTypedArrayList(ProductDetailContainer.CREATOR)
        seller = `in`.readParcelable(SkSeller::class.java.classLoader)
        // writeToParcel stores a null bulkMOQPairs as 0, so a null value comes back as 0 and not
        // as null.
        bulkMOQPairs = `in`.readInt()
        imageDisclaimer = `in`.readString()
        // The list is always created here, so after unparcelling sellerDiscounts is never null,
        // even when null was written.
        val discounts = ArrayList<SpecialDiscountInfo>()
        `in`.readList(discounts, SpecialDiscountInfo::class.java.classLoader)
        sellerDiscounts = discounts
        retailMargin = `in`.readString()
        productDescription = `in`.readString()
        moqUnit = `in`.readString()
        setConfiguration = `in`.readInt()
        isCombo = `in`.readInt()
        sizeChartImageUrl = `in`.readString()
        coreSubCategory = `in`.readString()
        productScore = `in`.readDouble()
        variantTag = `in`.readString()
        gradeid = `in`.readInt()
        // The fallback covers a null string in the parcel, giving the same default as the
        // declaration.
        gradeName = `in`.readString() ?: "Grade 1"

    }


    /**
     * Find the variant which user has selected
     * @return Variant checked or selected by user
     */
    fun findCheckedVariant(): VariantColor? {
        // A null variants list gives size 0, so the loop is skipped and the method returns null.
        val size = variants?.size ?: 0
        for (i in 0 until size) {
            val colorItem = variants!![i]
            // Returns the first variant marked either checked or selected; when several are
            // marked, list order decides which one is returned.
            if(colorItem!=null && (colorItem.checked || colorItem.isSelected)){
                return colorItem
            }
        }
        return null
    }

    fun findSole():String?{
        // Returns the value of the first description entry whose key matches KEY_SOLE, ignoring
        // case; a null list or no match gives null.
        val size = description?.size?:0
        var temp:KeyValueItem?
        for(i in 0 until size){
            temp = description!![i]
            if(temp!=null && Description.KEY_SOLE.equals(temp.key,true)){
                return temp.value
            }
        }
        return null
    }

    fun findStyle():String?{
        // Works the same way as findSole, but matches KEY_STYLE instead.
        val size = description?.size?:0
        var temp:KeyValueItem?
        for(i in 0 until size){
            temp = description!![i]
            if(temp!=null && Description.KEY_STYLE.equals(temp.key,true)){
                return temp.value
            }
        }
        return null
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Joins the title and brandCounter with a single space, but only when Methods.valid accepts
     * both, for example "Runner" and "X1" give "Runner X1"; otherwise it returns null.
     */
    fun getCanonicalTitle(): String? {
        return if (Methods.valid(title) && Methods.valid(brandCounter)) {
            "$title $brandCounter"
        } else
            null
    }

    /**
     * Returns the variants list itself, so changes made through either name are seen through the
     * other.
     */
    val colors: List<VariantColor>?
        get() = variants

    /**
     * The result depends only on seller, so it is null whenever seller is null, whatever
     * setSellerName stored.
     */
    fun getSellerName(): String? {
        return if (seller != null) seller!!.title else null
    }

    fun setSellerName(sellerName: String?) {
        this.sellerName = sellerName
    }

    fun getSetSize(): List<SetSize>? {
        return setSize
    }

    fun setSetSize(setSize: List<SetSize>?) {
        this.setSize = setSize
    }

    fun getSpecialDiscountInfos(): List<SpecialDiscountInfo>? {
        return sellerDiscounts
    }

    /**
     * Math.round rounds halves up, for example 99.5 gives 100 and 99.4 gives 99.
     */
    fun getRoundedSkPrice(): Long {
        return Math.round(skPrice)
    }

    fun hasDisplayTag(): Boolean {
        return displayTag != null
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun hasSellerInfo(): Boolean {
        return seller != null
    }

    fun isMultiColor(): Boolean {
        // The elvis operator binds tighter than the comparison, so a null list counts as 0 and the
        // result is true only for two or more variants.
        return variants?.size ?: 0 > 1
    }

    /**
     * Writes the same field that getSpecialDiscountInfos and the parcel read.
     */
    fun setSpecialDiscountInfo(specialDiscountInfo: List<SpecialDiscountInfo>?) {
        this.sellerDiscounts = specialDiscountInfo
    }



    /**
     * The write order here defines the parcel layout that the protected constructor reads;
     * booleans go in as one byte each, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (showPriceFeedback) 1 else 0).toByte())
        dest.writeLong(id)
        dest.writeLong(productId)
        dest.writeLong(nextProductId)
        dest.writeLong(prevProductId)
        dest.writeString(category)
        dest.writeString(subCategory)
        dest.writeString(superCategory)
        dest.writeByte((if (isBranded) 1 else 0).toByte())
        dest.writeByte((if (isLeather) 1 else 0).toByte())
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(brandCounter)
        dest.writeDouble(skPrice)
        dest.writeString(priceDescription)
        dest.writeDouble(mrp)
        dest.writeInt(moq)
        dest.writeString(moqInfo)
        dest.writeInt(lotSize)
        dest.writeInt(bulkSKPrice)
        dest.writeInt(minLeadTime)
        dest.writeString(bulkMOQ)
        // Nested Parcelables are passed the same flags so that they write in the same mode as this
        // object.
        dest.writeParcelable(cartonCount, flags)
        dest.writeInt(sellType)
        dest.writeByte((if (includeColor) 1 else 0).toByte())
        dest.writeByte((if (isEditable) 1 else 0).toByte())
        dest.writeByte((if (freeze) 1 else 0).toByte())
        dest.writeStringList(images)
        dest.writeString(sellerName)
        dest.writeString(sellerLocation)
        dest.writeString(sellerMOQ)
        dest.writeString(leadTime)
        dest.writeString(taxInfo)
        dest.writeTypedList(variants)
        dest.writeTypedList(description)
        dest.writeTypedList(containers)
        dest.writeParcelable(seller, flags)
        // A parcel int cannot hold null, so null is written as 0.
        dest.writeInt(bulkMOQPairs ?: 0)
        dest.writeString(imageDisclaimer)
        // writeList is untyped, which is why the reader must supply SpecialDiscountInfo's class
        // loader.
        dest.writeList(sellerDiscounts)
        dest.writeString(retailMargin)
        dest.writeString(productDescription)
        dest.writeString(moqUnit)
        dest.writeInt(setConfiguration)
        dest.writeInt(isCombo)
        dest.writeString(sizeChartImageUrl)
        dest.writeString(coreSubCategory)
        dest.writeDouble(productScore)
        dest.writeString(variantTag)
        dest.writeInt(gradeid)
        dest.writeString(gradeName)

    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when it
         * rebuilds a ProductDetails from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetails> = object : Parcelable.Creator<ProductDetails> {
            override fun createFromParcel(source: Parcel): ProductDetails {
                return ProductDetails(source)
            }

            override fun newArray(size: Int): Array<ProductDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
