/*
 * Shows filter tags as selectable pills in a RecyclerView and reports which ones are selected.
 * Binding styles each pill bold with a selected background, or regular with an unselected one,
 * from the tag's isSelected flag, and adds selected tags to selectedList. A click flips the flag,
 * restyles that pill, records it as lastSelected and passes selectedList to the listener.
 * deselectCurrentPillAndUpdateList clears the last clicked tag and redraws all rows.
 */
package com.britetro.bizcrum.adapters.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewholderInfinitePlpTopFilterTagsBinding
import com.britetro.bizcrum.models.FilterTag
import com.britetro.bizcrum.util.setCustomFont

@StabilityInferred(parameters = 0)
class TopInlineFilterTagsAdapter(
    val context: Context,
    var list: List<FilterTag>?
) : RecyclerView.Adapter<TopInlineFilterTagsAdapter.TopInlineFilterTagsViewholder>() {

    /**
     * Gets the whole selectedList after every click; with no listener set, clicks still change the
     * selection silently.
     */
    var listener: TopInlineFilterTagsClickListener? = null
    /**
     * Shared by binding and click handling, and the listener receives this same instance rather
     * than a copy.
     */
    val selectedList = ArrayList<FilterTag>()
    /**
     * Set on every click, whether that click selected or deselected the tag.
     */
    var lastSelected: FilterTag? = null

    interface TopInlineFilterTagsClickListener {
        fun onInlineFilterTagSelected(list: ArrayList<FilterTag>?)
    }

    /**
     * Matches by value, not identity, so every tag whose value equals lastSelected's is removed
     * and unselected; the listener is not notified.
     */
    fun deselectCurrentPillAndUpdateList() {
        list?.forEach {
            if (it.value == lastSelected?.value) {
                selectedList.remove(it)
                it.isSelected = false
            }
        }
        // A full rebind is needed because several rows may change, and pill styling comes only
        // from isSelected in onBindViewHolder.
        notifyDataSetChanged()
    }

    @StabilityInferred(parameters = 0)
    class TopInlineFilterTagsViewholder(val binding: ViewholderInfinitePlpTopFilterTagsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A null list shows zero rows.
         */
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: TopInlineFilterTagsViewholder, position: Int) {
        val item = list?.get(position)
        item?.let {
            holder.binding.tagNameTv.text = it.value

            if (it.isSelected) {
                // The contains check stops repeated binds during scrolling from adding the same
                // selected tag twice.
                if (!selectedList.contains(it)) selectedList.add(it)
                holder.binding.tagNameTv.setCustomFont(context, R.font.poppins_bold)
                holder.binding.mainParentContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_filter_chip_selected_with_border)
            } else {
                holder.binding.tagNameTv.setCustomFont(context, R.font.poppins_regular)
                holder.binding.mainParentContainer.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_filter_chip_unselected_with_border)
            }

            // Restyles this holder directly instead of notifying the adapter, so only the clicked
            // row redraws.
            holder.binding.mainParentContainer.setOnClickListener { _ ->
                it.isSelected = !it.isSelected
                lastSelected = it

                if (it.isSelected) {
                    selectedList.add(it)
                    holder.binding.tagNameTv.setCustomFont(context, R.font.poppins_bold)
                    holder.binding.mainParentContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_filter_chip_selected_with_border)
                } else {
                    if (selectedList.contains(it)) selectedList.remove(it)
                    holder.binding.tagNameTv.setCustomFont(context, R.font.poppins_regular)
                    holder.binding.mainParentContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_filter_chip_unselected_with_border)
                }

                // Also called on deselection, so the listener may receive an empty list.
                listener?.onInlineFilterTagSelected(selectedList)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopInlineFilterTagsViewholder {
        val binding = ViewholderInfinitePlpTopFilterTagsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TopInlineFilterTagsViewholder(binding)
    }
}
