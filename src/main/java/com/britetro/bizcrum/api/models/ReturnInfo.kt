/*
 * Describes a return consignment that can be passed as a Parcelable, but only the title and
 * description go through the parcel, so consignment IDs, seller and status come back as defaults.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

class ReturnInfo(var consignmentId: Long = 0,
                 var skConsignmentId: String? = null,
                 var sellerName: String? = null,
                 var status: Int = 0,
                 var title: String? = null,
                 var description: String? = null) : Parcelable{

    /**
     * Reads in the order writeToParcel writes, title then description, so changing one order
     * without the other swaps the fields.
     */
    private constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        description = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnInfo> = object : Parcelable.Creator<ReturnInfo> {
            override fun createFromParcel(parcel: Parcel): ReturnInfo {
                return ReturnInfo(parcel)
            }

            override fun newArray(size: Int): Array<ReturnInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
