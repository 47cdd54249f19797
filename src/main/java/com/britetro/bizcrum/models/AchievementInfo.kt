/*
 * Holds an optional title and an optional list of BasicInfo and passes them between Android
 * components as a Parcelable. writeToParcel writes the title and then the list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.api.models.BasicInfo

data class AchievementInfo(var title: String? = null, var list: List<BasicInfo>? = null) : Parcelable {
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        // The list starts as an empty ArrayList that readList fills, so the list is never null
        // after unparcelling, even when a null list was written.
        list = ArrayList()
        parcel.readList(list as ArrayList<BasicInfo?>, BasicInfo::class.java.classLoader)
    }

    fun hasData(): Boolean {
        return list != null && !list!!.isEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AchievementInfo> {
        override fun createFromParcel(parcel: Parcel): AchievementInfo {
            return AchievementInfo(parcel)
        }

        override fun newArray(size: Int): Array<AchievementInfo?> {
            return arrayOfNulls(size)
        }
    }
}
