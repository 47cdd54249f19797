/*
 * Shows a list of locked categories, each as a row with a title and a two-column grid of retailer
 * tiles that starts with at most four tiles. Each row's holder builds its own
 * RetailerCategoryAdapter on every bind. The view-more button switches that adapter's data between
 * the shortened list and the full list. Tapping a tile reports both the row's category and the
 * tapped retailer through onItemTap.
 */
package com.britetro.bizcrum.adapters.ds

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ItemViewDsLockedSubCategoryBinding
import com.britetro.bizcrum.models.categories.LockedCategory
import com.britetro.bizcrum.models.categories.RetailerCategory

class LockedCategoryAdapter(private var subCategories: List<LockedCategory>, private val onItemTap:(LockedCategory, RetailerCategory) -> Unit) : RecyclerView.Adapter<LockedCategoryAdapter.SubCategoryViewHolder>() {
    class SubCategoryViewHolder( private val binding:ItemViewDsLockedSubCategoryBinding, private val onItemTap: (LockedCategory, RetailerCategory) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This flag belongs to the holder, not to the category, so it follows the reused view and
         * bind must set it again.
         */
        private var isExpanded = false
        private lateinit var retailerAdapter: RetailerCategoryAdapter
        /**
         * With 6 retailers, 4 tiles and the button show; with exactly 4, all 4 show and the button
         * is hidden, because 4 > 4 is false.
         */
        private val threshold = 4

        /**
         * Runs only from the listener set in bind, so retailerAdapter is already set and g is the
         * row's current category.
         */
        private fun toggleViewMore(subCategory: LockedCategory) {
            isExpanded = !isExpanded
            retailerAdapter.updateData(if (isExpanded) subCategory.retailerCategories else subCategory.retailerCategories.take(threshold))
            updateViewMoreButton()
        }

        private fun updateViewMoreButton() {
            binding.viewMoreTv.text = if (isExpanded) "View Less" else "View All"
            binding.viewMoreIv.setImageResource(if (isExpanded) R.drawable.chevron_up else R.drawable.chevron_down)
        }

        fun bind(g: LockedCategory) {
            binding.categoryTitle.text = g.title
            // A recycled holder starts collapsed, matching the truncated list below
            isExpanded = false

            // The lambda captures g, so a tile tap reports the category of the row it sits in.
            retailerAdapter = RetailerCategoryAdapter(g.retailerCategories.take(threshold)){
                onItemTap(g, it)
            }
            binding.rvLockedCategory.apply {
                layoutManager = GridLayoutManager(context, 2)
                adapter = retailerAdapter
                setHasFixedSize(true)
            }

            // The button is hidden when the list is not longer than threshold, since there would
            // be nothing more to show.
            binding.btnViewMore.visibility = if (g.retailerCategories.size > threshold) View.VISIBLE else View.GONE
            binding.btnViewMore.setOnClickListener {
                toggleViewMore(g)
            }
            // Sets the text and chevron to match the collapsed state just restored.
            updateViewMoreButton()
        }
    }

    override fun getItemCount(): Int = subCategories.size

    /**
     * Rebinds every row, so any expanded row collapses again.
     */
    fun updateData(newSubCategories: List<LockedCategory>) {
        subCategories = newSubCategories
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(ItemViewDsLockedSubCategoryBinding.inflate(LayoutInflater.from(parent.context),parent,false), onItemTap = onItemTap)
    }
}
