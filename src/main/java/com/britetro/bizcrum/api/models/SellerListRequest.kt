/*
 * Holds a seller list query with its filters and location, and copies itself through a Parcel.
 * addFilter appends a filter, addOrUpdateFilter replaces a matching one, and resetFilter empties
 * the list in place. makeClone writes to a Parcel and reads back through CREATOR, so the parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.britetro.bizcrum.api.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.tools.Methods
import kotlin.jvm.JvmField

class SellerListRequest(
    var getFilter: Boolean = false,
    var query: String? = null,
    @SerializedName("filters")
    var appliedFilters: MutableList<GenericFilter>? = null,

    var city: String? = null,
    var state: String? = null,

    var selectedFilter: String? = null,
) : BaseRequest(), Parcelable {

    /**
     * The read order must match writeToParcel, and any nonzero byte becomes getFilter true.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createTypedArrayList(GenericFilter.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    fun hasActiveFilter(): Boolean {
        return appliedFilters != null && !appliedFilters.isNullOrEmpty()
    }

    fun hasValidQuery(): Boolean {
        return Methods.valid(query)
    }

    /**
     * Appends with no duplicate check and creates the list on first use; unlike addOrUpdateFilter,
     * it accepts a filter whose tags are empty.
     */
    fun addFilter(genericFilter: GenericFilter?) {
        if (genericFilter == null || genericFilter.tags == null) {
            return
        }
        if (appliedFilters == null) {
            appliedFilters = ArrayList()
        }
        appliedFilters!!.add(genericFilter)
    }

    // Replaces the filter with the same instance or name (case-insensitive), otherwise appends it
    fun addOrUpdateFilter(genericFilter: GenericFilter?) {
        if (genericFilter == null || genericFilter.tags == null || genericFilter.tags!!.isEmpty()) {
            return
        }
        if (appliedFilters == null) {
            appliedFilters = ArrayList()
        }
        var addFlag = false
        for (i in 0 until appliedFilters!!.size) {
            val filter = appliedFilters!![i]
            // A slot is skipped when it is null, or when it holds another instance whose name is
            // null or differs ignoring case; e.g. with filters [Price, City], a new filter named
            // city replaces index 1.
            if (filter == null || (filter !== genericFilter && (filter.name == null || (filter.name != null && !filter.name.equals(
                    genericFilter.name,
                    true
                ))))
            ) {
                continue
            }
            // Removing and then inserting at i keeps the filter's position, and the break stops
            // the loop right after the list changes.
            appliedFilters!!.removeAt(i)
            appliedFilters!!.add(i, genericFilter)
            addFlag = true
            break
        }

        if (!addFlag) {
            appliedFilters!!.add(genericFilter)
        }
    }

    /**
     * A null list stays null.
     */
    fun resetFilter() {
        if (appliedFilters != null) {
            appliedFilters!!.clear()
        }
    }

    /**
     * The return type is nullable only to match CREATOR; finally recycles the Parcel even if
     * reading throws.
     */
    fun makeClone(): SellerListRequest? {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        try {
            return CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (getFilter) 1 else 0)
        parcel.writeString(query)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(appliedFilters)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(selectedFilter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable framework looks up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SellerListRequest> {
            override fun createFromParcel(parcel: Parcel): SellerListRequest? {
                return SellerListRequest(parcel)
            }

            override fun newArray(size: Int): Array<SellerListRequest?> {
                return arrayOfNulls(size)
            }
        }
    }


}
