/*
 * Adds a rebuy flag to the base item and makes it Parcelable, writing the flag after the base
 * fields.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class MarketingBanner : BaseItem {

    var showInRebuy: Boolean = false

    constructor() : super()

    /**
     * The base constructor reads its fields first, then this reads the flag as one byte. The order
     * must match writeToParcel. Any nonzero byte means true.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        showInRebuy = `in`.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte((if (showInRebuy) 1 else 0).toByte())
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable unmarshalling
         * looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MarketingBanner> = object : Parcelable.Creator<MarketingBanner> {
            override fun createFromParcel(source: Parcel): MarketingBanner? {
                return MarketingBanner(source)
            }

            override fun newArray(size: Int): Array<MarketingBanner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
