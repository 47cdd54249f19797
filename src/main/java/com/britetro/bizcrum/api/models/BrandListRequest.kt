/*
 * Request model for a brand list, holding a search query and the applied filters, which Gson sends
 * under the key filters. Callers change the filters through addOrUpdateFilter and resetFilter. The
 * object is parceled as a flag byte, the query string and the typed filter list, and read back in
 * that same order.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods

open class BrandListRequest(
    private var getFilter: Boolean = false,
    var query: String? = null,

    @SerializedName("filters")
    private var appliedFilters: MutableList<GenericFilter>? = null
) : BaseRequest() {
    // writeTypedList stores null as -1, so the list read back may be null
    protected constructor(`in`: Parcel) : this(
        `in`.readByte().toInt() != 0,
        `in`.readString(),
        `in`.createTypedArrayList(GenericFilter.CREATOR) as MutableList<GenericFilter>?
    )

    fun hasValidQuery(): Boolean {
        return Methods.valid(query)
    }

    fun hasActiveFilter(): Boolean {
        return !appliedFilters.isNullOrEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores a null filter or one without tags. Otherwise it replaces the first stored filter
     * that is the same object or has the same name ignoring case, at the same index, or else
     * appends; with [Color, Size], adding color puts it at index 0 and the list stays two long.
     */
    fun addOrUpdateFilter(genericFilter: GenericFilter?) {
        if (genericFilter != null && genericFilter.tags != null && !genericFilter.tags.isNullOrEmpty()) {
            if (appliedFilters == null){
                appliedFilters = mutableListOf()
            }
            var isFound = false
            for (i in 0 until appliedFilters!!.size) {
                if (appliedFilters!![i] === genericFilter || (appliedFilters!![i].name != null && appliedFilters!![i].name!!.equals(
                        genericFilter.name,
                        ignoreCase = true
                    ))
                ) {
                    isFound = true
                    appliedFilters!!.removeAt(i)
                    appliedFilters!!.add(i, genericFilter)
                    break
                }
            }
            if (!isFound) {
                appliedFilters!!.add(genericFilter)
            }
        }
    }

    /**
     * A null list stays null; either way hasActiveFilter then returns false.
     */
    fun resetFilter() {
        appliedFilters?.clear()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte((if (getFilter) 1 else 0).toByte())
        dest.writeString(query)
        dest.writeTypedList(appliedFilters)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandListRequest> =
            object : Parcelable.Creator<BrandListRequest> {
                override fun createFromParcel(source: Parcel): BrandListRequest {
                    return BrandListRequest(source)
                }

                override fun newArray(size: Int): Array<BrandListRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
