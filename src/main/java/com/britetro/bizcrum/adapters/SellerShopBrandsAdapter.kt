/*
 * Shows a seller's brand categories as rows that hold either a loaded image or the title's
 * initial, plus the title. The tapped item is handed to the OnItemClickListener given at
 * construction.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.api.models.sellerInfo.BrandCategoryData
import com.britetro.bizcrum.databinding.ViewholderSellerBrandCategoryBinding
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class SellerShopBrandsAdapter(val context: Context, val data: List<BrandCategoryData>?, val listener: OnItemClickListener) :
    RecyclerView.Adapter<SellerShopBrandsAdapter.SellerBrandCategoryViewHolder>() {

    class SellerBrandCategoryViewHolder(val binding: ViewholderSellerBrandCategoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(item: BrandCategoryData?)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: SellerBrandCategoryViewHolder, position: Int) {
        // item is null only when data is null, and then the count is zero, so every bind works on
        // a real entry.
        val item = data?.get(position)
        holder.binding.apply {


            // Without an image, the row shows the title's first letter instead. A non-null empty
            // title shows no letter.
            if (item?.imageUrl.isNullOrEmpty()) {
                imageView.hideIt()
                val initial = item?.title?.take(1)
                initialTv.text = initial
                initialTv.showIt()
            } else {
                imageView.showIt()
                // Glide fetches the image asynchronously into the row's image view. Both views'
                // visibility is set in each branch because recycled rows keep their previous
                // state.
                Glide.with(context).load(item?.imageUrl).into(holder.binding.imageView)
                initialTv.hideIt()
            }

            brandTitleTv.text = item?.title

            // A fresh click lambda on each bind captures this position's item, so a recycled row
            // never reports a stale one.
            mainContainer.setOnClickListener { listener.onItemClick(item) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerBrandCategoryViewHolder {
        val binding = ViewholderSellerBrandCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SellerBrandCategoryViewHolder(binding)
    }
}
