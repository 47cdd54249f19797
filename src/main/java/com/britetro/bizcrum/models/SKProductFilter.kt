/*
 * A Gson-mapped, parcelable filter of a name and its tags; the parcel holds Selectable's state
 * first, then filterName, then tags, and the constructors read it back in that order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SKProductFilter(@SerializedName("filterName") var filterName: String?=null, @SerializedName("tags") var tags: ArrayList<String>?=null):Selectable() {
    // Selectable's two flags come first, as writeToParcel writes them first.
    constructor(parcel: Parcel) : this(parcel.readByte().toInt() != 0, parcel.readByte().toInt() != 0, parcel)

    /**
     * The flags are read before this delegation reads the strings, and are set afterwards because
     * the data class constructor takes only the name and tags.
     */
    private constructor(isSelected: Boolean, isTempSelected: Boolean, parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()) {
        this.isSelected = isSelected
        this.isTempSelected = isTempSelected
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order must be mirrored in the reading constructors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(filterName)
        dest.writeStringList(tags)
    }

    companion object CREATOR : Parcelable.Creator<SKProductFilter> {
        override fun createFromParcel(parcel: Parcel): SKProductFilter {
            return SKProductFilter(parcel)
        }

        override fun newArray(size: Int): Array<SKProductFilter?> {
            return arrayOfNulls(size)
        }
    }

}
