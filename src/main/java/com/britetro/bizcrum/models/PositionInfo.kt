/*
 * Carries a page and a position index as a Parcelable, so the pair can travel inside a Bundle or
 * Intent and be rebuilt through CREATOR.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class PositionInfo(var page: Int, var position: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(page)
        dest.writeInt(position)
    }

    /**
     * Reads page and then position, the order writeToParcel writes them; changing either side
     * alone would swap the two values.
     */
    protected constructor(`in`: Parcel) : this(`in`.readInt(), `in`.readInt())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PositionInfo?> =
            object : Parcelable.Creator<PositionInfo?> {
                override fun createFromParcel(source: Parcel): PositionInfo? {
                    return PositionInfo(source)
                }

                override fun newArray(size: Int): Array<PositionInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
