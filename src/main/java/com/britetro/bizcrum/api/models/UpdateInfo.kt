/*
 * Carries an update prompt's settings across Android Parcels: writeToParcel writes the eight
 * fields in declaration order, and CREATOR rebuilds them through the private Parcel constructor,
 * which reads them in that same order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class UpdateInfo(
    var buildNumber: Long = 0L,

    var isForceUpdate: Boolean = false,

    var skipCount: Int = 0,

    var style: String? = null,

    var title: String? = null,

    var message: String? = null,

    var showBannerAfterSkip: Boolean = false,

    var doNotShowInThisSession: Boolean = false

) : Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly, because a Parcel holds no field names
     * and one swapped read shifts every value after it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    fun hasZeroSkipCount() = skipCount == 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(buildNumber)
        // Each Boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte(if (isForceUpdate) 1 else 0)
        dest.writeInt(skipCount)
        dest.writeString(style)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeByte(if (showBannerAfterSkip) 1 else 0)
        dest.writeByte(if (doNotShowInThisSession) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateInfo> = object : Parcelable.Creator<UpdateInfo> {
            override fun createFromParcel(source: Parcel): UpdateInfo {
                return UpdateInfo(source)
            }

            override fun newArray(size: Int): Array<UpdateInfo?> {
                return arrayOfNulls(size)
            }
        }

        const val STYLE_DEFAULT = "STYLE_DEFAULT"
        const val STYLE_POPUP = "STYLE_POPUP"
        const val STYLE_BANNER = "STYLE_BANNER"
    }
}
