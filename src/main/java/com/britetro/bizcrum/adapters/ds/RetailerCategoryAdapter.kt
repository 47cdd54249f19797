/*
 * Draws each retailer category as a tile. When an image URL exists, Glide loads it into the image
 * view; when it does not, a fallback view shows the title instead. Both views pass taps to
 * onItemTap with the bound retailer. LockedCategoryAdapter calls updateData to switch between the
 * short and full lists.
 */
package com.britetro.bizcrum.adapters.ds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ItemViewDsLockedCategoryBinding
import com.britetro.bizcrum.models.categories.RetailerCategory
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class RetailerCategoryAdapter (private var retailerCategories:List<RetailerCategory>, val onItemTap:(RetailerCategory)->Unit): RecyclerView.Adapter<RetailerCategoryAdapter.RetailerCategoryViewHolder>() {

    class RetailerCategoryViewHolder(private val binding:ItemViewDsLockedCategoryBinding, val onItemTap: (RetailerCategory) -> Unit):RecyclerView.ViewHolder(binding.root){

        fun bind(retailer: RetailerCategory) {
            val image = retailer.imageUrl
            // bannerLoaded is null only when imageUrl is null. A failed Glide load shows the
            // placeholder drawable, not the title fallback.
            val bannerLoaded = if (image != null) {
                binding.run {
                    // Both visibilities are set on each path, because a reused holder may still
                    // show the other view from its previous item.
                    errorView.hideIt()
                    imageView.showIt()
                    Glide.with(imageView)
                        .load(image)
                        .placeholder(R.drawable.bijnis_placeholder)
                        .error(R.drawable.bijnis_placeholder)
                        .into(imageView)
                }
            } else null

            if (bannerLoaded == null) {
                binding.imageView.hideIt()
                binding.errorView.showIt()
                binding.errorTitle.text = retailer.title
            }
            // Listeners are set on both views on each bind, so whichever view is visible reports
            // the current retailer.
            binding.errorView.setOnClickListener { onItemTap(retailer) }
            binding.imageView.setOnClickListener { onItemTap(retailer) }
        }
    }

    override fun getItemCount(): Int = retailerCategories.size

    /**
     * Replacing the list and calling notifyDataSetChanged rebinds every tile. Moving from 4 to 6
     * items adds two tiles, which form a third grid row.
     */
    fun updateData(newRetailers: List<RetailerCategory>) {
        retailerCategories = newRetailers
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RetailerCategoryViewHolder, position: Int) {
        holder.bind(retailerCategories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailerCategoryViewHolder {
        // Each holder receives a lambda that calls the adapter's onItemTap.
        return RetailerCategoryViewHolder(ItemViewDsLockedCategoryBinding.inflate(LayoutInflater.from(parent.context),parent,false), onItemTap = {
            onItemTap(it)
        })
    }

}
