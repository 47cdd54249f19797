/*
 * Shows a list of FilterTag entries as single-choice size groups. Each row's background and radio
 * button follow the tag's isSelected flag. A tap on either the row or its button goes through
 * updateUi, which selects that tag, clears the others, rebinds every row and then hands the tag to
 * the listener. Selection lives on the FilterTag objects shared with the caller, so the adapter
 * keeps no selected index of its own.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag

class ProductFilterSizeGroupAdapter(private val context: Context,
                                    private val groupInfo: List<FilterTag>)
    : RecyclerView.Adapter<ProductFilterSizeGroupAdapter.ProductFilterSizeGroupViewHolder>() {

    /**
     * Optional. While it is null, taps still update the rows, but no one is told.
     */
    private var selectedSizeGroupListener: SelectedSizeGroupListener? = null

    fun setSelectedSizeGroupListener(selectedSizeGroupListener: SelectedSizeGroupListener?) {
        this.selectedSizeGroupListener = selectedSizeGroupListener
    }

    override fun getItemCount(): Int {
        return groupInfo.size
    }

    override fun onBindViewHolder(holder: ProductFilterSizeGroupViewHolder, position: Int) {

        val filterTag = groupInfo[position]

        holder.groupName.text = filterTag.value

        // Each bind sets both the background and the check from the flag, so a recycled row never
        // keeps the previous item's look.
        if (filterTag.isSelected) {
            // set selected layout
            holder.groupLayout.setBackgroundResource(R.drawable.rounded_group_by_border)
            holder.groupBtn.isChecked = true
        } else {
            // set unselected layout
            holder.groupLayout.setBackgroundResource(R.drawable.rounded_group_by_unselected_border)
            holder.groupBtn.isChecked = false
        }

        // The row and the button both lead to updateUi. A button click has already checked the
        // button, and the rebind then brings it back in line with the flags.
        holder.groupLayout.setOnClickListener { updateUi(filterTag!!) }

        holder.groupBtn.setOnClickListener { updateUi(filterTag!!) }
    }

    private fun updateUi(filterTag: FilterTag) {

        // Tapping the tag that is already selected changes nothing and does not call the listener
        // again, so the selection can never be cleared by a tap.
        if (filterTag!!.isSelected) {
            // already selected
            return
        }

        // select current item
        filterTag!!.isSelected = true

        // de-selected the rest of items
        val groupInfoSize = groupInfo.size
        for (i in 0 until groupInfoSize) {
            // This uses equals, so any item equal to the tapped one keeps its flag too.
            if (groupInfo[i] != filterTag) {
                groupInfo[i].isSelected = false
            }
        }

        // update recycler view items
        notifyDataSetChanged()

        // notify caller of selected group (callback)
        selectedSizeGroupListener?.selectedGroup(filterTag!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterSizeGroupViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_product_filter_group_by, parent, false)
        return ProductFilterSizeGroupViewHolder(view)
    }

    inner class ProductFilterSizeGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var groupName: TextView = itemView.findViewById(R.id.groupName)
        var groupLayout: LinearLayout = itemView.findViewById(R.id.groupLayout)
        var groupBtn: RadioButton = itemView.findViewById(R.id.groupBtn)
    }

    /**
     * The listener is called only after the flags are updated and the rows are refreshed.
     */
    interface SelectedSizeGroupListener {
        fun selectedGroup(filterTag: FilterTag?)
    }
}
