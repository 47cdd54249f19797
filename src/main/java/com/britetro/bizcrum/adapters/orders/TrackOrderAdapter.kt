/*
 * Draws an order-tracking timeline with one row per TrackOrderItem: a title, an optional date, a
 * dot, connecting lines above and below, an icon loaded with Glide, and an optional nested list of
 * key-value details. The connecting lines are hidden at the ends of the list, so the first row has
 * no top line and the last row has no bottom line. Active steps tint the title and dot. Every view
 * property is set in both branches, so recycled rows keep nothing from the item they showed
 * before.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.TrackOrderItem
import com.britetro.bizcrum.tools.Methods

@Suppress("DEPRECATION")
class TrackOrderAdapter(
    private val mContext: Context,
    private val list: ArrayList<TrackOrderItem>?
) : RecyclerView.Adapter<TrackOrderAdapter.ItemViewHolder>(), View.OnClickListener {

    override fun onClick(v: View) {
        v.tag
    }

    /**
     * Returns the item before position, or null for position 0 or any position outside the list.
     * For a list of 3, position 2 gives item 1 and position 0 gives null.
     */
    private fun getPreviousItem(position: Int): TrackOrderItem? {
        return if (position > 0 && position < list?.size ?: 0) list?.get(position - 1) else null
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list?.get(position)

        holder.titleTV.text = item?.title

        // When the date is invalid, the text is cleared and the view is hidden, so a recycled row
        // does not keep an earlier date.
        if (Methods.valid(item?.date)) {
            holder.subTitleTV.text = item?.date
            holder.subTitleTV.visibility = View.VISIBLE
        } else {
            holder.subTitleTV.text = null
            holder.subTitleTV.visibility = View.GONE
        }

        // Only the first row hides its top line.
        if (position == 0) {
            holder.topLine.visibility = View.GONE
        } else {
            holder.topLine.visibility = View.VISIBLE
        }

        // Only the last row hides its bottom line. For a list of 3 that is position 2; a
        // single-item list hides both lines.
        if (position == (list?.size ?: 0) - 1) {
            holder.bottomLine.visibility = View.GONE
        } else {
            holder.bottomLine.visibility = View.VISIBLE
        }

        // For an active step, the title and dot take the item's textColor through Methods.toColor,
        // which falls back to colorPrimary.
        if (item != null && item.active) {
            val activeColor = mContext.resources.getColor(R.color.colorPrimary)
            val color = Methods.toColor(item.textColor, activeColor)
            holder.titleTV.setTextColor(color)
            holder.dotIV.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            Methods.setBackgroundColor(mContext, holder.topLine, mContext.resources.getColor(R.color.disabledLineColor))
            Methods.setBackgroundColor(mContext, holder.bottomLine, mContext.resources.getColor(R.color.disabledLineColor))
        } else {
            // For an inactive step, the dot's tint is cleared so that a recycled row does not keep
            // an active row's color.
            holder.titleTV.setTextColor(mContext.resources.getColor(R.color.textColorDarkDisabled))
            holder.dotIV.clearColorFilter()
            // Set the color of the top line based on the previous item
            val previousItem: TrackOrderItem? = getPreviousItem(position)
            if (previousItem != null && previousItem.active) {
                Methods.setBackgroundColor(mContext, holder.topLine, mContext.resources.getColor(R.color.disabledLineColor))
            } else {
                Methods.setBackgroundColor(mContext, holder.topLine, mContext.resources.getColor(R.color.disabledLineColor))
            }

            Methods.setBackgroundColor(mContext, holder.bottomLine, mContext.resources.getColor(R.color.disabledLineColor))
        }

        // A new inner adapter and layout manager are attached on every bind. The whole container
        // is hidden when the item's list is null or empty.
        if (item?.list != null && !item.list.isNullOrEmpty()) {
            val trackOrderInnerAdapter = TrackOrderInnerAdapter(mContext, item.list)
            val linearLayoutManager = LinearLayoutManager(mContext)
            holder.recyclerView.layoutManager = linearLayoutManager
            holder.recyclerView.adapter = trackOrderInnerAdapter
            holder.innerRecyclerViewAndLineContainer.visibility = View.VISIBLE
        } else {
            holder.innerRecyclerViewAndLineContainer.visibility = View.GONE
        }


        // The bijnis_icon drawable is shown while the icon loads and again if the load fails.
        Glide.with(mContext)
            .load(item?.icon)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
            .into(holder.iconIV)


    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(paramViewGroup.context).inflate(R.layout.track_order_single_item, paramViewGroup, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val topLine: View = view.findViewById(R.id.topLine)
        val bottomLine: View = view.findViewById(R.id.bottomLine)
        val dotIV: ImageView = view.findViewById(R.id.dotIV)
        val iconIV: ImageView = view.findViewById(R.id.iconIV)
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        val innerRecyclerViewAndLineContainer: LinearLayout = view.findViewById(R.id.innerRecyclerViewAndLineContainer)

    }
}
