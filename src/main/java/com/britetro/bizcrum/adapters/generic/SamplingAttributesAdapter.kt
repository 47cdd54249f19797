/*
 * Lists every attribute as a key/value row through view binding, with a splitter line between rows
 * but none after the last.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.DescriptionSingleItemBinding
import com.britetro.bizcrum.models.sampling.sampleList.AttributesItem

class SamplingAttributesAdapter(private val list: List<AttributesItem>, private val context: Context) :
    RecyclerView.Adapter<SamplingAttributesAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.binding.keyTV.text = item.name
        holder.binding.valueTV.text = item.value
        // Example: with 3 items, positions 0 and 1 show the splitter and position 2 hides it; both
        // states are set every time so recycled rows stay correct.
        holder.binding.splitterView.visibility =
            if (position < list.size - 1) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates from the parent's context without attaching, since RecyclerView adds the row
        // itself.
        val binding: DescriptionSingleItemBinding = DescriptionSingleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Keeps the generated binding so onBindViewHolder reaches the key, value and splitter views
     * without lookups.
     */
    inner class ViewHolder(val binding: DescriptionSingleItemBinding) : RecyclerView.ViewHolder(binding.root)
}
