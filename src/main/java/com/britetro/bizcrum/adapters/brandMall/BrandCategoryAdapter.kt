/*
 * Lists brand sub-categories as a row of text items, each showing its name and, when present, its
 * margin info. onBindViewHolder sets the outer margins for each position, then passes the item and
 * the click listener to the ViewHolder. The ViewHolder fills its views and forwards taps to
 * OnItemClickListener.
 */
package com.britetro.bizcrum.adapters.brandMall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.brandMall.BrandMallResponse
import com.britetro.bizcrum.tools.Methods

class BrandCategoryAdapter(
    private val subCatDetails: List<BrandMallResponse.BrandMallCard.SubCatDetail>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<BrandCategoryAdapter.ViewHolder>() {
    interface OnItemClickListener {
        fun onItemClick(item: BrandMallResponse.BrandMallCard.SubCatDetail?)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var brandCategory: TextView
        var brandCategoryMargin: TextView

        init {
            brandCategory = itemView.findViewById(R.id.brandCategory)
            brandCategoryMargin = itemView.findViewById(R.id.brandCategoryMargin)
        }

        fun bind(item: BrandMallResponse.BrandMallCard.SubCatDetail, listener: OnItemClickListener) {
            brandCategory.text = item.name
            // Hiding the view with GONE in the else branch matters because a recycled holder would
            // otherwise keep showing the previous item's margin info.
            if (item.marginInfo != null) {
                brandCategoryMargin.visibility = View.VISIBLE
                brandCategoryMargin.text = item.marginInfo
            } else {
                brandCategoryMargin.visibility = View.GONE
            }
            itemView.setOnClickListener { listener.onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_brand_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Margins are reset on every bind because a recycled holder may have served an end
        // position before. With three items, position 0 gets 16dp left and 6dp right, position 1
        // gets 6dp on both sides, and position 2 gets 6dp left and 16dp right. A single item gets
        // 16dp on both sides.
        val layoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            if (position == 0) Methods.dpToPx(16) else Methods.dpToPx(6),  // First item gets extra left margin
            0,
            if (position == itemCount - 1) Methods.dpToPx(16) else Methods.dpToPx(6), // Last item gets extra right margin
            0
        )
        holder.itemView.layoutParams = layoutParams

        holder.bind(subCatDetails[position], listener)
    }

    override fun getItemCount(): Int {
        return subCatDetails.size
    }
}
