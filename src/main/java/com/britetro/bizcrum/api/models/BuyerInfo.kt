/*
 * Holds a buyer's title and address, with Gson filling the address from the JSON key
 * deliveryAddress, and makes the pair Parcelable. writeToParcel writes the title and then the
 * address, and CREATOR reads them back in that order through the private constructor.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

data class BuyerInfo(
    var title: String? = null,
    @SerializedName("deliveryAddress")
    var address : String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(address)
    }

    /**
     * Returns 0 because neither field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyerInfo> = object : Parcelable.Creator<BuyerInfo> {
            override fun createFromParcel(source: Parcel): BuyerInfo? {
                return BuyerInfo(source)
            }

            override fun newArray(size: Int): Array<BuyerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
