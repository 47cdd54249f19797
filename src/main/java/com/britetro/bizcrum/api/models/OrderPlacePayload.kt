/*
 * Holds an order payload (sellers, grand total, message, address, confirmation info, payment
 * method, saving text and po_id) as a Parcelable so Android can pass it between components.
 * writeToParcel flattens the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in exactly that order, so the two must always change
 * together.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.KeyValueItemV2

data class OrderPlacePayload(var sellers : List<KeyValueItemV2>? = null,
                             var grandTotal : Double = 0.0,
                             var message : OrderPlacePayloadMessage? = null,
                             var addressDetails : Address? = null,
                             val info : CallConfirmationInfo? = null,
                             val paymentMethod : String? = null,
                             val totalSaving : String? = null,
                             val po_id : String? = ""
) : Parcelable {
    /**
     * Reads each field in the order writeToParcel writes it. The seller list needs
     * KeyValueItemV2.CREATOR because writeTypedList stores no class names.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(KeyValueItemV2.CREATOR),
        parcel.readDouble(),
        parcel.readParcelable(OrderPlacePayloadMessage::class.java.classLoader),
        parcel.readParcelable(Address::class.java.classLoader),
        parcel.readParcelable(CallConfirmationInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Adding or reordering a write here without the same change in the Parcel constructor shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(sellers)
        parcel.writeDouble(grandTotal)
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(addressDetails, flags)
        parcel.writeParcelable(info, flags)
        parcel.writeString(paymentMethod)
        parcel.writeString(totalSaving)
        parcel.writeString(po_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<OrderPlacePayload> {
        override fun createFromParcel(parcel: Parcel): OrderPlacePayload {
            return OrderPlacePayload(parcel)
        }

        override fun newArray(size: Int): Array<OrderPlacePayload?> {
            return arrayOfNulls(size)
        }
    }
}
