/*
 * Holds one consignment's NDR details and a list of popup options, and sends them across Android
 * parcels. writeToParcel and the private Parcel constructor, which CREATOR calls, must handle the
 * fields in the same sequence. findSelected scans the options for the first one flagged selected.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

class NdrInfo() : Parcelable {
    var companyName: String? = null
    var consignmentId: Long = 0L
    var ndrDate: String? = null
    var netAmount: String? = null
    var orderId: Long = 0L
    var skOrderId: String? = null
    var units: String? = null
    var buttonText: String? = null
    var enabled = false
    var popupOptions: MutableList<NdrPopupOptions>? = null

    // Every field travels through the parcel
    private constructor(parcel: Parcel) : this() {
        // Reads must follow the order used in writeToParcel.
        companyName = parcel.readString()
        consignmentId = parcel.readLong()
        ndrDate = parcel.readString()
        netAmount = parcel.readString()
        orderId = parcel.readLong()
        skOrderId = parcel.readString()
        units = parcel.readString()
        buttonText = parcel.readString()
        // Any nonzero byte reads as true, matching the 0x01 or 0x00 that writeToParcel stores for
        // enabled.
        enabled = parcel.readByte() != 0.toByte()
        // Rebuilds the list with NdrPopupOptions.CREATOR, pairing with writeTypedList; a list
        // written as null comes back null.
        popupOptions = parcel.createTypedArrayList(NdrPopupOptions.CREATOR)
    }

    /**
     * Returns the first option with selected set, or null when the list is null, empty or has none
     * selected; if several are selected, the lowest index wins.
     */
    fun findSelected(): NdrPopupOptions? {
        if (this.popupOptions == null) return null
        val list = this.popupOptions!!
        for (i in list.indices) {
            val option = list.get(i)
            if (option.selected) return option
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeLong(consignmentId)
        parcel.writeString(ndrDate)
        parcel.writeString(netAmount)
        parcel.writeLong(orderId)
        parcel.writeString(skOrderId)
        parcel.writeString(units)
        parcel.writeString(buttonText)
        parcel.writeByte(if (enabled) 0x01.toByte() else 0x00)
        parcel.writeTypedList(popupOptions)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NdrInfo> = object : Parcelable.Creator<NdrInfo> {
            override fun createFromParcel(source: Parcel): NdrInfo {
                return NdrInfo(source)
            }

            override fun newArray(size: Int): Array<NdrInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
