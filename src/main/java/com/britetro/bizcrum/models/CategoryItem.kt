/*
 * Models a category tree node whose children sit in list, with display fields, a selection mark
 * and parcel writing. Selection flags are cleared recursively through the subtree, and the child
 * level comes from the first child.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable

import com.britetro.bizcrum.R

data class CategoryItem(
    var bgImgUrl: String? = null,
    var iconUrl: String? = null,
    var bColor: String? = null,
    var list: ArrayList<CategoryItem>? = null,
    var level: Int = 0  ,
    var backgroundResource: Int = R.drawable.category_selected,
    var tags: CategoryConfig? = null,
    @Transient
    var isExpanded: Boolean = false,
) : BaseItem() {
    data class CategoryConfig(
        var tagText: String? = null,
        var tagTextBgColor: String? = null
    )

    var mark : Boolean = false

    var viewType: Int = 0

    // Only the two image urls are restored from a parcel; the rest keep their defaults
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    /**
     * The !! throws NullPointerException when list is null, and index 0 throws on an empty list,
     * so check hasChildList first.
     */
    fun getChildLevel(): Int {
        return this.list!![0].level
    }

    fun hasChildList(): Boolean {
        return this.list != null && !this.list!!.isEmpty()
    }

    /**
     * Clears mark and isSelected here and then, depth first, in every descendant; a null list ends
     * the recursion.
     */
    fun resetSelection(){
        mark = false
        this.isSelected = false
        list?.let {
            it.forEach {
                it.resetSelection()
            }
        }
    }

    /**
     * Throws NullPointerException when the inherited title is null.
     */
    override fun toString(): String {
        return this.title!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(bgImgUrl)
        dest.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryItem> {
        override fun createFromParcel(parcel: Parcel): CategoryItem {
            return CategoryItem(parcel)
        }

        override fun newArray(size: Int): Array<CategoryItem?> {
            return arrayOfNulls(size)
        }
    }

}
