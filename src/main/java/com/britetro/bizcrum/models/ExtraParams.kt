/*
 * Carries optional context about an item and its source, such as titles, segment links, tracking
 * and seller data and list position, between Android components by flattening it into a Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor reads them back
 * in that same sequence. CREATOR wraps that constructor so the platform can rebuild instances.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.britetro.bizcrum.api.models.CtrInfo

@StabilityInferred(parameters = 0)
data class ExtraParams(
    var source: String? = null,
    var imageUrl: String? = null,
    var subCatGroupId: Int? = null,
    var appPageSource: String? = null,
    var segmentSource: String? = null,
    var segmentSourceTitle: String? = null,
    var segmentSourceLink: String? = null,
    var searchMode: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var internalUtm: InternalUtm? = null,
    var baseSellerInfo: BaseSellerInfo? = null,
    var index: Int = 0,
    var sellerType: String? = null,
    var type: Int = 0,
    var collectionId: String? = null,
    var sourceId: Long = 0,
    var position: Double = 0.00,
    var ctrInfo: CtrInfo? = null
) : Parcelable {
    /**
     * Reads must match writeToParcel one for one, since a Parcel holds no field names. Moving or
     * adding a field on only one side misreads every later value. readInt cannot give null, so a
     * null subCatGroupId comes back as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(InternalUtm::class.java.classLoader),
        parcel.readParcelable(BaseSellerInfo::class.java.classLoader),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readParcelable(CtrInfo::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
        dest.writeString(imageUrl)
        // a missing subCatGroupId is written as 0
        dest.writeInt(subCatGroupId ?: 0)
        dest.writeString(appPageSource)
        dest.writeString(segmentSource)
        dest.writeString(segmentSourceTitle)
        dest.writeString(segmentSourceLink)
        dest.writeString(searchMode)
        dest.writeString(title)
        dest.writeString(subTitle)
        // writeParcelable stores the object's class name so readParcelable can find that class
        // through the given class loader.
        dest.writeParcelable(internalUtm, flags)
        dest.writeParcelable(baseSellerInfo, flags)
        dest.writeInt(index)
        dest.writeString(sellerType)
        dest.writeInt(type)
        dest.writeString(collectionId)
        dest.writeLong(sourceId)
        dest.writeDouble(position)
        dest.writeParcelable(ctrInfo, flags)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The platform finds this companion through the name CREATOR when it unparcels an ExtraParams.
     */
    companion object CREATOR : Parcelable.Creator<ExtraParams> {
        override fun createFromParcel(parcel: Parcel): ExtraParams {
            return ExtraParams(parcel)
        }

        /**
         * Each slot starts as null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<ExtraParams?> {
            return arrayOfNulls(size)
        }
    }
}
