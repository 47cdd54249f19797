/*
 * Shows filter tags as a row of radio buttons backed by the isSelected flags on each FilterTag.
 * Binding copies each tag's text and flag onto its button and stores the tag in the button's view
 * tag. A click on an unselected tag marks it selected, clears every other tag in the list, redraws
 * all rows and then reports the tag to the listener. A click on the tag that is already selected
 * changes nothing.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.models.Selectable

@StabilityInferred(parameters = 0)
class FilterSubTabsAdapter(private val context: Context, private val tagList: ArrayList<FilterTag>?) :
        RecyclerView.Adapter<FilterSubTabsAdapter.TabViewHolder>(), View.OnClickListener {
    var listener: FilterSubTabActionListener? = null
    override fun getItemCount(): Int {
        // A null tag list shows no rows.
        return tagList?.size ?: 0
    }

    override fun onClick(v: View) {
        val tag = v.tag
        when (v.id) {
            R.id.radioBT -> if (tag is FilterTag) {
                // Returning early keeps the current tab selected and stops a repeat callback for
                // the same tag.
                if (tag.isSelected) return
                tag.isSelected = true
                if (tagList != null) {
                    for (selectable: Selectable in tagList) {
                        if (selectable != tag)
                            selectable.isSelected = false
                    }
                }
                // Rebinds every row so each button's checked state is redrawn from the updated
                // flags.
                notifyDataSetChanged()
                listener?.onFilterSubTabSelected(tag)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: TabViewHolder, paramInt: Int) {
        val tag = tagList?.get(paramInt)
        viewHolder.radioBT.text = tag?.value
        viewHolder.radioBT.isChecked = tag?.isSelected == true
        // The adapter itself handles clicks and reads the FilterTag back from the view tag set
        // next.
        viewHolder.radioBT.setOnClickListener(this)
        viewHolder.radioBT.tag = tag
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): TabViewHolder {
        val view: View = LayoutInflater.from(paramViewGroup.context).inflate(R.layout.selectable_filter_tab_single_item, paramViewGroup, false)
        return TabViewHolder(context, view)
    }

    @StabilityInferred(parameters = 0)
    class TabViewHolder(context: Context?, view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view
        var radioBT: RadioButton = view.findViewById(R.id.radioBT)
    }

    interface FilterSubTabActionListener {
        fun onFilterSubTabSelected(filterTag: FilterTag?)
    }
}
