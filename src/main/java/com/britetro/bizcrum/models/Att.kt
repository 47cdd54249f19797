/*
 * Holds one product as Gson reads it and passes it between Android components as a Parcelable.
 * writeToParcel and the parcel constructor must read and write the same fields in exactly the same
 * order, because a Parcel carries no field names and any mismatch shifts every later value.
 * Several fields are never parcelled: productOwner, brandMallLogo, imageUrl, delivery, isNew,
 * returnPolicyInfo, achievementInfo, packagingInfoList, ratingInfo, colorInfo and sizeInfo. After
 * a round trip through a Parcel, those fields hold their constructor defaults. The helper getters
 * and finders only read the current fields and never change them.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.api.models.BasicInfo
import com.britetro.bizcrum.api.models.ReturnPolicyInfo
import com.britetro.bizcrum.tools.Methods

/**
 * Gson fills productId from the JSON key "productID" and colorInfo from "color". Every other
 * property uses its own name as the key. Each property has a default, so the no-argument this()
 * call used by the parcel constructor is valid.
 */
data class Att(

    var id: Long = 0,

    @SerializedName("productID")
    var productId: Long = 0,

    var nextProductId: Long = 0,

    var prevProductId: Long = 0,

    var superCategory: String? = null,

    var category: String? = null,

    var subcategory: String? = null,

    var isBranded: Boolean = false,

    var isLeather: Boolean = false,

    var title: String? = null,

    var productOwner: String? = null,

    var subTitle: String? = null,

    var brandCounter: String? = null,

    var brandName: String? = null,

    var productName: String? = null,

    var skPrice: Double = 0.0,

    var priceDescription: String? = null,

    var mrp: Double = 0.0,

    var moq: Int = 0,

    var moqInfo: String? = null,

    var lotSize: Int = 0,

    var bulkSKPrice: Int = 0,

    var minLeadTime: Int = 0,

    var moqUnit: String? = null,

    var retailMargin: String? = null,

    var bulkMOQPairs: Int? = null,

    var bulkMOQ: String? = null,

    var cartonCount: Units? = null,

    var brandMallLogo: String? = null,

    var sellType: Int = 0,

    var includeColor: Boolean = false,

    var isEditMode: Boolean = false,

    var freeze: Boolean = false,

    var images: List<String>? = null,

    var sellerName: String? = null,

    var sellerLocation: String? = null,

    var sellerMOQ: String? = null,

    var leadTime: String? = null,

    var taxInfo: String? = null,

    var variants: ArrayList<VariantColor>? = null,

    var description: List<Description>? = null,

    var imageUrl: String? = null,

    var seller: SkSeller? = null,

    var delivery: Delivery? = null,

    var imageDisclaimer: String? = null,

    var sellerDiscounts: List<SpecialDiscountInfo>? = null,

    var isNew: Boolean = false,

    var returnPolicyInfo: ReturnPolicyInfo? = null,

    var achievementInfo: AchievementInfo? = null,

    var packagingInfoList: List<BasicInfo>? = null,

    var productDescription: String? = null,

    var ratingInfo: Rating? = null,

    var isCombo: Int = 0,

    var setConfiguration: Int = 0,

    @SerializedName("color")
    var colorInfo: ColorInfo? = null,

    var sizeInfo: SizeInfo? = null,

    var sellerMOV: Int = 0,

    var qualityTag: String? = null,

    var groupName: String? = null

) : Parcelable {

    // Returns the variants list itself, not a copy, so changes made through either name are seen
    // by both.
    val colors: List<VariantColor>?
        get() = variants

    // Returns the same list object as sellerDiscounts.
    val specialDiscountInfos: List<SpecialDiscountInfo>?
        get() = sellerDiscounts

    // Replaces the sellerDiscounts list reference and keeps no copy of it.
    fun setSpecialDiscountInfo(sellerDiscounts: List<SpecialDiscountInfo>?) {
        this.sellerDiscounts = sellerDiscounts
    }

    // Joins title and brandCounter with one space only when both pass Methods.valid. For example,
    // "Oxford" and "X12" give "Oxford X12". If either one fails the check, the result is null
    // instead of a partial title.
    val canonicalTitle: String?
        get() = if (Methods.valid(title) && Methods.valid(brandCounter)) {
            "$title $brandCounter"
        } else null

    // Math.round on a double returns a Long and rounds halves upward. For example, 249.5 gives 250
    // and 249.49 gives 249.
    val roundedSkPrice: Long
        get() = java.lang.Math.round(skPrice)

    // Calls this() first so that every field, including the ones that are never parcelled, starts
    // at its default. It then overwrites the parcelled fields in the order writeToParcel wrote
    // them.
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        productId = parcel.readLong()
        nextProductId = parcel.readLong()
        prevProductId = parcel.readLong()
        superCategory = parcel.readString()
        category = parcel.readString()
        subcategory = parcel.readString()
        // A boolean is stored as one byte, and any nonzero byte reads back as true.
        isBranded = parcel.readByte() != 0.toByte()
        isLeather = parcel.readByte() != 0.toByte()
        title = parcel.readString()
        subTitle = parcel.readString()
        brandCounter = parcel.readString()
        skPrice = parcel.readDouble()
        priceDescription = parcel.readString()
        mrp = parcel.readDouble()
        moq = parcel.readInt()
        moqInfo = parcel.readString()
        lotSize = parcel.readInt()
        bulkSKPrice = parcel.readInt()
        minLeadTime = parcel.readInt()
        bulkMOQ = parcel.readString()
        // The class loader of Units is passed so the Parcelable can be built from its stored class
        // name.
        cartonCount = parcel.readParcelable(Units::class.java.classLoader)
        sellType = parcel.readInt()
        includeColor = parcel.readByte() != 0.toByte()
        isEditMode = parcel.readByte() != 0.toByte()
        freeze = parcel.readByte() != 0.toByte()
        images = parcel.createStringArrayList()
        sellerName = parcel.readString()
        sellerLocation = parcel.readString()
        sellerMOQ = parcel.readString()
        leadTime = parcel.readString()
        taxInfo = parcel.readString()
        variants = parcel.createTypedArrayList(VariantColor.CREATOR)
        description = parcel.createTypedArrayList(Description.CREATOR)
        seller = parcel.readParcelable(SkSeller::class.java.classLoader)
        // The writer stores a null bulkMOQPairs as 0, so this field reads back as 0 and never as
        // null.
        bulkMOQPairs = parcel.readInt()
        imageDisclaimer = parcel.readString()
        // The reader builds a fresh list every time, so sellerDiscounts is always non-null after
        // unparcelling, even if it was null before writing.
        val readDiscounts = ArrayList<SpecialDiscountInfo>()
        parcel.readList(readDiscounts, SpecialDiscountInfo::class.java.classLoader)
        sellerDiscounts = readDiscounts
        retailMargin = parcel.readString()
        productDescription = parcel.readString()
        moqUnit = parcel.readString()
        setConfiguration = parcel.readInt()
        isCombo = parcel.readInt()
        sellerMOV = parcel.readInt()
        brandName = parcel.readString()
        productName = parcel.readString()
        qualityTag = parcel.readString()
        groupName = parcel.readString()
    }

    // Scans description from the start and returns the value of the first entry whose key matches
    // Description.KEY_SOLE, ignoring case. If keys repeat, later entries are ignored. It returns
    // null when description is null or when no key matches.
    fun findSole(): String? {
        if (description != null) {
            for (i in description!!.indices) {
                val item = description!![i]
                if (Description.KEY_SOLE.equals(item.key, ignoreCase = true)) {
                    return item.value
                }
            }
        }
        return null
    }

    // Uses the same first-match, case-insensitive lookup as findSole, but with
    // Description.KEY_STYLE.
    fun findStyle(): String? {
        if (description != null) {
            for (i in description!!.indices) {
                val item = description!![i]
                if (Description.KEY_STYLE.equals(item.key, ignoreCase = true)) {
                    return item.value
                }
            }
        }
        return null
    }

    fun hasRatingInfo(): Boolean {
        return ratingInfo != null
    }

    fun hasSellerInfo(): Boolean {
        return seller != null
    }

    // It is true only when there are at least two variants. A null, empty or single-variant list
    // gives false.
    fun isMultiColor(): Boolean {
        return if (variants != null) {
            variants!!.size > 1
        } else false
    }

    override fun describeContents(): Int = 0

    // The order of writes here defines the format the parcel constructor reads. To add a field
    // safely, append it at the same position on both sides.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(productId)
        parcel.writeLong(nextProductId)
        parcel.writeLong(prevProductId)
        parcel.writeString(superCategory)
        parcel.writeString(category)
        parcel.writeString(subcategory)
        // Booleans are written as 1 or 0, which matches the nonzero test used when reading.
        parcel.writeByte(if (isBranded) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isLeather) 1.toByte() else 0.toByte())
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(brandCounter)
        parcel.writeDouble(skPrice)
        parcel.writeString(priceDescription)
        parcel.writeDouble(mrp)
        parcel.writeInt(moq)
        parcel.writeString(moqInfo)
        parcel.writeInt(lotSize)
        parcel.writeInt(bulkSKPrice)
        parcel.writeInt(minLeadTime)
        parcel.writeString(bulkMOQ)
        parcel.writeParcelable(cartonCount, flags)
        parcel.writeInt(sellType)
        parcel.writeByte(if (includeColor) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isEditMode) 1.toByte() else 0.toByte())
        parcel.writeByte(if (freeze) 1.toByte() else 0.toByte())
        parcel.writeStringList(images)
        parcel.writeString(sellerName)
        parcel.writeString(sellerLocation)
        parcel.writeString(sellerMOQ)
        parcel.writeString(leadTime)
        parcel.writeString(taxInfo)
        parcel.writeTypedList(variants)
        parcel.writeTypedList(description)
        parcel.writeParcelable(seller, flags)
        // The Int? field is written as a plain Int, so a null value becomes 0.
        parcel.writeInt(bulkMOQPairs ?: 0)
        parcel.writeString(imageDisclaimer)
        // writeList stores each element's class name, which is why reading needs the
        // SpecialDiscountInfo class loader.
        parcel.writeList(sellerDiscounts)
        parcel.writeString(retailMargin)
        parcel.writeString(productDescription)
        parcel.writeString(moqUnit)
        parcel.writeInt(setConfiguration)
        parcel.writeInt(isCombo)
        parcel.writeInt(sellerMOV)
        parcel.writeString(brandName)
        parcel.writeString(productName)
        parcel.writeString(qualityTag)
        parcel.writeString(groupName)
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks for when it
    // rebuilds an Att from a Parcel.
    companion object CREATOR : Parcelable.Creator<Att> {
        override fun createFromParcel(parcel: Parcel): Att {
            return Att(parcel)
        }

        /**
         * Android fills the new array slots later, so they start as null.
         */
        override fun newArray(size: Int): Array<Att?> {
            return arrayOfNulls(size)
        }
    }
}
