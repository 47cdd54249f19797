/*
 * A selectable quantity whose stored raw value is scaled by multiplyFactor when read but stored
 * unscaled when written. Both the raw value and the factor are parcelled after the selection
 * flags.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class SelectableUnit : Selectable {
    private var rawUnit = 0
    var multiplyFactor = 1
    /**
     * Example: a raw value of 3 with factor 4 reads as 12. Assigning 12 stores a raw value of 12,
     * which then reads as 48.
     */
    var unit: Int
        get() = rawUnit * multiplyFactor
        set(unit) {
            rawUnit = unit
        }

    constructor() {}
    constructor(unit: Int) {
        rawUnit = unit
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        rawUnit = `in`.readInt()
        multiplyFactor = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(rawUnit)
        dest.writeInt(multiplyFactor)
    }

    companion object CREATOR : Parcelable.Creator<SelectableUnit> {
        override fun createFromParcel(parcel: Parcel): SelectableUnit {
            return SelectableUnit(parcel)
        }

        override fun newArray(size: Int): Array<SelectableUnit?> {
            return arrayOfNulls(size)
        }
    }
}
