/*
 * Request holding an entity id, a group category id and a page type, made Parcelable so it can be
 * passed between Android components. The parcel constructor reads the three fields in the same
 * order that writeToParcel writes them, after the BaseRequest fields are handled by super.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

open class EntityHomeRequest : BaseRequest, Parcelable {

    var entityId: Long = 0

    var groupCatId: Long = 0

    var pageType: String? = null

    constructor() : super()

    protected constructor(source: Parcel) : super(source) {
        entityId = source.readLong()
        groupCatId = source.readLong()
        pageType = source.readString()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass fields must be written first, because the parcel constructor calls
        // super(source) before it reads entityId, groupCatId and pageType.
        super.writeToParcel(dest, flags)
        dest.writeLong(entityId)
        dest.writeLong(groupCatId)
        dest.writeString(pageType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityHomeRequest> = object : Parcelable.Creator<EntityHomeRequest> {
            override fun createFromParcel(source: Parcel): EntityHomeRequest {
                return EntityHomeRequest(source)
            }

            override fun newArray(size: Int): Array<EntityHomeRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
