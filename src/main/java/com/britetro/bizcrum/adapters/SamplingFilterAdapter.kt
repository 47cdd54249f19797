/*
 * Shows a list of FiltersItem rows, each with a radio button, and remembers the last checked row
 * in previousVH so its button can be unchecked when another row is chosen. On bind, the row whose
 * label matches filterKey, ignoring case, starts checked. Tapping a row or checking its button
 * passes that row's label to the SamplingFilterListener set through setListener.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.sampling.sampleFilter.FiltersItem

class SamplingFilterAdapter(
    private val context: Context?,
    private val filtersItem: List<FiltersItem>,
    private val filterKey: String?
) : RecyclerView.Adapter<SamplingFilterAdapter.SamplingFilterViewHolder>() {

    /**
     * Holder of the row checked last. It may point to a recycled holder, so bind clears it when
     * that holder gets a row that does not match filterKey.
     */
    private var previousVH: SamplingFilterViewHolder? = null

    private var listener: SamplingFilterListener? = null

    /**
     * May be null, in which case selections still change the buttons but report nothing.
     */
    fun setListener(listener: SamplingFilterListener?) {
        this.listener = listener
    }

    override fun getItemCount() = filtersItem.size

    override fun onBindViewHolder(holder: SamplingFilterViewHolder, position: Int) {

        // Takes the first two components of FiltersItem, named key and label here.
        val (key, label) = filtersItem[position]

        holder.filterKey.text = label
        holder.filterValue.text = key.toString()

        // The old listener is removed before isChecked is set, so restoring a recycled row's state
        // does not report a selection.
        holder.filterRb.setOnCheckedChangeListener(null)
        // The state on bind comes from the constructor's filterKey. For example, filterKey "price"
        // checks the row labelled "Price".
        if (filterKey != null && filterKey.equals(label, ignoreCase = true)) {
            previousVH = holder
            holder.filterRb.isChecked = true
        } else {
            // Without this, a later selection would uncheck a row that this holder now shows for a
            // different, unselected item.
            if (previousVH === holder) previousVH = null
            holder.filterRb.isChecked = false
        }

        holder.itemView.setOnClickListener {

            previousVH?.filterRb?.isChecked = false
            // The listener receives the label, not the key.
            listener?.filterApplied(label)

            previousVH = holder
            holder.filterRb.isChecked = true
        }

        // Checking the button directly runs the same steps as tapping the row, while unchecking it
        // does nothing.
        holder.filterRb.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked){
                previousVH?.filterRb?.isChecked = false
                listener?.filterApplied(label)
                previousVH = holder
                holder.filterRb.isChecked = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SamplingFilterViewHolder {

        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_sampling_filter, parent, false)

        return SamplingFilterViewHolder(itemView)
    }

    inner class SamplingFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var filterRb: RadioButton = itemView.findViewById(R.id.filterRb)
        var filterKey: TextView = itemView.findViewById(R.id.filterKey)
        var filterValue: TextView = itemView.findViewById(R.id.filterValue)
    }

    interface SamplingFilterListener {
        /**
         * The adapter passes the chosen row's label here.
         */
        fun filterApplied(key: String?)
    }
}
