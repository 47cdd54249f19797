/*
 * Lists recent search queries from a RecentSearchV2 list passed in by the caller, with one title
 * row per entry. A tap on a title is traced back to its entry through the view's tag and handed to
 * itemTapListener. clear empties that same list in place.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.persistence.RecentSearchV2
import com.britetro.bizcrum.tools.Methods

class GenericRecentSearchAdapter(
        private val context: Context,
        private val dataList: MutableList<RecentSearchV2>?
) : RecyclerView.Adapter<GenericRecentSearchAdapter.BrandsViewHolder>(), View.OnClickListener {

    /**
     * Set after construction. While it is null, taps are ignored.
     */
    var itemTapListener: ItemTapListener? = null
    var isShowSubtitle: Boolean = false

    interface ItemTapListener {
        fun onSearchedItemSelected(genericRecentSearch: RecentSearchV2?)
    }

    class BrandsViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView
        val subTitleTV: TextView

        init {
            titleTV = view.findViewById(R.id.titleTV)
            subTitleTV = view.findViewById(R.id.subTitleTV)
        }
    }

    /**
     * Returns false only when there is no list. It does not notify the RecyclerView, so the old
     * rows stay on screen until the adapter is told of the change.
     */
    fun clear(): Boolean {
        return if (dataList != null) {
            dataList.clear()
            true
        } else
            false
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onClick(v: View) {
        val tag = v.tag
        // Only title views carry a RecentSearchV2 tag, so only title taps are forwarded.
        if(tag != null && tag is RecentSearchV2 && itemTapListener != null){
            itemTapListener!!.onSearchedItemSelected(tag)
        }
    }

    override fun onBindViewHolder(holder: BrandsViewHolder, position: Int) {
        val dataObject = dataList?.get(position)

        holder.titleTV.text = dataObject?.query
        // The tag ties the title view to its entry so onClick can pass that entry on.
        holder.titleTV.tag = dataObject
        holder.titleTV.setOnClickListener(this)

        // With isShowSubtitle off, the subtitle is hidden. Otherwise it is passed an empty string
        // with the flag true.
        if(isShowSubtitle)Methods.validateAndSetText(holder.subTitleTV, "", true)else holder.subTitleTV.visibility= View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.generic_recent_search_single_item, parent, false)
        return BrandsViewHolder(view)
    }
}
