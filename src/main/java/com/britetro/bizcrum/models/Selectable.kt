/*
 * Base class for list items that carry a committed selection flag and a temporary one. Both flags
 * are parcelled as single bytes (1 for true, 0 for false), with isSelected first. Subclasses call
 * the Parcel constructor and super.writeToParcel before handling their own fields, so this order
 * is shared.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class Selectable : Parcelable, Cloneable {
    var isSelected = false
    var isTempSelected = false

    constructor() {}
    /**
     * Sets the temporary flag equal to the committed one.
     */
    constructor(isSelected: Boolean) {
        this.isSelected = isSelected
        isTempSelected = isSelected
    }

    protected constructor(`in`: Parcel) {
        isSelected = `in`.readByte().toInt() != 0
        isTempSelected = `in`.readByte().toInt() != 0
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (isSelected) 1 else 0).toByte())
        dest.writeByte((if (isTempSelected) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<Selectable> {
        override fun createFromParcel(parcel: Parcel): Selectable {
            return Selectable(parcel)
        }

        override fun newArray(size: Int): Array<Selectable?> {
            return arrayOfNulls(size)
        }
    }
}
