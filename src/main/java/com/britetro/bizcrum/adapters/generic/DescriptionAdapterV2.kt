/*
 * Shows a list of KeyValueItemV3 entries as key/value rows. Each row's values are joined, one per
 * line. A flag given to the constructor picks one of two row layouts for the whole adapter.
 * onCreateViewHolder ignores viewType and inflates the horizontal or the vertical binding, and
 * onBindViewHolder fills the same two text views in either holder. A null list shows no rows.
 */
package com.britetro.bizcrum.adapters.generic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.britetro.bizcrum.databinding.SpecificationSingleHorizontalItemBinding
import com.britetro.bizcrum.databinding.SpecificationSingleItemBinding
import com.britetro.bizcrum.models.KeyValueItemV3

/**
 * isHorizontalLayout is fixed at construction, so showing the other layout needs a new adapter
 * instance.
 */
class DescriptionAdapterV2(
    private val list: List<KeyValueItemV3>?,
    private val isHorizontalLayout: Boolean,
) :
    RecyclerView.Adapter<DescriptionAdapterV2.ViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position stays below getItemCount, which is 0 for a null list, so get only runs on a
        // non-null list.
        val item = list?.get(position)

        when (holder) {
            is ViewHolder.VerticalViewHolder -> {
                holder.binding.keyTV.text = item?.key
                // Each string in value gets its own line, e.g. ["Red", "Blue"] becomes
                // "Red\nBlue". A null item or a null value clears the text.
                holder.binding.valueTV.text =
                    item?.value?.joinToString(separator = "\n")
            }

            is ViewHolder.HorizontalViewHolder -> {
                holder.binding.keyTV.text = item?.key
                holder.binding.valueTV.text =
                    item?.value?.joinToString(separator = "\n")
            }
        }
    }


    /**
     * viewType is not consulted, so every holder this adapter creates matches the constructor
     * flag.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (isHorizontalLayout) {
            val binding = SpecificationSingleHorizontalItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder.HorizontalViewHolder(binding)
        } else {
            val binding = SpecificationSingleItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder.VerticalViewHolder(binding)
        }
    }

    /**
     * The class is sealed, so the when in onBindViewHolder covers both holders without an else
     * branch. The base passes the binding root to RecyclerView.ViewHolder.
     */
    sealed class ViewHolder(bindingRoot: ViewBinding) : RecyclerView.ViewHolder(bindingRoot.root) {
        class VerticalViewHolder(val binding: SpecificationSingleItemBinding) : ViewHolder(binding)
        class HorizontalViewHolder(val binding: SpecificationSingleHorizontalItemBinding) :
            ViewHolder(binding)
    }
}
