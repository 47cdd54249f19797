/*
 * Shows seller categories as vertical rows, each with its title and a horizontal inner list of
 * that category's groups built by SellerShopCategoryGroupsAdapter. Clicks in an inner list are
 * passed up to the listener supplied to this adapter, so one callback serves every row.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.Data
import com.britetro.bizcrum.databinding.ViewholderSellerCategoryItemsBinding
import com.britetro.bizcrum.models.HomeContainer

class SellerShopCategoryAdapter(
    val context: Context,
    val data: List<Data>?,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<SellerShopCategoryAdapter.SellerCategoryItemsViewHolder>() {

    class SellerCategoryItemsViewHolder(val binding: ViewholderSellerCategoryItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onItemClick(item: HomeContainer?)
    }


    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: SellerCategoryItemsViewHolder, position: Int) {
        val item = data?.get(position)

        holder.binding.apply {
            categoryTitleTv.text = item?.mainCatName

            // A new layout manager and inner adapter are made on every bind, so a recycled row
            // drops the previous category's groups instead of reusing them.
            categoryRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            categoryRv.adapter = SellerShopCategoryGroupsAdapter(context, item?.groups, object : OnItemClickListener {
                // The item is forwarded unchanged, and this adapter adds no handling of its own.
                override fun onItemClick(item: HomeContainer?) {
                    listener.onItemClick(item)
                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerCategoryItemsViewHolder {

        val binding = ViewholderSellerCategoryItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SellerCategoryItemsViewHolder(binding)
    }
}
