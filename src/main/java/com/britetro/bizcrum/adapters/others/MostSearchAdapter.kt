/*
 * Shows search phrases as tappable text rows and reports the tapped SearchItem to an optional
 * listener. Each row stores its position in the TextView tag. The click handler reads the tag back
 * to find the item, marks it as coming from keywords, and then calls the listener.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SearchItem

class MostSearchAdapter(private val context: Context, private val dataList: List<SearchItem>) : RecyclerView.Adapter<MostSearchAdapter.BrandsViewHolder>() {
    private var itemTapListener: ItemTapListener? = null

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {
        val item: SearchItem = this.dataList[position]
        holder.optionTV.text = item.phrase
        // The tag is reset on every bind, so a recycled row always points at its current position.
        holder.optionTV.tag = position
        holder.optionTV.setOnClickListener { view ->
            val intValue = view.tag as Int
            // Any exception, such as a bad cast or an index past the list end, is printed and the
            // tap is dropped.
            try {
                val tappedItem = this.dataList[intValue]
                // This changes the shared SearchItem in dataList itself, before the listener sees
                // it. The flag is set even when no listener is set.
                tappedItem.isFromKeywords = true
                itemTapListener?.onItemTapped(intValue, tappedItem)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.header_item, parent, false)
        return BrandsViewHolder(view)
    }

    class BrandsViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val optionTV: TextView = this.view.findViewById(R.id.optionTV)
    }

    fun getItemTapListener(): ItemTapListener? {
        return itemTapListener
    }

    fun setItemTapListener(itemTapListener: ItemTapListener?) {
        this.itemTapListener = itemTapListener
    }

    interface ItemTapListener {
        fun onItemTapped(selectedPosition: Int, searchItem: SearchItem?)
    }
}
