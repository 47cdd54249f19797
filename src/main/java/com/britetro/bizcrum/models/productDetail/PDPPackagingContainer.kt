/*
 * Holds a titled list of box packaging entries plus an item count, and parcels them as title,
 * count, then the typed list.
 */
package com.britetro.bizcrum.models.productDetail

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.BoxPackaging

class PDPPackagingContainer(
    var title:String? = null,
    var itemCount:Int? = 4,
    var itemList: ArrayList<BoxPackaging>? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.createTypedArrayList(BoxPackaging.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null count is written as 4, so after a round trip through a Parcel itemCount is never
        // null and a null becomes 4.
        parcel.writeInt(itemCount ?: 4)
        parcel.writeTypedList(itemList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDPPackagingContainer> {
        override fun createFromParcel(parcel: Parcel): PDPPackagingContainer {
            return PDPPackagingContainer(parcel)
        }

        override fun newArray(size: Int): Array<PDPPackagingContainer?> {
            return arrayOfNulls(size)
        }
    }
}
