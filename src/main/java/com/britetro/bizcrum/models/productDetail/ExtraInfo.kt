/*
 * Pairs an icon string with a title and moves them between Android components through a Parcel,
 * reading and writing the two strings in the same order. Two derived flags inspect the strings'
 * contents, and toString shows only the icon.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable

open class ExtraInfo : Parcelable {
    var icon: String? = null
    var title: String? = null

    constructor(icon: String?, title: String?) {
        this.icon = icon
        this.title = title
    }

    constructor() {}
    /**
     * Reads fields in the order writeToParcel writes them: icon, then title.
     */
    protected constructor(`in`: Parcel) {
        icon = `in`.readString()
        title = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
    }

    /**
     * True when icon or title contains a minus sign, or icon contains "Due" or "due"; for example
     * icon "-50" gives true, and icon "Paid" with title "Total" gives false.
     */
    val isANegativeNumber: Boolean
        get() = (icon != null && icon!!.contains("-")) || title?.contains("-") == true || icon?.contains("Due") == true || icon?.contains("due") == true
    val isBijnisCash: Boolean
        get() = icon != null && icon!!.contains("Bijnis Cash")

    override fun toString(): String {
        return "" + icon
    }

    companion object {
        fun createInstance(icon: String?, title: String?): ExtraInfo {
            val info = ExtraInfo()
            info.icon = icon
            info.title = title
            return info
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraInfo> = object : Parcelable.Creator<ExtraInfo> {
            override fun createFromParcel(source: Parcel): ExtraInfo? {
                return ExtraInfo(source)
            }

            override fun newArray(size: Int): Array<ExtraInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
