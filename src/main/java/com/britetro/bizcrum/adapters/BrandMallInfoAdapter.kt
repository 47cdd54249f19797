/*
 * Shows mall info entries as icon-and-title rows, inflating brand_mall_info_item once per holder
 * and filling each row from the fixed list given at construction.
 */
package com.britetro.bizcrum.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.brandMall.BrandMallHeader

class BrandMallInfoAdapter(
    private val mallInfoList: List<BrandMallHeader.MallInfo>
) : RecyclerView.Adapter<BrandMallInfoAdapter.ViewHolder>() {

    /**
     * Looks up the icon and title views once, when the row is created, so each bind reuses them
     * without searching the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mallInfoIcon: ImageView = view.findViewById(R.id.image)
        val mallInfoTitle: TextView = view.findViewById(R.id.title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.brand_mall_info_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mallInfoList[position]
        Glide.with(holder.mallInfoIcon.context)
            .load(item.imageUrl)
            .into(holder.mallInfoIcon)
        // Each space becomes a line break, so "Fresh Fruit Market" shows on three lines, and a
        // null name shows "Title".
        holder.mallInfoTitle.text = item.name?.replace(" ", "\n") ?: "Title"
    }

    override fun getItemCount(): Int = mallInfoList.size
}
