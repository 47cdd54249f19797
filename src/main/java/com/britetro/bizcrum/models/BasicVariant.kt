/*
 * Adds an image URL and integer price to Id's state and moves both through an Android Parcel.
 * CREATOR rebuilds instances through the Parcel constructor, which must read fields in the order
 * writeToParcel writes them.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class BasicVariant(

    var imageUrl: String? = null,
    var skPrice: Int = 0,

    )  : Id() {

    // Id's field comes first in the parcel, as writeToParcel writes it first.
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel)

    /**
     * Arguments are evaluated left to right, so imageUrl is read before skPrice. The id is set
     * only after the primary constructor has finished.
     */
    private constructor(id: Long, parcel: Parcel) : this(parcel.readString(), parcel.readInt()) {
        this.id = id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(imageUrl)
        dest.writeInt(skPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicVariant> {
        override fun createFromParcel(parcel: Parcel): BasicVariant {
            return BasicVariant(parcel)
        }

        override fun newArray(size: Int): Array<BasicVariant?> {
            return arrayOfNulls(size)
        }
    }
}
