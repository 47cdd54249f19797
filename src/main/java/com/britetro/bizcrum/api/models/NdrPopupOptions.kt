/*
 * Carries one answer of the undelivered-order prompt between Android components as a Parcel. The
 * Parcel constructor must read in the exact order writeToParcel writes: Selectable's part first,
 * then id, title and subtitle, then a date count, then key, value and selected byte for each date.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.Selectable
import com.britetro.bizcrum.models.SelectableKeyValue

/**
 * One answer of the undelivered-order (NDR) prompt, such as "reschedule". Some answers offer
 * dates to pick from; subtitle carries the buyer's typed comment. selected is the same flag as
 * isSelected.
 */
class NdrPopupOptions : Selectable {
    var id: Long = 0L
    var title: String? = null
    var subtitle: String? = null
    var dateOptions: List<SelectableKeyValue>? = null

    /**
     * Java sees these accessors as getSelectedFlag and setSelectedFlag. Both only read or write
     * isSelected, so the object has one flag under two names.
     */
    var selected: Boolean
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }

    constructor()

    private constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readLong()
        title = parcel.readString()
        subtitle = parcel.readString()
        val dates = ArrayList<SelectableKeyValue>()
        val count = parcel.readInt()
        for (i in 0 until count) {
            // The constructor arguments are read before also runs, so each date is read as key,
            // then value, then flag, which is the order writeToParcel uses.
            dates.add(SelectableKeyValue(parcel.readString(), parcel.readLong()).also { it.isSelected = parcel.readByte().toInt() != 0 })
        }
        // A count of -1 marks a null list, so null and empty lists stay apart after the round
        // trip. A count of -1 gives null, and 0 gives an empty list.
        dateOptions = if (count < 0) null else dates
    }

    /** The date chosen among dateOptions, or null. */
    fun findSelectedDate(): SelectableKeyValue? = dateOptions?.firstOrNull { it.isSelected }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        val dates = dateOptions
        dest.writeInt(dates?.size ?: -1)
        dates?.forEach {
            dest.writeString(it.key)
            dest.writeLong(it.value)
            dest.writeByte(if (it.isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NdrPopupOptions> = object : Parcelable.Creator<NdrPopupOptions> {
            override fun createFromParcel(parcel: Parcel): NdrPopupOptions = NdrPopupOptions(parcel)

            override fun newArray(size: Int): Array<NdrPopupOptions?> = arrayOfNulls(size)
        }
    }
}
