/*
 * Lays out a mixed list of header and content rows and also answers the sticky-header decoration's
 * queries. getItemViewType maps each item's isHeader flag to TYPE_HEADER or TYPE_CONTENT, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder fills header rows and passes
 * their position to onHeaderItemClick when the next text is tapped. getHeaderPositionForItem walks
 * backward to find the header that owns a row.
 */
package com.britetro.bizcrum.adapters.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.customwidgets.ProductView
import com.britetro.bizcrum.databinding.HybridHeaderItemBinding
import com.britetro.bizcrum.databinding.HybridSingleItemBinding
import com.britetro.bizcrum.models.home.HybridHomeItem

class HybridListRecyclerAdapter(
    private val itemsList: List<HybridHomeItem>,
    private val onHeaderItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHeaderItemDecorationNew.StickyHeaderInterface {

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CONTENT = 2
    }

    inner class HeaderViewHolder(binding: HybridHeaderItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val contentView: TextView = binding.content
        val nextButton: TextView = binding.nextText
    }

    inner class ItemBodyViewHolder(binding: HybridSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val productView: ProductView = binding.productView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.contentView.text = "Header " + position
            // The lambda captures the position at bind time, so the callback receives the index
            // the row had when it was last bound.
            holder.nextButton.setOnClickListener {
                onHeaderItemClick(position)
            }
        } else if (holder is ItemBodyViewHolder) {
        }
    }

    /**
     * Any viewType other than TYPE_HEADER gets a content holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                    HybridHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                ItemBodyViewHolder(
                    HybridSingleItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (itemsList[position].isHeader)
            TYPE_HEADER
        else TYPE_CONTENT
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return itemsList[itemPosition].isHeader
    }

    /**
     * With headers at 0 and 4, item 6 checks 6, 5 and 4, then returns 4. If no header exists at or
     * above the row, the result stays 0. itemPosition must be a valid index, because the first
     * isHeader call runs before the loop test.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPosition = itemPosition
        var headerPosition = 0
        do {
            if (isHeader(itemPosition)) {
                headerPosition = itemPosition
                break
            }
            itemPosition -= 1
        } while (itemPosition >= 0)
        return headerPosition
    }

    /**
     * Every header position uses the same layout.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.hybrid_header_item
    }

    override fun bindHeaderData(header: View?, headerPosition: Int) {

    }
}
