/*
 * Shows previously bought product variants as tappable cards with image, price, category, colour
 * and an optional stock overlay. setData swaps in a new list and redraws everything, and
 * onBindViewHolder fills one card and forwards its taps to the listener given at construction. A
 * null list gives zero rows, and a null entry gets a card with no overlay.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.databinding.ViewholderBuyAgainBinding
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.addLocalCurrency
import com.britetro.bizcrum.util.conditionalVisibility
import com.britetro.bizcrum.util.maxLength

class BuyAgainContainerAdapter(
    val mContext: Context?,
    var listOfVariants: List<SkVariant?>?,
    val listener: BuyAgainContainerClickedListener,
) : RecyclerView.Adapter<BuyAgainContainerAdapter.BuyAgainContainerViewHolder>() {

    override fun getItemCount(): Int = listOfVariants?.size ?: 0

    /**
     * Null or empty input is ignored, so the adapter keeps the previous list rather than going
     * blank.
     */
    fun setData(listData: List<SkVariant?>?) {
        if (listData?.isNotEmpty() == true) {
            listOfVariants = listData
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BuyAgainContainerViewHolder, position: Int) {
        val item = listOfVariants?.get(position)
        val binding = holder.binding

        item?.let {
            // The overlay needs both an unavailable state and a message that passes Methods.valid,
            // so an out-of-stock variant without a valid message shows no overlay.
            val showOverlay = (it.isOutOfStock || it.isUnavailable || !it.stockStatus) &&
                    Methods.valid(it.statusMessage)

            // Visibility is set on every bind, so a recycled card does not keep an overlay from an
            // earlier item.
            binding.overlayView.conditionalVisibility(showOverlay)
            binding.overlayMessageTV.conditionalVisibility(showOverlay)
            if (showOverlay) {
                // The isOutOfStock flag, or a message of "Out of stock" in any letter case, gets
                // the fixed two-line label. Any other message, such as one for an unavailable
                // item, is shown as given.
                if (it.isOutOfStock || it.statusMessage.equals("Out of stock", ignoreCase = true)) {
                    binding.overlayMessageTV.text = "Out of\nStock"
                } else {
                    binding.overlayMessageTV.text = it.statusMessage
                }
            }
        } ?: run {
            binding.overlayView.conditionalVisibility(false)
            binding.overlayMessageTV.conditionalVisibility(false)
        }
        binding.productTitleTv.text = item?.title
        mContext?.let {
            Glide
                .with(it)
                .load(item?.imageUrl)
                .into(binding.productIv)
        }
        binding.productAmountTv.text = item?.skPrice.addLocalCurrency()
        binding.categoryTitleTv.text = item?.category.maxLength(7)
        binding.categoryColorTv.text = item?.colorName.maxLength(7)

        // The item captured here may be null, and the listener receives it unchanged.
        binding.mainContainer.setOnClickListener {
            listener.onProductSelected(variant = item)
        }
    }

    inner class BuyAgainContainerViewHolder(val binding: ViewholderBuyAgainBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyAgainContainerViewHolder {
        val binding = ViewholderBuyAgainBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        return BuyAgainContainerViewHolder(binding)
    }

    interface BuyAgainContainerClickedListener {
        fun onProductSelected(variant: SkVariant?)
    }
}
