/*
 * Fills a nested list with KeyValuePair rows, putting the key in the title text and the value in
 * the subtitle text; TrackOrderAdapter uses it to show a timeline step's details. A null list is
 * shown as no rows.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.KeyValuePair

class TrackOrderInnerAdapter(
    private val mContext: Context,
    private val list: List<KeyValuePair>?
) : RecyclerView.Adapter<TrackOrderInnerAdapter.viewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        val item = list?.get(position)

        // A null pair or a null field sets null text, which leaves the TextView empty rather than
        // keeping a recycled value.
        holder.titleTV.text = item?.key
        holder.subTitleTV.text = item?.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_order_inner_single_item, parent, false)
        return viewHolder(view)
    }

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
        val subTitleTV: TextView = itemView.findViewById(R.id.subTitleTV)
    }
}
