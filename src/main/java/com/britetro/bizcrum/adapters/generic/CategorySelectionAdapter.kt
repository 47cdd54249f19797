/*
 * Shows super categories in a RecyclerView and highlights the row whose id equals selectedId with
 * the selected icon and a blue tint, while other rows get the unselected icon and a white tint. A
 * row click first tells categorySelectedListener the previous id and the clicked item, then stores
 * the new id and rebinds every row. Background and icon images load through Glide when their URLs
 * are non-empty; otherwise the views are cleared.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.SuperCategoryData

class CategorySelectionAdapter(
    val mContext: Context,
    private val listOfCatItem: List<SuperCategoryData>?,
    private var selectedId: Long?
) :
    RecyclerView.Adapter<CategorySelectionAdapter.CategoryVH>() {

    /**
     * A null list counts as empty, so onBindViewHolder is never called while the list is null.
     */
    override fun getItemCount(): Int {
        return listOfCatItem?.size ?: 0
    }

    /**
     * Rebinds every row rather than just the old and new ones, because only the selected id is
     * stored, not its position.
     */
    fun updateSelectedItem(selectedId: Long?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    /**
     * Every bind resets the icon, tint, title, click handler and images, since a recycled holder
     * keeps whatever its previous row set.
     */
    override fun onBindViewHolder(holder: CategoryVH, position: Int) {
        val data = listOfCatItem?.get(position)
        data?.let {
            if (selectedId == data.id) {
                holder.superCategoryRb.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_supercat_sel
                    )
                )
                holder.selectedView.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#1E88E5"))
            } else {
                holder.superCategoryRb.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_supercat_unsel
                    )
                )
                holder.selectedView.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            }
            holder.titleTv.text = data.title
            // The handler is attached again on each bind, so it captures this row's data and not
            // that of a row the holder showed earlier.
            holder.itemView.setOnClickListener {
                // A category with id 0 can't be selected
                if (data.id == 0L) {
                    // Returns before the listener call and updateSelectedItem, so selectedId is
                    // unchanged and the earlier selection stays highlighted.
                    holder.superCategoryRb.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.ic_supercat_unsel
                        )
                    )
                    Toast.makeText(
                        mContext,
                        "Please select some other category",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                // Runs before updateSelectedItem, so selectedId still holds the previous id:
                // clicking id 7 while 3 is selected passes 3 and row 7. With no listener set, the
                // safe call skips it.
                categorySelectedListener?.categorySelected(selectedId, data)
                updateSelectedItem(data.id)
            }
            if (data.bgImgUrl != null && data.bgImgUrl!!.isNotEmpty()) {
                Glide.with(mContext)
                    .load(data.bgImgUrl)
                    .centerCrop()
                    .into(holder.categoryBg)
                Glide.with(mContext).load(data.bgImgUrl).centerCrop()
                    .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                    .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                    .into(holder.categoryBg)
            } else {
                // Clearing cancels any pending load on this recycled view, so an earlier row's
                // image cannot appear here later.
                Glide.with(mContext).clear(holder.categoryBg)
                holder.categoryBg.setImageDrawable(null)
            }
            if (data.iconUrl != null && data.iconUrl!!.isNotEmpty()) {
                Glide.with(mContext)
                    .load(data.iconUrl)
                    .into(holder.categoryIcon)
            } else {
                Glide.with(mContext).clear(holder.categoryIcon)
                holder.categoryIcon.setImageDrawable(null)
            }
        }
    }

    /**
     * A null value still lets clicks move the highlight, but no one is notified.
     */
    var categorySelectedListener: CategorySelectedListener? = null

    interface CategorySelectedListener {
        /**
         * oldSelecteId is null when no id was selected before the click.
         */
        fun categorySelected(oldSelecteId: Long?, categoryItem: SuperCategoryData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_category_selection_new, parent, false)
        return CategoryVH(view)
    }

    /**
     * Looks each view up once per holder, so binding only reads these fields.
     */
    class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.categoryTitle)
        val categoryBg: ImageView = itemView.findViewById(R.id.category_bg)
        val categoryIcon: ImageView = itemView.findViewById(R.id.category_icon)
        val superCategoryRb: ImageView = itemView.findViewById(R.id.superCategoryRb)
        val selectedView: View = itemView.findViewById(R.id.selected_view)
    }
}
