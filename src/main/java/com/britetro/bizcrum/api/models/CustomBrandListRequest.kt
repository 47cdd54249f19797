/*
 * Builds a brand-list request with an optional query and a filter list, serialized under the name
 * filters, and passes it between components as a Parcel. addOrUpdateFilter adds filters or
 * replaces them by name. The Parcel constructor and writeToParcel must handle the flag, the query
 * and the filter list in the same order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods
import kotlin.jvm.JvmField

data class CustomBrandListRequest(
    var getFilter: Boolean = false,
    var query: String? = null,
    @SerializedName("filters") private var appliedFilters: MutableList<GenericFilter>? = null
) : BaseRequest() {
    /**
     * The boolean travels as one byte, where any non-zero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createTypedArrayList(GenericFilter.CREATOR)
    )

    /**
     * Ignores a null filter or one with no tags. A stored filter is replaced at its index when it
     * is the same object or has a name equal to the new filter's, ignoring case. For example, a
     * stored "Brand" is swapped for a new "brand". Otherwise the filter is appended.
     */
    fun addOrUpdateFilter(filter: GenericFilter?) {
        if (filter?.tags == null || filter.tags!!.isEmpty()) {
            return
        }
        if (appliedFilters == null) {
            appliedFilters = ArrayList()
        }
        var isUpdated = false
        for (i in appliedFilters!!.indices) {
            val stored = appliedFilters!![i]
            if (stored === filter || stored.name != null && stored.name.equals(filter.name, ignoreCase = true)) {
                appliedFilters!!.removeAt(i)
                appliedFilters!!.add(i, filter)
                isUpdated = true
                // Only the first match is replaced; later filters with the same name stay.
                break
            }
        }
        if (!isUpdated) {
            appliedFilters!!.add(filter)
        }
    }

    fun hasActiveFilter(): Boolean {
        return appliedFilters != null && !appliedFilters!!.isEmpty()
    }

    fun hasValidQuery() = Methods.valid(query)

    /**
     * Empties the list in place; a null list stays null, and hasActiveFilter reports false either
     * way.
     */
    fun resetFilter() {
        appliedFilters?.clear()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (getFilter) 1 else 0)
        parcel.writeString(query)
        parcel.writeTypedList(appliedFilters)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomBrandListRequest> = object : Parcelable.Creator<CustomBrandListRequest> {
            override fun createFromParcel(parcel: Parcel): CustomBrandListRequest {
                return CustomBrandListRequest(parcel)
            }

            override fun newArray(size: Int): Array<CustomBrandListRequest?> {
                return arrayOfNulls(size)
            }
        }
    }


}
