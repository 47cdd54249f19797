package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SKProductFilter(@SerializedName("filterName") var filterName: String?=null, @SerializedName("tags") var tags: ArrayList<String>?=null):Selectable() {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList()) {
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written before tags because the Parcel constructor reads a string, then a string list;
        // changing the order on one side alone misaligns the fields.
        dest.writeString(filterName)
        dest.writeStringList(tags)
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SKProductFilter> {
        override fun createFromParcel(parcel: Parcel): SKProductFilter {
            return SKProductFilter(parcel)
        }

        override fun newArray(size: Int): Array<SKProductFilter?> {
            return arrayOfNulls(size)
        }
    }

}
