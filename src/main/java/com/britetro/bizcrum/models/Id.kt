/*
 * Holds a numeric id that Gson fills from the "id", "variantId" or "variantID" key, written to a
 * parcel as a single long and clonable; the class is open so other types can extend it.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

open class Id() : Parcelable, Cloneable {
    @SerializedName(
        value = "id",
        alternate = ["variantId", "variantID"],
    )
    var id: Long = 0

    /**
     * Protected so subclasses can chain to it; it reads the one long writeToParcel writes.
     */
    protected constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Id> =
            object : Parcelable.Creator<Id> {
                override fun createFromParcel(source: Parcel): Id? {
                    return Id(source)
                }

                override fun newArray(size: Int): Array<Id?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
