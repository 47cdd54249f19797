/*
 * Parcelable tag record with an id, type, name and description, plus a check for whether its type
 * equals the CleverTap tag type. The class is open, and its protected parcel constructor lets
 * subclasses restore the same fields.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class GTag() : Parcelable {
    var code: Int = 0
    var id: String? = null
    var type: String? = null
    var name: String? = null
    var description: String? = null

    /**
     * Reads the four strings in the exact order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    protected constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        type = parcel.readString()
        name = parcel.readString()
        description = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null type gives false rather than throwing.
     */
    val isCleverTapTag: Boolean
        get() = TAG_TYPE_CLEVER_TAP == type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        var TAG_TYPE_CLEVER_TAP: String = "clevertap"

        @JvmField
        val CREATOR: Parcelable.Creator<GTag> = object : Parcelable.Creator<GTag> {
            override fun createFromParcel(parcel: Parcel): GTag {
                return GTag(parcel)
            }

            override fun newArray(size: Int): Array<GTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
