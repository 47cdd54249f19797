/*
 * Gson-mapped category node that nests its subcategories from the "subCategory" JSON key and
 * tracks a selection flag with one step of undo. setSelected saves the old value before it changes
 * the flag. commit saves the current value, and resetState restores whatever was saved last. A
 * caller can therefore commit once a choice is accepted and call resetState to discard it. Being
 * Serializable, a node can be passed on whole, nested list included.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProfileCategory(
    @SerializedName("term_type_id")
    var termTypeId: String? = null,
    var type: String? = null,
    var parent: String? = null,
    var image: String? = null,
    var showSubCat: Boolean = false,
    var leather: Boolean = false,
    var synthetic: Boolean = false,
    var isLeatherChecked: Boolean = false,
    var isSyntheticChecked: Boolean = false,
    var showSoleType: Boolean = false,
    @SerializedName("subCategory")
    private val categoryList: ArrayList<ProfileCategory>? = arrayListOf(),
    private var isSelected: Boolean = false,
    // Selection state saved by commit() and restored by resetState()
    private var previousSelectedState: Boolean = isSelected,
    var qtyUnit: String? = null
) : Serializable {
    fun commit() {
        previousSelectedState = isSelected
    }

    fun resetState() {
        isSelected = previousSelectedState
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    /**
     * Each call overwrites the saved state, so resetState undoes only the latest change: starting
     * false, setSelected(true) then setSelected(false) leaves true to restore.
     */
    fun setSelected(selected: Boolean) {
        previousSelectedState = isSelected
        isSelected = selected
    }

    fun getCategoryList(): ArrayList<ProfileCategory>? {
        return categoryList
    }

    /**
     * Clears and refills the existing list in place, so a list got earlier from getCategoryList
     * sees the new items, and a null argument just empties it.
     */
    fun setCategoryList(categoryList: List<ProfileCategory>?) {
        this.categoryList!!.clear()
        if (categoryList != null) {
            this.categoryList.addAll(categoryList)
        }
    }

    /**
     * Maps each subcategory's type in order, giving an empty list when there are none, with null
     * kept for entries that lack a type.
     */
    val subCategoryAsStringList: List<String?>
        get() {
            val list = mutableListOf<String?>()
            categoryList?.forEach { item ->
                list.add(item.type)
            }
            return list
        }

    val unitCategoryAsStringList: List<String?>
        get() {
            val list = mutableListOf<String?>()
            categoryList?.forEach { item ->
                list.add(item.qtyUnit)
            }
            return list
        }

    override fun toString(): String {
        return "{ type = $type}"
    }
}
