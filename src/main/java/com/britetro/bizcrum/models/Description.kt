/*
 * Adds a searchable flag to KeyValueItem and writes the Parcelable code by hand. writeToParcel
 * lets the parent write first and then appends the flag as one byte, and the parcel constructor
 * reads them back in that same order. The CREATOR companion rebuilds instances and also holds two
 * key constants.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class Description(
    var isSearchable: Boolean = false
) : KeyValueItem() {

    companion object CREATOR : Parcelable.Creator<Description> {

        @JvmField
        @Transient
        val KEY_STYLE = "Style"

        @JvmField
        @Transient
        val KEY_SOLE = "Sole"
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(parcel)
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * KeyValueItem's key and value come first, as writeToParcel writes them first. Any nonzero byte
     * reads as true.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel)

    /**
     * Reads the flag only after the key and value have been read, then sets those two on the
     * parent.
     */
    private constructor(key: String?, value: String?, parcel: Parcel) : this(
        parcel.readByte() != 0.toByte()
    ) {
        this.key = key
        this.value = value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (isSearchable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
