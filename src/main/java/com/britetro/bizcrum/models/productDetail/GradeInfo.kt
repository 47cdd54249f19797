/*
 * Extends BaseItem with an icon and parcels it after the base fields, so the Parcel constructor
 * and writeToParcel both handle base data first, then icon, then title.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.BaseItem

class GradeInfo : BaseItem {
    var icon: String? = null

    /**
     * The super call consumes the base part of the Parcel before icon and title are read; changing
     * the order on either side shifts every later field.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        icon = `in`.readString()
        title = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    val isANegativeNumber: Boolean
        get() = (icon != null && icon!!.contains("-")) || title?.contains("-") == true || icon?.contains("Due") == true || icon?.contains("due") == true
    val isBijnisCash: Boolean
        get() = icon != null && icon!!.contains("Bijnis Cash")

    override fun toString(): String {
        // Shows only the icon; a null icon prints as "null".
        return "" + icon
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(icon)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradeInfo> = object : Parcelable.Creator<GradeInfo> {
            override fun createFromParcel(`in`: Parcel): GradeInfo? {
                return GradeInfo(`in`)
            }

            override fun newArray(size: Int): Array<GradeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
