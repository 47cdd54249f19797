/*
 * Parcelable numeric range with minimum, maximum, step, selected and default values, layered on
 * Selectable's own parcelled state. writeToParcel and the protected Parcel constructor work as a
 * pair: the superclass part goes first, then the five ints in one fixed order, and CREATOR
 * rebuilds an instance through that constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class Units : Selectable {
    var min = 0
    var max = 0
    var interval = 0
    var selectedValue = 0
    var defaultValue = 0

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reading constructor exactly, because a Parcel stores no field
     * names and a swapped pair would mix values without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(min)
        dest.writeInt(max)
        dest.writeInt(interval)
        dest.writeInt(selectedValue)
        dest.writeInt(defaultValue)
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        min = `in`.readInt()
        max = `in`.readInt()
        interval = `in`.readInt()
        selectedValue = `in`.readInt()
        defaultValue = `in`.readInt()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Units> = object : Parcelable.Creator<Units> {
            override fun createFromParcel(source: Parcel): Units {
                return Units(source)
            }

            override fun newArray(size: Int): Array<Units?> {
                return arrayOfNulls(size)
            }
        }
    }
}
