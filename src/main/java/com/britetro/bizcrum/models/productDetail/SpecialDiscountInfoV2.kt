/*
 * Carries three optional text fields about a special discount and makes them Parcelable. The
 * parcel constructor reads the strings in the same order writeToParcel writes them: description,
 * message, title.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SpecialDiscountInfoV2(
    var description: String? = null,
    var message: String? = null,
    var title: String? = null
) :
    Parcelable {
    /**
     * The order of these reads must match writeToParcel; swapping two would quietly exchange their
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(message)
        parcel.writeString(title)
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Parcelable
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<SpecialDiscountInfoV2> {
        override fun createFromParcel(parcel: Parcel): SpecialDiscountInfoV2 {
            return SpecialDiscountInfoV2(parcel)
        }

        override fun newArray(size: Int): Array<SpecialDiscountInfoV2?> {
            return arrayOfNulls(size)
        }
    }
}
