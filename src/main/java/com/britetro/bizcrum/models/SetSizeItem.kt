/*
 * Holds one size entry of a set: prices, a subtotal, default pairs and a Units value, with the
 * JSON key "sizeID" bound to id. It travels between Android components as a parcel. The parcel
 * constructor feeds the primary constructor by position, so its nine reads must match the nine
 * writes in writeToParcel. Neither side passes data to or from Selectable, so only the constructor
 * properties cross a parcel. A hand-written equals compares all of those properties.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SetSizeItem(
    @SerializedName(value = "sizeID", alternate = [])
    var id: Long = 0,
    private val name: String? = null,
    var sizeText: String? = null,
    private val quantityText: String? = null,
    var skPrice: Double = 0.0,
    var extraPrice: Double = 0.0,
    var subtotal: Double = 0.0,
    var defaultPairs: Int = 0,
    var pairs: Units? = null
) : Selectable() {

    /**
     * Starts from all defaults through the primary constructor, then sets the given values. The
     * two-argument form below leaves id at 0.
     */
    constructor(id: Long, sizeText: String?, extraPrice: Double) : this() {
        this.id = id
        this.sizeText = sizeText
        this.extraPrice = extraPrice
    }

    constructor(sizeText: String?, extraPrice: Double) : this() {
        this.sizeText = sizeText
        this.extraPrice = extraPrice
    }

    /**
     * Argument order follows the primary constructor: id, name, sizeText, quantityText, skPrice,
     * extraPrice, subtotal, defaultPairs, pairs.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readParcelable(Units::class.java.classLoader)
    )

    override fun toString(): String {
        return "id = $id, sizeText = $sizeText"
    }

    /**
     * Compares only the constructor properties, none of Selectable's state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SetSizeItem) {
            return false
        }
        if (id != other.id) {
            return false
        }
        // Null-aware comparison: two nulls are equal, while a null and a non-null value are not.
        if (if (name != null) name != other.name else other.name != null) {
            return false
        }
        if (if (sizeText != null) sizeText != other.sizeText else other.sizeText != null) {
            return false
        }
        if (if (quantityText != null) quantityText != other.quantityText else other.quantityText != null
        ) {
            return false
        }
        // Doubles are compared with compareTo, so NaN matches NaN, while 0.0 and -0.0 count as
        // different.
        if (skPrice.compareTo(other.skPrice) != 0) {
            return false
        }
        if (extraPrice.compareTo(other.extraPrice) != 0) {
            return false
        }
        if (subtotal.compareTo(other.subtotal) != 0) {
            return false
        }
        if (defaultPairs != other.defaultPairs) {
            return false
        }
        return if (pairs != null) pairs == other.pairs else other.pairs == null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(sizeText)
        dest.writeString(quantityText)
        dest.writeDouble(skPrice)
        dest.writeDouble(extraPrice)
        dest.writeDouble(subtotal)
        dest.writeInt(defaultPairs)
        dest.writeParcelable(pairs, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetSizeItem> {
        override fun createFromParcel(parcel: Parcel): SetSizeItem {
            return SetSizeItem(parcel)
        }

        override fun newArray(size: Int): Array<SetSizeItem?> {
            return arrayOfNulls(size)
        }
    }
}
