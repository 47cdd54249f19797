/*
 * Key paired with a list of strings and an integer priority, passed between components as a
 * Parcelable. The class is open so it can be subclassed. Parcel order is key, list, then priority.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class KeyValueItemV3(var key: String? = null, var value: ArrayList<String>? = null) : Parcelable {
    /**
     * May be set to null, but writeToParcel writes 0 in that case, so null comes back from a
     * parcel as 0.
     */
    var priority: Int? = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "" + key
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        // A null list is written in a form that createStringArrayList reads back as null.
        dest.writeStringList(value)
        dest.writeInt(priority ?: 0)
    }

    protected constructor(parcel: Parcel) : this() {
        key = parcel.readString()
        value = parcel.createStringArrayList()
        priority = parcel.readInt()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KeyValueItemV3> = object : Parcelable.Creator<KeyValueItemV3> {
            override fun createFromParcel(source: Parcel): KeyValueItemV3? {
                return KeyValueItemV3(source)
            }

            override fun newArray(size: Int): Array<KeyValueItemV3?> {
                return arrayOfNulls(size)
            }
        }
    }
}
