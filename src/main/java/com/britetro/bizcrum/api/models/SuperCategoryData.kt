/*
 * Category entry with image URLs, title, level and id that Android can pass between components as
 * a Parcel; writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SuperCategoryData(val bgImgUrl: String? = "",
                                            val iconUrl: String? = "",
                                            var title: String? = "",
                                            val level: Int? = 0,
                                            var id: Long? = 0):Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them, so level and id come back null when null
     * was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Long::class.java.classLoader) as? Long) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgImgUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(title)
        // writeValue is used instead of writeInt or writeLong so that a null level or id survives
        // the round trip.
        parcel.writeValue(level)
        parcel.writeValue(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<SuperCategoryData> {
        override fun createFromParcel(parcel: Parcel): SuperCategoryData {
            return SuperCategoryData(parcel)
        }

        override fun newArray(size: Int): Array<SuperCategoryData?> {
            return arrayOfNulls(size)
        }
    }
}
