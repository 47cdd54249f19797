/*
 * Shows the category column of a product filter, keeps one category marked at a time and reports
 * selections through ProductFilterCategoryCallbacks. previousSelectedPosition lives in the
 * companion object, so it is one value shared by every instance. The constructor and updateList
 * set it, and each accepted tap reads it to report the category being left before overwriting it
 * with the tapped position. Binding a marked row also calls onCategorySelected, so every full
 * refresh reports the current selection again. Each row shows a dot, and for non-price categories
 * a count, when its tags call for it.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.GenericFilter

/**
 * Adapter class for category filters.
 * This contains the filterList & keeps a single category selected at a time.
 */
class ProductFilterCategoryAdapter(
    private val context: Context,
    val filterList: MutableList<GenericFilter>,
    private val productFilterCategoryCallbacks: ProductFilterCategoryCallbacks,
    position: Int

) : RecyclerView.Adapter<ProductFilterCategoryAdapter.ProductFilterCategoryViewHolder>() {

    /**
     * While false, row taps are ignored entirely, and nothing is marked or reported.
     */
    private var touchEventsEnabled = true

    fun setOnTouchEventsEnabled(enabled: Boolean) {
        touchEventsEnabled = enabled
    }


    companion object {
        var previousSelectedPosition = 0
    }

    init {
        previousSelectedPosition = position
    }

    /**
     * Clearing the existing list & updating the new one
     */
    fun updateList(currentPos: Int, filterList: List<GenericFilter>?) {
        // The position is stored first, so the next tap reports the category at currentPos as the
        // one being left. The new entries are copied into filterList, and a null list leaves it
        // empty.
        previousSelectedPosition = currentPos
        this.filterList.clear()
        filterList?.let { this.filterList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: ProductFilterCategoryViewHolder, position: Int) {
        val filter = filterList[position]
        filter?.let {
            holder.categoryTitleTv.text = it.name
            // The dot and count are reset to hidden on every bind because holders are recycled.
            // They are shown again below only when the tag counts call for it.
            holder.categorySelectedDotIv.visibility = View.INVISIBLE
            holder.categoryFilterCountTv.visibility = View.INVISIBLE
            holder.categorySelector.visibility = if (it.isMark) View.VISIBLE else View.INVISIBLE

            if (it.isMark) {
                // This runs during binding, so it fires whenever the marked row is bound,
                // including after each notifyDataSetChanged.
                productFilterCategoryCallbacks.onCategorySelected(position, it)
                holder.categoryLayoutRl.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.appWhite
                    )
                )
                holder.categoryTitleTv.setTypeface(null, Typeface.BOLD)
            } else {
                holder.categoryTitleTv.setTypeface(null, Typeface.NORMAL);
                holder.categoryLayoutRl.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.newFilterCategoryBackground
                    )
                )
            }
            holder.categoryLayoutRl.setOnClickListener { _ ->
                // If touch events are enabled, handle the selection logic
                if (touchEventsEnabled) {
                    holder.categoryLayoutRl.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.appWhite
                        )
                    )
                    // The tapped filter gets mark = true and is reported before the loop below
                    // sets mark = false on every other entry.
                    it.mark = true

                    // Notify the callback about the new category selection
                    productFilterCategoryCallbacks.onCategorySelected(position, it)

                    // Unselect any previously selected categories
                    for (i in 0 until filterList.size) {
                        val genericFilter = filterList[i]
                        // The != check uses equals, so any entry equal to the tapped filter keeps
                        // its mark.
                        if (genericFilter != null && genericFilter != it) {
                            genericFilter.mark = false
                        }
                    }

                    // Refresh the adapter to reflect the new selection
                    notifyDataSetChanged()

                    // Prepare the selected filter name
                    val selectedFilterName = it.searchField?.let { searchField ->
                        if (searchField.isNotEmpty()) {
                            // For name "Brand", a searchField of "brand" matches ignoring case and
                            // yields "Brand". A searchField of "brand_id" yields "Brand~brand_id".
                            // An empty or null searchField yields null.
                            if (it.searchField.equals(it.name, true)) {
                                it.name
                            } else {
                                "${it.name}~${it.searchField}"
                            }
                        } else {
                            null
                        }
                    }

                    // Notify the callback about the previously selected category
                    if (previousSelectedPosition >= 0 && previousSelectedPosition != position && previousSelectedPosition < filterList.size) {
                        // This fires only when the stored position is in range and differs from
                        // the tapped one, so tapping the selected row reports nothing. Example:
                        // with previous 0 and a tap on row 2, it receives 2, filterList[0] and the
                        // name built above, and previous then becomes 2.
                        productFilterCategoryCallbacks.onPreviousSelectedCategoryFilter(
                            position,
                            filterList[previousSelectedPosition],
                            selectedFilterName
                        )
                    }

                    // Update the previous selected position
                    previousSelectedPosition = position
                }
            }

            // Non-price categories count tags whose isSelected is true, and a null list or null
            // tag adds nothing. For example, three tags with two selected show the dot and "2".
            if(!it.isPriceFilter) {

                // Calculate the tag count
                val tagCount =
                    it.tags?.count { tag -> tag?.isSelected == true } ?: 0


                if (tagCount > 0) {
                    holder.categorySelectedDotIv.visibility = View.VISIBLE
                    holder.categoryFilterCountTv.visibility = View.VISIBLE
                } else {
                    // No tags are selected or tags is null
                    holder.categorySelectedDotIv.visibility = View.INVISIBLE
                    holder.categoryFilterCountTv.visibility = View.INVISIBLE
                }
                // Set the tag count text

                holder.categoryFilterCountTv.text = tagCount.toString()
            } else{

                // Count the tags whose key differs from their limit
                val tagCount =
                    it.tags?.count { tag -> tag?.key != tag?.limit } ?: 0


                // Price categories count tags whose key differs from limit. Any such tag shows
                // only the dot, and the count text is cleared.
                if (tagCount > 0) {
                    holder.categorySelectedDotIv.visibility = View.VISIBLE
                    holder.categoryFilterCountTv.visibility = View.INVISIBLE
                    // No count is shown for the price range
                    holder.categoryFilterCountTv.text = null
                } else {
                    // No price tag changed or tags is null
                    if (holder.categorySelectedDotIv.visibility != View.VISIBLE) {
                        holder.categorySelectedDotIv.visibility = View.INVISIBLE
                        holder.categoryFilterCountTv.visibility = View.INVISIBLE
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductFilterCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_product_filter_category, parent, false)
        return ProductFilterCategoryViewHolder(view)
    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter. Its views are looked up
     * once, when the holder is created.
     */
    inner class ProductFilterCategoryViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var categoryTitleTv: TextView = itemView.findViewById(R.id.categoryTitleTv)
        var categoryFilterCountTv: TextView = itemView.findViewById(R.id.categoryFilterCountTv)
        var categorySelector: View = itemView.findViewById(R.id.selected_view)
        var categorySelectedDotIv: ImageView =
            itemView.findViewById(R.id.circular_filter_selected_view)
        var categoryLayoutRl: RelativeLayout = itemView.findViewById(R.id.categoryLayoutRl)
    }


    /**
     * onCategorySelected fires on each accepted tap and on each bind of a marked row.
     * onPreviousSelectedCategoryFilter receives the tapped position, the filter at the stored
     * previous position and the tapped filter's combined name, which may be null.
     */
    interface ProductFilterCategoryCallbacks {

        fun onCategorySelected(currentPos: Int, genericFilter: GenericFilter?)
        fun onPreviousSelectedCategoryFilter(pos: Int, genericFilter: GenericFilter?, selectedFilter: String?)
    }


}
