/*
 * Extends the brand list request with an int type and a category-agnostic flag, and parcels them
 * after the parent's fields.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

class BrandHomeRequest : BrandListRequest {
    var type = 0
    var categoryAgnostic = false

    /**
     * The parent's fields must be written first, because the private constructor lets super read
     * them before reading type and then the flag; changing either order breaks the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(type)
        dest.writeByte((if (categoryAgnostic) 1 else 0).toByte())
    }

    constructor() : super()

    private constructor(`in`: Parcel) : super(`in`) {
        type = `in`.readInt()
        categoryAgnostic = `in`.readByte().toInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandHomeRequest> =
            object : Parcelable.Creator<BrandHomeRequest> {
                override fun createFromParcel(source: Parcel): BrandHomeRequest {
                    return BrandHomeRequest(source)
                }

                override fun newArray(size: Int): Array<BrandHomeRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
