/*
 * Carries one order-tracking step and flattens it into an Android Parcel, reading fields back in
 * the same order they are written.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

data class TrackOrderItem @JvmOverloads constructor(

    var title: String?,

    var date: String?,

    var icon: String?,

    var active: Boolean,

    var highlight: Boolean,

    var textColor: String? = null,

    var list: List<KeyValuePair>? = null

) : Parcelable {

    /**
     * Must read fields in the order writeToParcel writes them; a mismatch shifts every later
     * value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        ArrayList<KeyValuePair>().apply {
            // Always builds a new ArrayList, so a list written as null is restored empty rather
            // than null.
            parcel.readList(this, KeyValuePair::class.java.classLoader)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(icon)
        // Each Boolean takes one byte, 1 or 0; reading treats any nonzero byte as true.
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeByte(if (highlight) 1 else 0)
        parcel.writeString(textColor)
        parcel.writeList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackOrderItem> = object : Parcelable.Creator<TrackOrderItem> {
            override fun createFromParcel(source: Parcel): TrackOrderItem {
                return TrackOrderItem(source)
            }

            override fun newArray(size: Int): Array<TrackOrderItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
