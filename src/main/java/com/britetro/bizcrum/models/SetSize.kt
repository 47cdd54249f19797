/*
 * Describes one selectable size option: its price fields, stock and mismatch flags, nested set
 * sizes and units. Gson fills it from JSON, and Android parcels carry it between components. The
 * parcel constructor and writeToParcel add to Selectable's parcel data and must keep the same
 * field order, because values are read back by position. makeClone reuses that pair to make a
 * copy, so only the fields that go into the parcel survive it.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
open class SetSize : Selectable, Cloneable {
    /**
     * Gson accepts either the "units" or the "unit" key for this field.
     */
    @SerializedName(value = "units", alternate = arrayOf("unit"))
    var units: Units? = null
    var name: String? = null
    var colorCode: String? = null
    var defaultSelectedUnits = 0
    var priceDescription: String = ""
    var priceIncExtraPrice = 0.0
    var extraSKPrice = 0.0

    /**
     * Bound to the JSON key "sizeID" rather than "id".
     */
    @SerializedName("sizeID")
    var id: Long = 0
    var sizeText: String? = null
    var quantityText: String? = null
    var descriptionText: String? = null
    var skPrice = 0.0
    var subtotal = 0.0
    var isHeader = false
    var outOfStock = false
    var qtyMismatch = false
    var isCombo = 0
    var setText: String? = null


    var setSizes: List<SetSize>? = null
    var setConfiguration = 0
    private var locked = false

    constructor() : super()
    constructor(id: Long, sizeText: String?, extraPrice: Double) {
        this.id = id
        this.sizeText = sizeText
        extraSKPrice = extraPrice
    }

    /**
     * Leaves id at 0. Like the other secondary constructors here, it runs Selectable's no-argument
     * constructor implicitly.
     */
    constructor(sizeText: String?, extraPrice: Double) {
        this.sizeText = sizeText
        extraSKPrice = extraPrice
    }

    /**
     * Reads Selectable's data first, then this class's fields in exactly the order writeToParcel
     * writes them. Booleans travel as one byte, and only 1 reads as true. colorCode,
     * priceDescription, priceIncExtraPrice, isCombo, setText, setSizes and setConfiguration are
     * not read and keep their defaults.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        id = `in`.readLong()
        outOfStock = `in`.readByte().toInt() == 1
        isHeader = `in`.readByte().toInt() == 1
        name = `in`.readString()
        sizeText = `in`.readString()
        quantityText = `in`.readString()
        descriptionText = `in`.readString()
        skPrice = `in`.readDouble()
        extraSKPrice = `in`.readDouble()
        subtotal = `in`.readDouble()
        defaultSelectedUnits = `in`.readInt()
        units = `in`.readParcelable(Units::class.java.classLoader)
        locked = `in`.readByte().toInt() == 1
        qtyMismatch = `in`.readByte().toInt() == 1
    }

    /**
     * Any field added here must be read at the same position in the parcel constructor. Otherwise
     * every later value shifts and is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(id)
        dest.writeByte((if (outOfStock) 1 else 0).toByte())
        dest.writeByte((if (isHeader) 1 else 0).toByte())
        dest.writeString(name)
        dest.writeString(sizeText)
        dest.writeString(quantityText)
        dest.writeString(descriptionText)
        dest.writeDouble(skPrice)
        dest.writeDouble(extraSKPrice)
        dest.writeDouble(subtotal)
        dest.writeInt(defaultSelectedUnits)
        dest.writeParcelable(units, flags)
        dest.writeByte((if (locked) 1 else 0).toByte())
        dest.writeByte((if (qtyMismatch) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    // Copies this instance by writing it to a parcel and reading it back
    fun makeClone(): SetSize? {
        val inputParcel = Parcel.obtain()
        writeToParcel(inputParcel, 0)
        // Rewinds to the start so reading begins at the first written value rather than at the end
        // of the data.
        inputParcel.setDataPosition(0)
        // The parcel is recycled only after the new instance has been built from it.
        return CREATOR.createFromParcel(inputParcel).also { inputParcel.recycle() }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // Delegates to Selectable's clone and, unlike makeClone, does not go through a parcel.
        return super<Selectable>.clone()
    }

    /**
     * Read-only alias that returns extraSKPrice.
     */
    val extraPrice: Double
        get() = extraSKPrice

    override fun toString(): String {
        return "id = " + id + ", sizeText = " + sizeText
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetSize> = object : Parcelable.Creator<SetSize> {
            override fun createFromParcel(source: Parcel): SetSize {
                return SetSize(source)
            }

            override fun newArray(size: Int): Array<SetSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
