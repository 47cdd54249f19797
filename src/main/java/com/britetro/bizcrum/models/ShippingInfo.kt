/*
 * Carries a shipping option's title, description, free-shipping eligibility and amount, and can be
 * passed between Android components as a parcel.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ShippingInfo(
    val title: String? = "",
    val description: String? = "",
    val eligible: Boolean? = false,
    var shippingAmount: Double? = 0.0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        // A null eligible is written as 0, so it reads back as false, never null. Likewise, a null
        // shippingAmount is written and read back as 0.0.
        dest.writeByte(if (eligible == true) 1 else 0)
        dest.writeDouble(shippingAmount ?: 0.0)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * False for both a null and an empty description.
     */
    fun hasDescription(): Boolean = (!description.isNullOrEmpty())

    /**
     * True only when eligible is exactly true. Null counts as not eligible.
     */
    fun isEligibleForFreeShipping(): Boolean = eligible == true

    companion object CREATOR : Parcelable.Creator<ShippingInfo> {
        override fun createFromParcel(parcel: Parcel): ShippingInfo {
            return ShippingInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShippingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
