/*
 * Seller summary that Gson fills from JSON and that is passed between Android components as a
 * Parcelable. It is written as one long for userId followed by nine nullable strings, and it is
 * read back in the same order. The rating checks depend on the sellerRating string.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.tools.Methods

/**
 * Gson maps the JSON key "userID" to userId; the other fields use their own names as JSON keys.
 */
open class BaseSellerInfo(@SerializedName("userID")
                           var userId : Long = 0, var companyName: String? = null, var concernPerson:String? = null, var city: String? = null, var state: String?=null, var sellerMOV: String?=null, var priceRange: String?=null, var ratingColor: String?=null, var sellerRating: String?=null, var sellerType: String?=null) : Parcelable {
    /**
     * The long must be read first and the strings in parameter order, matching writeToParcel
     * exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    val userIdAsString: String
        get() = userId.toString()

    /**
     * True only when Methods.valid accepts sellerRating and the value is not the exact string "0";
     * "0.0" still counts as non-zero.
     */
    fun hasNonZeroRating(): Boolean {
        return Methods.valid(sellerRating) && !"0".equals(sellerRating, ignoreCase = true)
    }

    fun hasRating(): Boolean {
        return Methods.valid(sellerRating)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(userId)
        dest.writeString(companyName)
        dest.writeString(concernPerson)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(sellerMOV)
        dest.writeString(priceRange)
        dest.writeString(ratingColor)
        dest.writeString(sellerRating)
        dest.writeString(sellerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseSellerInfo> {
        override fun createFromParcel(parcel: Parcel): BaseSellerInfo {
            return BaseSellerInfo(parcel)
        }

        override fun newArray(size: Int): Array<BaseSellerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
