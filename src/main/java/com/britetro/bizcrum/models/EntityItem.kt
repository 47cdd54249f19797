/*
 * Adds a dummy flag to BaseItem and makes the item Parcelable. The companion is the Parcelable
 * creator and also builds instances in code through createInstance. Reading a parcel runs
 * BaseItem's creator first, then reads one byte for isDummy, matching the order writeToParcel
 * uses.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

data class EntityItem(
    var isDummy: Boolean = false
) : BaseItem(){
    companion object CREATOR : Parcelable.Creator<EntityItem> {

        /**
         * Fields are set after construction because only isDummy is a constructor parameter.
         */
        fun createInstance(
            isDummy: Boolean,
            title: String?,
            imageUrl: String?
        ) : EntityItem {
            val entityItem = EntityItem()
            entityItem.isDummy = isDummy
            entityItem.title = title
            entityItem.imageUrl = imageUrl
            return entityItem
        }
        override fun createFromParcel(parcel: Parcel): EntityItem {
            return EntityItem(parcel)
        }

        override fun newArray(size: Int): Array<EntityItem?> {
            return arrayOfNulls(size)
        }
    }

    // BaseItem's fields come first in the parcel, as writeToParcel writes them first; the title
    // and image address that createInstance sets are taken from them.
    constructor(parcel: Parcel) : this(BaseItem.CREATOR.createFromParcel(parcel), parcel)

    private constructor(base: BaseItem, parcel: Parcel) : this(
        parcel.readByte() != 0.toByte()
    ) {
        title = base.title
        imageUrl = base.imageUrl
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte(if (isDummy) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
