/*
 * Shows each SearchItem's phrase as one tappable text row. A tap looks the item up again by the
 * index stored on the view, marks it as coming from recent search, and passes the index and item
 * to the optional listener.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SearchItem

@StabilityInferred(parameters = 0)
class RecentSearchAdapter(private val context: Context, private val dataList: List<SearchItem>): RecyclerView.Adapter<RecentSearchAdapter.BrandsViewHolder>() {

    /**
     * When null, taps still set the recent-search flag but notify no one.
     */
    var itemTapListener: ItemTapListener? = null

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {

        val searchItem = dataList[position]
        holder.optionTV.setText(searchItem.phrase)
        // The tag is rewritten on every bind, so a recycled row reports the position it was last
        // bound to, not its first one.
        holder.optionTV.setTag(position)
        holder.optionTV.setOnClickListener {
                view ->
            val tag = view.getTag()
            val selectedIndex = tag as Int
            // Any exception from the lookup, the cast or the listener is printed and swallowed, so
            // a tap never propagates an error.
            try {
                val searchItem = dataList[selectedIndex]
                // This sets the flag on the object held in dataList, so it stays set for later
                // readers of the same item.
                searchItem.isFromRecentSearch = true
                itemTapListener?.let {
                    it.onItemTapped(selectedIndex, searchItem)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.recent_search_single_item, parent, false)
        return BrandsViewHolder(view)
    }

    @StabilityInferred(parameters = 0)
    class BrandsViewHolder (var view: View) : RecyclerView.ViewHolder(
        view
    ){
        val optionTV: TextView = view.findViewById(R.id.optionTV)
    }

    interface ItemTapListener {
        fun onItemTapped(selectedIndex: Int, searchItem: SearchItem?)
    }

}
