/*
 * Seller model built on BaseItem that Android can pass between components as a Parcelable.
 * writeToParcel first lets BaseItem write its own fields, then appends this class's fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. Only the fields written here survive a round trip; the rest come back with their
 * defaults.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class SkSeller : BaseItem {
    var location: String? = null

    var locationColor: String? = null

    var profileType: String? = null

    var count: Int = 0

    var shopBgURL : String? = null

    var variantList: List<SkVariantV2>? = null

    var brandTrading: BrandMall? = null

    var haveBrandTrading: Boolean? = null

    var nonBrand: BrandMall? = null

    var haveNonBrand: Boolean? = null

    var displayName:String ? = null

    var rating:String ? = null

    var ratingColor:String ? = null

    var promoInfo: PromoItem? = null

    var specialDiscountInfo: SpecialDiscountInfo? = null

    constructor() : super()

    override fun describeContents(): Int = 0

    /**
     * brandTrading, nonBrand, their have-flags and displayName are not written, so a copy rebuilt
     * from this parcel holds null for them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.location)
        dest.writeString(this.locationColor)
        dest.writeString(this.profileType)
        dest.writeInt(this.count)
        dest.writeString(this.shopBgURL)
        // The list is written as typed entries, so reading it back needs SkVariantV2.CREATOR
        // rather than a class loader.
        dest.writeTypedList(this.variantList)
        dest.writeString(this.rating)
        dest.writeString(this.ratingColor)
        dest.writeParcelable(this.promoInfo, flags)
        dest.writeParcelable(this.specialDiscountInfo, flags)
    }

    /**
     * The reads must match writeToParcel one for one. Reordering or adding a field on only one
     * side shifts every later read onto the wrong bytes.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        this.location = parcel.readString()
        this.locationColor = parcel.readString()
        this.profileType = parcel.readString()
        this.count = parcel.readInt()
        this.shopBgURL = parcel.readString()
        this.variantList = parcel.createTypedArrayList(SkVariantV2.CREATOR)
        this.rating = parcel.readString()
        this.ratingColor = parcel.readString()
        this.promoInfo = parcel.readParcelable<PromoItem>(PromoItem::class.java.classLoader)
        this.specialDiscountInfo = parcel.readParcelable<SpecialDiscountInfo>(SpecialDiscountInfo::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkSeller> = object : Parcelable.Creator<SkSeller> {
            override fun createFromParcel(source: Parcel): SkSeller = SkSeller(source)
            override fun newArray(size: Int): Array<SkSeller?> = arrayOfNulls(size)
        }
    }

}
