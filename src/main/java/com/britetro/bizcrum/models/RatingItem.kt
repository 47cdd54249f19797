/*
 * A BaseItem that carries one rating string through Android parcels.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class RatingItem : BaseItem {
    var rating: String? = null
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only rating, and the parcel constructor reads that string back as its one value, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rating)
    }

    protected constructor(`in`: Parcel) {
        rating = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingItem?> = object : Parcelable.Creator<RatingItem?> {
            override fun createFromParcel(source: Parcel): RatingItem? {
                return RatingItem(source)
            }

            override fun newArray(size: Int): Array<RatingItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
