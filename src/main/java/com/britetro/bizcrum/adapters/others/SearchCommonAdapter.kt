/*
 * Shows a list of search phrases as rows, each with an optional icon beside the phrase. Tapping a
 * phrase flags the item as a recent search or a keyword and passes its index and item to
 * itemTapListener. In dark-store mode, tapping the icon deletes the phrase from
 * RecentSearchRepository and from dataList, and the delete handler changes that same shared list.
 * Each phrase view's tag holds its bound position, and the click handler reads that position back.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SearchItem
import com.britetro.bizcrum.persistence.RecentSearchRepository
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

/**
 * A null context means no background and no icon are set while binding; a null searchIcon hides
 * the icon and marks tapped items as keywords.
 */
public class SearchCommonAdapter(
    private val context: Context?,
    private val dataList: ArrayList<SearchItem>?,
    @DrawableRes val searchIcon: Int? = null,
    val isDarkStore: Boolean
) :
    RecyclerView.Adapter<SearchCommonAdapter.BrandsViewHolder>() {
    /**
     * Assigned by the caller; while it is null, taps on phrases are dropped.
     */
    var itemTapListener: ItemTapListener? = null

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {
        val item = dataList?.get(position)
        if (isDarkStore) {
            context?.let {
                holder.mainContainerLl.background = ContextCompat.getDrawable(it, R.drawable.rounded_grey_border_white_fill_50)

            }
        } else {
            context?.let {
                holder.mainContainerLl.background = ContextCompat.getDrawable(it, R.drawable.rounded_grey_border_white_fill)

            }
        }
        item?.let {
            holder.optionTV.text = it.phrase
            // The click handler reads this position back, so a tap uses whatever item sits at that
            // index in dataList when the click happens.
            holder.optionTV.tag = position
            context?.let {
                if (searchIcon != null) {
                    holder.searchIcon.showIt()
                    holder.searchIcon.setImageDrawable(ContextCompat.getDrawable(it, searchIcon))
                } else {
                    // This runs inside the context block, so with a null context the icon keeps
                    // the visibility it had from its last use.
                    holder.searchIcon.hideIt()
                }
            }


            // Only dark-store recent searches can be removed from the list
            holder.searchIcon.setOnClickListener {
                if (context != null && isDarkStore) {
                    // The phrase is deleted from storage first, then from the list. The full
                    // refresh rebinds every row so that tags match the shortened list.
                    RecentSearchRepository(context).deleteSearchItem(item.phrase)
                    dataList?.remove(item)
                    notifyDataSetChanged()
                }
            }
            holder.optionTV.setOnClickListener { v ->
                val selectedIndex = v.tag as Int
                try {
                    val searchItem = dataList?.get(selectedIndex)
                    if (searchItem != null) {
                        // Recent-search is set only for the close drawable. For example, any other
                        // non-null icon leaves both flags false.
                        searchItem.isFromRecentSearch = (searchIcon != null && searchIcon == R.drawable.ic_search_recent_search_close)
                        searchItem.isFromKeywords = searchIcon == null
                        itemTapListener?.onItemTapped(selectedIndex, searchItem)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {
        val view: View =  LayoutInflater.from(parent.context)
            .inflate(R.layout.recent_search_single_item, parent, false)
        return BrandsViewHolder(view)
    }


    interface ItemTapListener {
        fun onItemTapped(selectedIndex: Int, searchItem: SearchItem?)
    }

    public class BrandsViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val optionTV: TextView = view.findViewById(R.id.optionTV)
        val searchIcon: ImageView = view.findViewById(R.id.searchIcon)
        val mainContainerLl: LinearLayout = view.findViewById(R.id.mainContainerLl)

    }
}
