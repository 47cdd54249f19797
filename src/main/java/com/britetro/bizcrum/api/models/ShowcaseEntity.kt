/*
 * Parcelable model for a showcase item with an id, a name and an image URL, built on Selectable's
 * own parcel handling.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.models.Selectable

@StabilityInferred(parameters = 0)
class ShowcaseEntity : Selectable {
    /**
     * Stays 0 unless set directly or read from a parcel.
     */
    var id: Long = 0
    var entityName: String? = null
    var imageUrl: String? = null

    /**
     * The superclass reads its data first, so these three reads must follow the order
     * writeToParcel uses after super.writeToParcel.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readLong()
        entityName = parcel.readString()
        imageUrl = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(id)
        dest.writeString(entityName)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowcaseEntity> = object : Parcelable.Creator<ShowcaseEntity> {
            override fun createFromParcel(source: Parcel): ShowcaseEntity {
                return ShowcaseEntity(source)
            }

            override fun newArray(size: Int): Array<ShowcaseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
