/*
 * Adds three display flags to BaseItem and carries them through a Parcel. The parent's fields come
 * first in both directions: super(parcel) reads them and super.writeToParcel writes them. The
 * three flags follow as bytes in the fixed order sideMenu, toolbar, showNewTag.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.BaseItem

class AppOffers : BaseItem {
    var sideMenu = false
    var toolbar = false
    var showNewTag = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppOffers> = object : Parcelable.Creator<AppOffers> {
            override fun createFromParcel(source: Parcel): AppOffers {
                return AppOffers(source)
            }

            override fun newArray(size: Int): Array<AppOffers?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel): super(parcel) {
        // Any non-zero byte reads as true. These reads must match the write order in
        // writeToParcel.
        sideMenu = parcel.readByte() != 0.toByte()
        toolbar = parcel.readByte() != 0.toByte()
        showNewTag = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (sideMenu) 1 else 0)
        dest.writeByte(if (toolbar) 1 else 0)
        dest.writeByte(if (showNewTag) 1 else 0)
    }
}
