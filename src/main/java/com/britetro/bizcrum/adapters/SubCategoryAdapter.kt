/*
 * Drives a RecyclerView that mixes category cards with group rows, and each item's viewType picks
 * which holder is built. Tapping a category card marks that item, records its position in
 * previousSelectedPosition, notifies SubCategoryCallbacks and rebinds every row. Tapping the
 * selected card again clears all marks and sets the position to -1. Group rows read
 * previousSelectedPosition and gridCount to decide whether to expand, which arrow to show and
 * which category's parentGroups to hand to a nested GroupListAdapter, whose group picks go to the
 * same callbacks.
 */
package com.britetro.bizcrum.adapters

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.GroupListAdapter
import com.britetro.bizcrum.models.MainCategoryItem
import com.britetro.bizcrum.util.isValidColor

/**
 * previousSelectedPosition holds the selected card's position, with -1 after a deselect, and it is
 * shared by card and group-row binding. gridCount is the number of cards that come before each
 * group row.
 */
class SubCategoryAdapter(
    private val context: Context,
    private var categoryItem: List<MainCategoryItem?>?,
    private var subCategoryCallbacks: SubCategoryCallbacks,
    private var previousSelectedPosition: Int,
    private var gridCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both click branches check this flag; while it is false, taps on cards change nothing.
     */
    private var touchEventsEnabled = true

    /**
     * Item viewType values are compared with these ids in onCreateViewHolder, and any other value
     * yields an EmptyViewHolder.
     */
    companion object {
        @JvmStatic
        var CATEGORY_VIEW = 100

        @JvmStatic
        var GROUP_VIEW = 101
    }

    init {
        // Stable ids are plain positions (see getItemId), so an id follows the slot rather than
        // the item in it.
        setHasStableIds(true)
    }


    override fun getItemCount() = categoryItem?.size ?: 0
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry maps to type 0, which matches neither constant and so gets the empty
        // layout.
        return categoryItem?.get(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = categoryItem?.get(position)
        if (holder is CategoryViewHolder) {
            holder.categoryTitleTv.text = item?.mainCatName
            // Binding a marked item also moves previousSelectedPosition to it, so a mark in the
            // data overrides the constructor value.
            holder.categorySelector.visibility =
                if (item?.mark == true || previousSelectedPosition == position) {
                    previousSelectedPosition = position
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

            Glide.with(context)
                .load(item?.mainCatBgImgUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon_big))
                .apply(
                    RequestOptions.errorOf(
                        R.drawable.bijnis_icon_big
                    )
                ).into(holder.categoryIv)
            // The color string is checked first because Color.parseColor throws
            // IllegalArgumentException on text it cannot parse.
            if (isValidColor(item?.mainCatTagTextBgColor)) {
                holder.categoryCardView.setCardBackgroundColor(Color.parseColor(item?.mainCatTagTextBgColor))
            }
            if (previousSelectedPosition == position) {
                if (isValidColor(item?.mainCatTextColor)) {
                    holder.categoryTitleTv.setTextColor(Color.parseColor(item?.mainCatTextColor))
                } else {
                    holder.categoryTitleTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.appTextColor_op_80
                        )
                    )
                }
                // The selected look flips the chevron, scales the card to 1.01 and drops compat
                // padding and elevation. Unselected cards use 0.95 instead.
                holder.categoryChevron.rotation = 180f
                holder.categoryCardView.scaleX = 1.01f
                holder.categoryCardView.scaleY = 1.01f
                holder.categoryCardView.useCompatPadding = false
                holder.categoryCardView.cardElevation = 0f


            } else {
                if (isValidColor(item?.mainCatTextColor)) {
                    holder.categoryTitleTv.setTextColor(Color.parseColor(item?.mainCatTextColor))
                } else {
                    holder.categoryTitleTv.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.appTextColor_op_80
                        )
                    )
                }
                holder.categoryChevron.rotation = 0f
                holder.categoryCardView.scaleX = 0.95f
                holder.categoryCardView.scaleY = 0.95f
                holder.categoryCardView.cardElevation = 0f
            }

            // The click reads the position captured at bind time. This is reliable because every
            // selection change calls notifyDataSetChanged, which rebinds all rows.
            holder.categoryCardView.setOnClickListener {
                if (previousSelectedPosition != position) {
                    if (touchEventsEnabled) {
                        item?.mark = true
                        // The group argument is null for a card tap. Group taps from the nested
                        // list pass a real group.
                        subCategoryCallbacks.onTopCategorySelected(position, null)
                        // map is used only to clear the mark on every other item, so at most one
                        // item stays marked.
                        categoryItem?.filter { it !== item }?.map { it?.mark = false }
                        previousSelectedPosition = position
                        notifyDataSetChanged()

                    }
                } else {
                    if (touchEventsEnabled) {
                        categoryItem?.map { it?.mark = false }
                        // With -1, the card branch no longer treats any position as selected, so
                        // every card falls back to the unselected look.
                        previousSelectedPosition = -1;
                        notifyDataSetChanged()
                    }
                }

            }
        } else if (holder is SubCategoryViewHolder) {
            // The group row is shown only when the selected category lies within the gridCount rows before it
            if (previousSelectedPosition >= position - gridCount && previousSelectedPosition < position
            ) {
                // The scale animation runs only when a hidden row opens. pivotY 0 makes the row
                // grow down from its top edge. For example, with gridCount 3 and a group row at 4,
                // a selection at 2 passes (2 >= 1 and 2 < 4).
                if (holder.mainView.visibility == View.GONE) {
                    holder.mainView.visibility = View.VISIBLE
                    holder.mainView.scaleY = 0f
                    val animator = ObjectAnimator.ofFloat(holder.mainView, "scaleY", 0f, 1f)
                    animator.duration = 300
                    holder.mainView.pivotY = 0f
                    animator.start()
                }
                holder.mainView.visibility = View.VISIBLE
                // The layout params are restored to full width and wrap height because the hidden
                // branch shrinks this row to 0x0.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // With gridCount 2, each cycle is two cards plus a group row. Selecting 0 shows
                // the left arrow, and selecting 1 shows the centre one. A remainder outside 0..2
                // matches no branch and leaves the arrows as they were.
                when (previousSelectedPosition % (gridCount + 1)) {
                    0 -> {
                        holder.arrowRight.visibility = View.GONE
                        holder.arrowCenter.visibility = View.GONE
                        holder.arrowLeft.visibility = View.VISIBLE
                    }

                    1 -> {
                        holder.arrowRight.visibility = View.GONE
                        holder.arrowCenter.visibility = View.VISIBLE
                        holder.arrowLeft.visibility = View.GONE
                    }

                    2 -> {
                        holder.arrowRight.visibility = View.VISIBLE
                        holder.arrowCenter.visibility = View.GONE
                        holder.arrowLeft.visibility = View.GONE
                    }

                }
                holder.subcatRv.layoutManager = LinearLayoutManager(context)
                // A new nested adapter is built on each bind from the selected category's
                // parentGroups. Group taps are forwarded with their own position, and the
                // previous-filter callback is left empty.
                val list = GroupListAdapter(context,
                    categoryItem?.get(previousSelectedPosition)?.parentGroups,
                    object : GroupListAdapter.CategoryCallbacks {
                        override fun onTopCategorySelected(
                            currentPos: Int,
                            categoryItem: MainCategoryItem.ParentGroup.Group?
                        ) {
                            subCategoryCallbacks.onTopCategorySelected(currentPos, categoryItem)

                        }

                        override fun onPreviousSelectedTopCategoryFilter(
                            pos: Int,
                            genericFilter: MainCategoryItem.ParentGroup.Group?
                        ) {
                        }

                    })
                holder.subcatRv.adapter = list
            } else {
                holder.mainView.visibility = View.GONE
                // Zero-size params collapse the row so it takes no space in the list. Detaching
                // the adapter drops the nested list's data.
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                holder.subcatRv.adapter = null
            }
        }
    }

    /**
     * GROUP_VIEW inflates the group card and CATEGORY_VIEW the category card. Every other type,
     * including 0 from null items, gets the empty item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == GROUP_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_product_filter_subcategory_card, parent, false)
            holder = SubCategoryViewHolder(view)
        } else if (viewType == CATEGORY_VIEW) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_product_filter_category_v2, parent, false)
            holder = CategoryViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.master_home_adapter_empty_item, parent, false)
            holder = EmptyViewHolder(view)
        }
        return holder
    }

    /**
     * onTopCategorySelected receives both card taps, with a null group, and group taps, with the
     * chosen group.
     */
    interface SubCategoryCallbacks {
        fun onTopCategorySelected(
            currentPos: Int,
            categoryItem: MainCategoryItem.ParentGroup.Group?
        )

        fun onPreviousSelectedTopCategoryFilter(
            pos: Int,
            genericFilter: MainCategoryItem.ParentGroup.Group?
        )
    }

    /**
     * Looks up each card's views once, so onBindViewHolder can style them on every rebind.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var categoryTitleTv: TextView = itemView.findViewById(R.id.categoryTitleTv)
        var categorySelector: View = itemView.findViewById(R.id.selected_view)
        var categoryCardView: CardView = itemView.findViewById(R.id.clCategoryLayout)
        var categoryIv: ImageView = itemView.findViewById(R.id.categoryIv)
        var categoryChevron: ImageView = itemView.findViewById(R.id.categoryChevron)
    }

    /**
     * mainView is the part that is hidden, animated and scaled. The three arrows point toward the
     * selected card's column.
     */
    inner class SubCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subcatRv: RecyclerView = itemView.findViewById(R.id.subcat_rv)
        val mainView: ConstraintLayout = itemView.findViewById(R.id.mainView)
        val arrowLeft: ImageView = itemView.findViewById(R.id.arrowLeft)
        val arrowCenter: ImageView = itemView.findViewById(R.id.arrowCenter)
        val arrowRight: ImageView = itemView.findViewById(R.id.arrowRight)
    }

    /**
     * Nothing is bound to this holder; onBindViewHolder skips it.
     */
    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
