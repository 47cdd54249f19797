/*
 * Serializable category that can nest subcategories and supports a one-step undo of its selection:
 * each write to isSelected saves the old value, commit() accepts the current one, and resetState()
 * restores the saved one.
 */
package com.britetro.bizcrum.api.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Category(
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
    val categoryList: ArrayList<Category>? = ArrayList(),
    var questions: ArrayList<String> = ArrayList(),
    isSelected: Boolean = false,
    private var previousSelectedState: Boolean = isSelected,
    var qtyUnit: String? = null,
    var leadTimeUnit: String? = null
) : Serializable {
    /**
     * The setter saves the old value first; e.g. from false, setting true leaves
     * previousSelectedState false, so resetState() returns it to false.
     */
    var isSelected: Boolean = isSelected
        set(value) {
            previousSelectedState = field
            field = value
        }

    /**
     * After this, resetState() leaves isSelected unchanged.
     */
    fun commit() {
        previousSelectedState = isSelected
    }

    /**
     * Subcategory types in list order, nulls kept; empty if categoryList is null.
     */
    fun getSubCategoryAsStringList(): List<String?> {
        val list: MutableList<String?> = ArrayList()
        if (categoryList != null) {
            for (subCategory in categoryList) {
                list.add(subCategory.type)
            }
        }
        return list
    }

    fun getUnitCategoryAsStringList(): List<String?> {
        val list: MutableList<String?> = ArrayList()
        if (categoryList != null) {
            for (subCategory in categoryList) {
                list.add(subCategory.qtyUnit)
            }
        }
        return list
    }

    fun resetState() {
        isSelected = previousSelectedState
    }

    /**
     * Mutates the existing list because categoryList is a val; the !! throws if it was built as
     * null, and a null argument just empties it.
     */
    fun setCategoryList(categoryList: List<Category>?) {
        this.categoryList!!.clear()
        if (categoryList != null) {
            this.categoryList.addAll(categoryList)
        }
    }

    override fun toString(): String {
        return "{ type = $type}"
    }
}
