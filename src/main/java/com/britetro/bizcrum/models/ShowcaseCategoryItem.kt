/*
 * Holds a showcase category, its child entities and the selection a user makes among them, and
 * passes all of it between Android components as a Parcelable. The selection helpers walk list in
 * order and skip null and unselected entries. They return null rather than an empty result when
 * nothing matches. The BaseItem part is parceled first and the category fields after it, so
 * writeToParcel and the constructors must keep the same field order.
 */
package com.britetro.bizcrum.models

import android.os.Parcel
import android.os.Parcelable
import com.britetro.bizcrum.api.models.ShowcaseEntity
import com.britetro.bizcrum.tools.Methods
import java.util.Locale

data class ShowcaseCategoryItem(var bgImgUrl: String? = null, var iconUrl: String? = null, var list: List<ShowcaseEntity?>? = null, var level: Int = 0) : BaseItem() {

    // BaseItem's fields come first in the parcel, as writeToParcel writes them first; the title
    // and selection that this item's screens read are taken from them.
    constructor(parcel: Parcel) : this(BaseItem.CREATOR.createFromParcel(parcel), parcel)

    /**
     * The four reads run left to right as arguments, so they must stay in the same order as the
     * four writes after super.writeToParcel; swapping two of them shifts every later value.
     */
    private constructor(base: BaseItem, parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(ShowcaseEntity.CREATOR),
            parcel.readInt()
    ) {
        title = base.title
        isSelected = base.isSelected
    }

    /**
     * Returns the selected non-null entities in list order. It returns null, not an empty list,
     * when list is null or nothing is selected, because the result is only created on the first
     * match.
     */
    fun findSelected(): List<ShowcaseEntity?>? {
        var similarPicks: ArrayList<ShowcaseEntity?>? = null
        if (list != null) {
            val count: Int = list!!.size
            for (i in 0 until count) {
                val similarPick: ShowcaseEntity? = list!![i]
                if (similarPick != null && similarPick.isSelected) {
                    if (similarPicks == null) {
                        similarPicks = ArrayList<ShowcaseEntity?>()
                    }
                    similarPicks.add(similarPick)
                }
            }
        }
        return similarPicks
    }

    /**
     * Joins the names of selected entities that pass Methods.valid, adding a comma only before the
     * second and later names: A selected, B unselected and C selected gives "A,C". Returns null
     * for a null list or when nothing qualifies.
     */
    fun getSelectedItemsAsCsv(): String? {
        if (list == null) {
            return null
        }
        val count: Int = list!!.size
        var data: StringBuilder? = null
        for (i in 0 until count) {
            val item: ShowcaseEntity? = list!![i]
            if (item != null && item.isSelected && Methods.valid(item.entityName)) {
                if (data == null) {
                    data = StringBuilder()
                } else {
                    data.append(",")
                }
                val name: String? = item.entityName
                if (name != null) {
                    data.append(name)
                } else {
                    data.append("".lowercase(Locale.getDefault()))
                }
            }
        }
        return data?.toString()
    }

    /**
     * Uses the same filter and order as getSelectedItemsAsCsv but returns the names as a list, or
     * null.
     */
    fun getSelectedItemsAsStringList(): List<String?>? {
        if (list == null) {
            return null
        }
        var data: ArrayList<String?>? = null
        val count: Int = list!!.size
        for (i in 0 until count) {
            val item: ShowcaseEntity? = list!![i]
            if (item != null && item.isSelected && Methods.valid(item.entityName)) {
                if (data == null) {
                    data = ArrayList<String?>()
                }
                val name: String? = item.entityName
                if (name != null) {
                    data.add(name)
                } else {
                    data.add("".lowercase(Locale.getDefault()))
                }
            }
        }
        return data
    }

    fun hasChildList(): Boolean {
        return list != null && list!!.isNotEmpty()
    }

    override fun toString(): String {
        // Throws NullPointerException when title is null.
        return title!!
    }

    /**
     * Write order is BaseItem fields, then bgImgUrl, iconUrl, list and level.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(bgImgUrl)
        dest.writeString(iconUrl)
        // A null list is written as a -1 count, which createTypedArrayList reads back as null.
        dest.writeTypedList(list)
        dest.writeInt(level)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowcaseCategoryItem> {
        override fun createFromParcel(parcel: Parcel): ShowcaseCategoryItem {
            return ShowcaseCategoryItem(parcel)
        }

        override fun newArray(size: Int): Array<ShowcaseCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
