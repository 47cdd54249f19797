/*
 * Binds rows from genericFilter: a GenericFilter gives its tags as FilterTag rows, and a
 * MainCategoriesItem gives its groupCategories as GroupCategoriesItem rows. Any other value leaves
 * the list empty. FilterTag rows are sort options: checking one reports the tag, then onTapItem
 * marks matching tags, rebinds and reports the whole filter. GroupCategoriesItem rows are a single
 * choice that can be unchecked, tracked through previousVH and the items' isSelected, and reported
 * through qualityListener. Check listeners are removed before a row's check is set during binding,
 * so rebinding does not fire callbacks.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.qualities.GroupCategoriesItem
import com.britetro.bizcrum.api.models.qualities.MainCategoriesItem
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.GenericFilter

class ProductFilterSortByAdapter(
    private val context: Context,
    private val genericFilter: Any?, // GenericFilter,MainCategoriesItem
    private val sortBySelectionListener: SortBySelectionListener?) : RecyclerView.Adapter<ProductFilterSortByAdapter.ProductFilterSortByViewHolder>() {
    /**
     * Stays null when genericFilter is neither supported type, which makes getItemCount return 0.
     */
    private var filterTagList: List<Any?>? = null
    /**
     * The category row that was last checked, so checking another row can uncheck it first.
     */
    var previousVH: ProductFilterSortByViewHolder? = null

    /**
     * The caller sets this after construction. Category check changes are reported only through
     * it.
     */
    var qualityListener: QualitiesDetailsAdapterListener? = null

    init {
        if(genericFilter is GenericFilter ){
            filterTagList = genericFilter.tags
        } else if(genericFilter is MainCategoriesItem){
            filterTagList = genericFilter.groupCategories
        }


    }

    override fun onBindViewHolder(holder: ProductFilterSortByViewHolder, position: Int) {
        if (filterTagList != null) {

            val item: Any? = if (filterTagList != null) filterTagList!!.get(position) else null
            // A recycled row still holds the last item's listener; drop it before setting the check.
            holder.radioButton.setOnCheckedChangeListener(null)

            if (item is FilterTag) {
                val filterTag: FilterTag = (item as FilterTag?)!!
                // This is set while no listener is attached, so it does not trigger a report.
                holder.radioButton.isChecked = filterTag.isSelected
                if (filterTag.isSelected == true) {
                    holder.cBTitleTV.setTypeface(null, Typeface.BOLD)
                    holder.cBTitleTV.setTextColor(ContextCompat.getColor(context,R.color.appBlack))
                } else {
                    holder.cBTitleTV.setTypeface(null, Typeface.NORMAL)
                    holder.cBTitleTV.setTextColor(ContextCompat.getColor(context,R.color.text_color8))
                }

                if (filterTagList != null && position == filterTagList!!.size) {
                    holder.bottomMarginView.visibility = View.VISIBLE
                }

                holder.cBTitleTV.text = filterTag.value
                // A tap on the row checks the button. If the button is already checked, its state
                // does not change and no listener fires.
                holder.parentView.setOnClickListener {
                    holder.radioButton.isChecked = true
                }

                // Reports the bare tag first, then lets onTapItem update the flags and report the
                // whole filter.
                holder.radioButton.setOnCheckedChangeListener { compoundButton, b ->
                    sortBySelectionListener?.onSortingSelected(
                            item)
                    holder.cBTitleTV.setTypeface(null, Typeface.BOLD)
                    onTapItem(item)
                }
            } else if(item is GroupCategoriesItem){
                holder.cBTitleTV.text=(item as GroupCategoriesItem).groupCategoryName

                holder.radioButton.isChecked = false
                // Category rows use a checkbox-style drawable in place of the radio look.
                holder.radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.custom_check_radio_btn))
                holder.parentView.setOnClickListener {
                    // Toggles, so tapping a checked category unchecks it.
                    holder.radioButton.isChecked = !holder.radioButton.isChecked
                }

                // Restores the check from the item, and a selected item's row becomes previousVH
                // again.
                if((item as GroupCategoriesItem).isSelected) {
                    holder.radioButton.isChecked = true
                    setItemChecked(holder, true)
                    previousVH = holder
                } else {
                    holder.radioButton.isChecked = false
                    setItemChecked(holder, false)
                }

                // The previous row is unchecked first, so at most one category stays checked. A
                // null id or name is reported as 0 or an empty string. The check is kept on the
                // items, so a row that scrolls back rebinds as it was, even when previousVH has
                // since been reused for another item.
                holder.radioButton.setOnCheckedChangeListener {_, _ ->
                    if (previousVH != null) {
                        previousVH!!.radioButton.isChecked = false
                        setItemChecked(previousVH, false)
                    }
                    filterTagList?.forEach {
                        (it as? GroupCategoriesItem)?.isSelected = it === item && holder.radioButton.isChecked
                    }
                    if (holder.radioButton.isChecked) {
                        setItemChecked(holder, true)
                        qualityListener?.onItemChecked((item as GroupCategoriesItem).groupCategoryId?:0,true,((item as GroupCategoriesItem).groupCategoryName?:""))

                        previousVH = holder
                    } else {
                        // Once a row is unchecked, no row is remembered as checked.
                        previousVH = null
                        setItemChecked(holder, false)
                        qualityListener?.onItemChecked((item as GroupCategoriesItem).groupCategoryId?:0,false,((item as GroupCategoriesItem).groupCategoryName?:""))

                    }
                }
            }
        }
    }

    /**
     * Changes only the typeface. Category rows keep whatever text color the layout gives them.
     */
    private fun setItemChecked(holder: ProductFilterSortByViewHolder?, b: Boolean) {
        if (b) {
            holder?.cBTitleTV?.setTypeface(null, Typeface.BOLD)
        } else {
            holder?.cBTitleTV?.setTypeface(null, Typeface.NORMAL)
        }
    }

    /**
     * single selection report
     */
    private fun onTapItem(filterTag: FilterTag?) {
        // Only a GenericFilter is handled. Taps while the adapter holds a MainCategoriesItem
        // report nothing here.
        if(genericFilter is GenericFilter ){
            (genericFilter as GenericFilter).reset()
            if (genericFilter!!.tags != null) {
                for (tag in genericFilter!!.tags!!) {
                    // Tags are matched by key, not by identity, so every tag with the tapped key
                    // becomes selected. When both keys are null, they match as well.
                    if (tag?.key == filterTag?.key) {
                        tag?.isSelected = true
                    }
                }
                // Rebinds the rows, so the one checked before shows unchecked again.
                notifyDataSetChanged()
                var selectedFilter: String? = null
                // For example, name "price" and searchField "amount" give "price~amount". A null
                // or empty searchField, or one equal to the name, leaves the string null.
                if (genericFilter!!.searchField != null && genericFilter!!.searchField!!.length > 0 && genericFilter!!.searchField != genericFilter!!.name) {
                    selectedFilter = genericFilter!!.name + "~" + genericFilter!!.searchField
                }
                sortBySelectionListener?.onSortingSelected(genericFilter, filterTag, selectedFilter)
            }
        }

    }

    override fun getItemCount(): Int {
        // This is the size of the list picked in init.
        return if (filterTagList != null) filterTagList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterSortByViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_product_filter_sortby, parent, false)
        return ProductFilterSortByViewHolder(view)
    }

    inner class ProductFilterSortByViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radioButton: RadioButton = itemView.findViewById(R.id.filter_subcat_checkbox)
        var bottomMarginView: View = itemView.findViewById(R.id.bottom_margin_view)
        var cBTitleTV: TextView = itemView.findViewById(R.id.filter_subcat_title_tv)
        var parentView: RelativeLayout = itemView.findViewById(R.id.parentView)
    }

    /**
     * The first method carries the filter, the tag and the optional "name~searchField" string. The
     * second carries only the tag that was checked.
     */
    interface SortBySelectionListener {
        fun onSortingSelected(genericFilter: GenericFilter?, filterTag: FilterTag?, selectedFilter: String?)
        fun onSortingSelected(filterTag: FilterTag?)
    }

    /**
     * The id is 0 when the category's id is null, and the name is empty when its name is null.
     */
    interface QualitiesDetailsAdapterListener {
        fun onItemChecked(id: Int, isChecked: Boolean, name: String)
    }
}
