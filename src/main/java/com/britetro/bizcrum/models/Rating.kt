/*
 * Pairs a title with a float rating and parcels them as a string followed by a float. The
 * protected Parcel constructor reads them back in that order, and CREATOR calls it.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

open class Rating (
        var title: String? = null,

        var rating: Float = 0F

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeFloat(rating)
    }

    /**
     * Protected, and the class is open, so a subclass can chain to it; CREATOR itself always
     * builds a plain Rating.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString(), `in`.readFloat())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {
            override fun createFromParcel(source: Parcel): Rating {
                return Rating(source)
            }

            override fun newArray(size: Int): kotlin.Array<Rating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
