/*
 * Shows a list of seller category groups, one row per Group. Each row displays the group's name
 * and reports taps to a SellerShopCategoryAdapter.OnItemClickListener. onCreateViewHolder inflates
 * the row binding, onBindViewHolder fills it and attaches the click handler, and getItemCount
 * sizes the list from groups.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.api.models.sellerInfo.categoryContainer.Group
import com.britetro.bizcrum.databinding.ViewholderSellerCategoryGroupsBinding

class SellerShopCategoryGroupsAdapter(
    val context: Context,
    val groups:List<Group>?,
    val listener: SellerShopCategoryAdapter.OnItemClickListener
):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SellerShopCategoryGroupsViewHolder(
        val binding:ViewholderSellerCategoryGroupsBinding
    ): RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A null groups list counts as empty, so onBindViewHolder never runs against a null list
         * and item is only null if an entry itself is null.
         */
        return groups?.size ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var viewHolder = holder
        val item = groups?.get(position)
        // Only holders of the nested type are filled, and onCreateViewHolder produces no other
        // kind.
        when (viewHolder) {
            is SellerShopCategoryGroupsViewHolder -> {
                val binding = viewHolder.binding
                binding.groupTitleTv.text = item?.groupName
                binding.mainContainer.setOnClickListener {
                    listener.onItemClick(item)
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val binding = ViewholderSellerCategoryGroupsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        viewHolder = SellerShopCategoryGroupsViewHolder(binding)
        return viewHolder
    }
}
