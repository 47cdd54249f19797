/*
 * Extends BaseFilter with a list of integer tags and parcels it after the parent's own fields;
 * CREATOR rebuilds it through the Parcel constructor.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

open class PriceFilter : BaseFilter {
    var tags: MutableList<Int>? = null

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parent fields go first and tags last; the Parcel constructor reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(tags)
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        // Starts from an empty list before reading, so tags is a list here rather than null.
        tags = ArrayList()
        `in`.readList(tags as ArrayList<Int?>, Int::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceFilter?> =
            object : Parcelable.Creator<PriceFilter?> {
                override fun createFromParcel(source: Parcel): PriceFilter? {
                    return PriceFilter(source)
                }

                override fun newArray(size: Int): Array<PriceFilter?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
