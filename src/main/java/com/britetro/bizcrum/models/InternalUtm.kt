/*
 * Parcelable holder for three optional UTM strings (terms, content, brand), each of which may be
 * null. writeToParcel and the Parcel constructor must keep the same order, terms then content then
 * brand, or the values land in the wrong fields.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

class InternalUtm(
        var utmTerms: String? = null,
        var utmContent: String? = null,
        var utmBrand: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(utmTerms)
        dest.writeString(utmContent)
        dest.writeString(utmBrand)
    }

    /**
     * Builds an empty object through the primary constructor, then fills it in write order.
     */
    protected constructor(parcel: Parcel) : this() {
        utmTerms = parcel.readString()
        utmContent = parcel.readString()
        utmBrand = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalUtm> = object : Parcelable.Creator<InternalUtm> {
            override fun createFromParcel(source: Parcel): InternalUtm? {
                return InternalUtm(source)
            }

            override fun newArray(size: Int): Array<InternalUtm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
