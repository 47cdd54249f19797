/*
 * Models a selectable tag within a filter group, with Gson reading the short keys k, v, d and g
 * into key, value, desc and groupId. copy builds a new tag field by field, carrying selection and
 * editable state, while clone defers to the inherited clone. Parcel writing and reading follow one
 * order: Selectable state, then key, value, desc, groupId and limit.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class FilterTag: Selectable {

    @SerializedName("k")
    var key: Long = 0

    @SerializedName("v")
    var value: String? = null

    @SerializedName("d")
    var desc: String? = null

    @SerializedName("colorCode")
    var colorCode: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("g")
    var groupId: Long = 0

    @SerializedName("limit")
    var limit: Long = 0

    /**
     * Unlike the Parcel path, copy also carries colorCode, imageUrl, count and editable, so a copy
     * keeps its display fields.
     */
    fun copy(): FilterTag {
        return FilterTag().apply {
            key = this@FilterTag.key
            value = this@FilterTag.value
            desc = this@FilterTag.desc
            colorCode = this@FilterTag.colorCode
            imageUrl = this@FilterTag.imageUrl
            count = this@FilterTag.count
            limit = this@FilterTag.limit
            groupId = this@FilterTag.groupId
            editable = this@FilterTag.editable
            isSelected = this@FilterTag.isSelected
        }
    }

    /**
     * Defaults to true for new tags; it is not written to the Parcel, so a tag rebuilt from a
     * Parcel comes back editable.
     */
    var editable: Boolean = true

    constructor() : super()

    constructor(key: Long, value: String?, selected: Boolean) : super() {
        this.key = key
        this.value = value
        isSelected = selected
    }

    constructor(key: Long, value: String?, selected: Boolean, desc: String?) : super() {
        this.key = key
        this.value = value
        this.desc = desc
        isSelected = selected
    }

    constructor(key: Long, value: String?, selected: Boolean, desc: String?, groupId: Long, limit: Long) : super() {
        this.key = key
        this.value = value
        this.desc = desc
        this.groupId = groupId
        this.limit = limit
        isSelected = selected
    }

    /**
     * Reads in the same order writeToParcel writes, after the Selectable state read by super.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        key = parcel.readLong()
        value = parcel.readString()
        desc = parcel.readString()
        groupId = parcel.readLong()
        limit = parcel.readLong()
    }

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    /**
     * Example: key 3, value "Red", selected, group 2, limit 5 gives "{ k: 3, v:Red =Y , g: 2,
     * limit: 5}".
     */
    override fun toString(): String = "{ k: $key, v:${value}${if(isSelected) " =Y " else " = N "}, g: $groupId, limit: $limit}"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(key)
        dest.writeString(value)
        dest.writeString(desc)
        dest.writeLong(groupId)
        dest.writeLong(limit)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterTag> = object : Parcelable.Creator<FilterTag> {
            override fun createFromParcel(source: Parcel): FilterTag = FilterTag(source)
            override fun newArray(size: Int): Array<FilterTag?> = arrayOfNulls(size)
        }
    }
}
