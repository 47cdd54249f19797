/*
 * Builds a brand list request that holds a search query and a list of filters, and can be passed
 * through a Parcel. Filters are added or swapped by addOrUpdateFilter, matched by name without
 * regard to case, and are cleared by resetFilter. The read order in the Parcel constructors must
 * match writeToParcel: start from BaseRequest, then the getFilter byte, the query, and the typed
 * filter list.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods

data class FilteredBrandListRequest(

    var getFilter: Boolean = false,

    var query: String?,
    private var filters: MutableList<GenericFilter>? = null
) : BaseRequest() {

    /**
     * BaseRequest's start comes first, as writeToParcel writes it first. getFilter is read back
     * from a byte, where any nonzero value means true.
     */
    constructor(`in`: Parcel) : this(`in`.readInt(), `in`)

    /**
     * Kotlin evaluates these arguments left to right, so the byte, string and list come back in
     * the order they were written.
     */
    private constructor(start: Int, `in`: Parcel) : this(`in`.readByte().toInt() != 0, `in`.readString(), `in`.createTypedArrayList(GenericFilter.CREATOR)) {
        this.start = start
    }


    fun addOrUpdateFilter(newFilter: GenericFilter?) {
        // A filter with no tags is ignored, so it never replaces an existing filter of the same
        // name.
        if (newFilter == null || newFilter.tags.isNullOrEmpty()) return

        if (filters == null)
            filters = arrayListOf()

        var updated = false

        filters?.let {
            for (i in 0 until it.size) {
                val filter = it[i]
                // A filter matches by reference or by name ignoring case, so "Brand" replaces
                // "brand" at the same index and list order is kept; a null name never matches by
                // name.
                if (filter === newFilter ||
                    (filter.name?.equals(newFilter.name, true) == true)
                ) {
                    it.removeAt(i)
                    it.add(i, newFilter)
                    updated = true
                    break
                }
            }
        }
        if (!updated) {
            filters?.add(newFilter)
        }
    }


    fun hasActiveFilter(): Boolean {
        return filters?.isNotEmpty() == true
    }

    fun hasValidQuery(): Boolean {
        return Methods.valid(query)
    }

    fun resetFilter() {
        filters?.clear()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte((if (this.getFilter) 1 else 0).toByte())
        dest.writeString(this.query)
        dest.writeTypedList(filters)
    }

    companion object CREATOR : Parcelable.Creator<FilteredBrandListRequest> {
        override fun createFromParcel(parcel: Parcel): FilteredBrandListRequest {
            return FilteredBrandListRequest(parcel)
        }

        override fun newArray(size: Int): Array<FilteredBrandListRequest?> {
            return Array(size) { null }
        }
    }
}
