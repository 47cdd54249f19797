/*
 * Lists groups as tappable cards that show a name and a Glide-loaded icon, and forwards taps to a
 * GroupListAdapter.CategoryCallbacks. The adapter holds the list reference and replaces it as a
 * whole through updateList, which redraws every row; getcategoryItem exposes the current list. A
 * touchEventsEnabled flag, toggled by setOnTouchEventsEnabled, gates every card click so the
 * caller can suspend selection without rebinding.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.GroupListAdapter
import com.britetro.bizcrum.models.MainCategoryItem
import com.britetro.bizcrum.tools.Methods

class GroupAdapter(
    private val context: Context,
    private var categoryItem: List<MainCategoryItem.ParentGroup.Group>?,
    private val groupCallbacks: GroupListAdapter.CategoryCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Checked when a click happens, not at bind time, so toggling it also affects rows already on
     * screen.
     */
    private var touchEventsEnabled: Boolean = true

    /**
     * A null list counts as empty, so no rows are shown.
     */
    override fun getItemCount(): Int = categoryItem?.size ?: 0

    fun getcategoryItem(): List<MainCategoryItem.ParentGroup.Group>? {
        return categoryItem
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only creates CategoryViewHolder
        // instances.
        categoryItem?.get(position).let { group ->

            val viewHolder = viewHolder as CategoryViewHolder

            viewHolder.categoryTitleTv.text = group?.groupName
            // The bundled icon shows while the image loads and stays if loading fails.
            Glide.with(context).load(group?.groupIconUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(RequestOptions.errorOf(R.drawable.bijnis_icon_big))
                .into(viewHolder.categoryIv)
            viewHolder.categoryCardView.setOnClickListener {
                // tgtRequest is turned into a string before the Methods.valid check, and the
                // callback receives the bound position together with the group.
                if (touchEventsEnabled && Methods.valid("${group?.tgtRequest}")) {
                    groupCallbacks.onTopCategorySelected(position, group)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_group_itemview, parent, false)
        return CategoryViewHolder(layoutView)
    }

    fun setOnTouchEventsEnabled(enabled: Boolean) {
        touchEventsEnabled = enabled
    }

    fun updateList(updateCategoryListResources: List<MainCategoryItem.ParentGroup.Group>?) {
        categoryItem = updateCategoryListResources
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var categoryTitleTv: TextView
        lateinit var categoryCardView: ConstraintLayout
        lateinit var categoryIv: ImageView

        init {
            categoryTitleTv = itemView.findViewById(R.id.categoryTitleTv)
            categoryCardView = itemView.findViewById(R.id.clCategoryLayout)
            categoryIv = itemView.findViewById(R.id.categoryIv)
        }
    }
}
