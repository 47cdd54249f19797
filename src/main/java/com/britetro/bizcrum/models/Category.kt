/*
 * Models a selectable category with an id and a title, which Gson fills from either a "title" or a
 * "name" key and writes back as "title", and which can be carried in a Parcel.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category(
        var id: String? = null,
        @SerializedName(value = "title", alternate = ["name"])
        var title: String? = null
): Selectable(), Parcelable {

    /**
     * Sets the inherited selection flag after the primary constructor has left id and title null.
     */
    constructor(isSelected: Boolean, id: String?, title: String?) : this() {
        this.isSelected = isSelected
        this.id = id
        this.title = title
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
    }

    /**
     * Requires a non-null title; a null title throws NullPointerException.
     */
    override fun toString(): String = title!!

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }
}
