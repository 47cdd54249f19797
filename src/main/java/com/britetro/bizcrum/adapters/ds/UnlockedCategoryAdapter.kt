/*
 * Shows unlocked category cards with a title, product text, background image and an agent section.
 * The agent data is parsed from the item's targetRequest JSON when that text mentions rmDetails. A
 * tap on the card goes to onItemTapCategory. A tap on the call button sends a BaseItem with target
 * "phone-call" to onItemTap, but only when the agent's phone number passes validation. Holders are
 * recycled, so each bind first resets the call button's visibility, listener and agent image.
 */
package com.britetro.bizcrum.adapters.ds

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.databinding.ItemViewDsUnlockedCategoryBinding
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.categories.UnlockedCategoryItem
import com.britetro.bizcrum.tools.Methods

/**
 * onItemTapCategory receives whole category items, while onItemTap receives only generated
 * BaseItems.
 */
class UnlockedCategoryAdapter(
    private var items: List<UnlockedCategoryItem>,
    private val onItemTapCategory: (item: UnlockedCategoryItem) -> Unit,
    private val onItemTap: (item: BaseItem) -> Unit,
) : RecyclerView.Adapter<UnlockedCategoryAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemViewDsUnlockedCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the list and rebinds every row.
     */
    fun updateData(newSubCategories: List<UnlockedCategoryItem>) {
        this.items = newSubCategories
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position]
        holder.binding.apply {

            this.mainView.setOnClickListener {
                onItemTapCategory.invoke(category)
            }

            holder.binding.tvTitle.text = category.unlockedTitle
            holder.binding.tvProducts.text = category.products
            // Reset on every bind because a tap with an invalid number hides the button on this
            // recycled view.
            holder.binding.btnCall.visibility = View.VISIBLE
            // Load the image using Glide
            category.imageUrl?.let {
                Glide.with(holder.binding.backgroundImage)
                    .load(it)
                    .placeholder(R.drawable.locked_category_sample)
                    .error(R.drawable.locked_category_sample)
                    .into(holder.binding.backgroundImage)
            } ?: run {
                // Without a URL the row shows a different drawable from the one Glide uses for
                // loading and errors.
                holder.binding.backgroundImage.setImageResource(R.drawable.__dummy_img)
            }

            // Removes the listener and image left over from a previous row before deciding whether
            // this row has an agent.
            holder.binding.btnCall.setOnClickListener(null)
            Glide.with(holder.binding.agentImage.context).clear(holder.binding.agentImage)
            // A plain text check decides whether parsing is attempted at all.
            if (category.targetRequest.toString().contains("rmDetails")) {


                val productListRequest =
                    Gson().fromJson(category.targetRequest, ProductListRequest::class.java)
                // If the parse yields no rmDetails, this return leaves onBindViewHolder. The agent
                // texts are then not set for this row, and it shows no agent image or call action.
                val agentData: Conversation = productListRequest?.getRmDetails() ?: return
                // The phone number is validated when the button is tapped, not when the row is
                // bound.
                holder.binding.btnCall.setOnClickListener {
                    var baseItem = BaseItem()
                    if (Methods.isValidPhoneNumber(agentData.phone.toString())) {
                        baseItem.target = "phone-call"
                        baseItem.targetContent = agentData.phone.toString()
                        onItemTap.invoke(baseItem)
                    } else {
                        // Hides the button after a failed tap; the next bind shows it again.
                        holder.binding.btnCall.visibility = View.GONE
                        Log.d("onItemTap : ", "INVALID PHONE NUMBER")
                    }
                }



                holder.binding.tvAgentName.text = agentData.name
                holder.binding.tvAgentStatus.text = agentData.requestedMessage


                // The agent image is drawn as a circle and replaces the image cleared above.
                Glide.with(holder.binding.agentImage.context)
                    .load(agentData.imageUrl)
                    .circleCrop()
                    .into(holder.binding.agentImage)

            } else {
                // Rows without agent details get fixed texts, and the agent image stays cleared.
                holder.binding.tvAgentName.text = "Unknown Seller"
                holder.binding.tvAgentStatus.text = "Status Unavailable"
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create the view here and instantiate the ViewHolder
        val binding = ItemViewDsUnlockedCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }
}
