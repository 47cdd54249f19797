/*
 * Models a named filter that can be shown or hidden and carried in a Parcel on top of the
 * Selectable state it inherits; CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class BaseFilter: Selectable {

    var show = false

    var name: String? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    override fun toString(): String = "name: $name, show: $show"

    constructor() : super()

    protected constructor(parcel: Parcel) : super(parcel) {
        name = parcel.readString()
        show = parcel.readByte() != 0.toByte()
    }

    /**
     * Write order must match the Parcel constructor: Selectable's fields, then name, then show as
     * one byte, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeByte(if (show) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<BaseFilter> = object : Parcelable.Creator<BaseFilter> {
            override fun createFromParcel(source: Parcel): BaseFilter = BaseFilter(source)
            override fun newArray(size: Int): Array<BaseFilter?> = arrayOfNulls(size)
        }
    }
}
