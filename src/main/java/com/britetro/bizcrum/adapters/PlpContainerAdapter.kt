/*
 * Binds a list of SkVariant product cards into a RecyclerView, with one
 * ViewHolderFilterPlpCardBinding per row. onCreateViewHolder inflates the card, and
 * onBindViewHolder fills it from the variant at that position. A tap on the card hands that
 * variant to the PlpContainerClickedListener given at construction. setData swaps in a new
 * listOfVariants and redraws all rows, and getItemCount reads the same field.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.ViewHolderFilterPlpCardBinding
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.addLocalCurrency
import com.britetro.bizcrum.util.containsNumber
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.maxLength
import com.britetro.bizcrum.util.showIt

class PlpContainerAdapter(val mContext: Context?,
    var listOfVariants: List<SkVariant>?,val listener: PlpContainerClickedListener) : RecyclerView.Adapter<PlpContainerAdapter.PlpContainerViewHolder>() {

    inner class PlpContainerViewHolder(val binding: ViewHolderFilterPlpCardBinding)
        : RecyclerView.ViewHolder(binding.root)


    interface PlpContainerClickedListener {
        fun onProductSelected(variant: SkVariant?)
    }

    /**
     * A null list counts as zero rows, so no binding happens until setData supplies data.
     */
    override fun getItemCount(): Int {
        return listOfVariants?.size ?: 0
    }

    // Empty or null lists leave the current data in place
    fun setData(list : List<SkVariant>?){
        if(list.isNullOrEmpty()){

        }else{
            this.listOfVariants = list
            this.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PlpContainerViewHolder, position: Int) {
        val currentItem = holder.binding
        val variant = listOfVariants?.get(position)

        if((variant?.isOutOfStock == true) || (variant?.isUnavailable == true) || (variant?.stockStatus == false)){
            Methods.valid(variant?.statusMessage)
        }

        // Every optional view below is set to shown or hidden in both branches, because a recycled
        // holder keeps whatever visibility the previous row left. The lock overlay appears only
        // when isPriceLocked is exactly 1 and showPrice is not true. For example, isPriceLocked 1
        // with showPrice null shows it, and any other isPriceLocked value hides it.
        if((variant?.isPriceLocked == 1)){
            if(variant?.showPrice == true){
                hideIt(currentItem.lockView)
            }else{
                showIt(currentItem.lockView)
            }
        }else{
            hideIt(currentItem.lockView)
        }

        if(Methods.valid(variant?.variantMadeTag)){
            showIt(currentItem.locationTv)
            currentItem.locationTv.text = variant?.variantMadeTag
        }else{
            hideIt(currentItem.locationTv)
        }

        if(Methods.valid(variant?.margin)){
            showIt(currentItem.marginTv)
            // For a margin of "12%", the label reads "12% Margin on MRP".
            currentItem.marginTv.text = variant?.margin + " Margin on MRP"
        }else{
            hideIt(currentItem.marginTv)
        }

        currentItem.productTitleTv.text = variant?.title
        if(variant?.stockMessage.isNullOrEmpty()){
            hideIt(currentItem.sellingFastBadge)
        }else{

            // If containsNumber reports a number in the message, the badge gets the red
            // background. Any other non-empty message gets the default badge background.
            if(containsNumber(variant?.stockMessage)){
                currentItem.sellingFastBadge.background = ContextCompat.getDrawable(
                            mContext!!,
                        R.drawable.ic_stock_message_red)
            }else{
                currentItem.sellingFastBadge.background = ContextCompat.getDrawable(
                            mContext!!,
                        R.drawable.ic_stock_message)
            }
            showIt(currentItem.sellingFastBadge)
            currentItem.sellingFastBadge.text = variant?.stockMessage
        }
        // The image load is skipped when mContext is null.
        mContext?.let { Glide.with(it).load(variant?.imageUrl).into(currentItem.productIv) }

        currentItem.productAmountTv.text  = addLocalCurrency(variant?.skPrice)
        // The category is passed through maxLength with a limit of 7 before display.
        currentItem.categoryTitleTv.text  = maxLength(variant?.category, 7)

        // The lambda captures the variant bound here, and rebinding the holder replaces the
        // listener, so a tap always reports the current row's variant.
        currentItem.mainContainer.setOnClickListener {
            listener.onProductSelected(variant)
        }
    }

    /**
     * Passing false to inflate leaves attaching the card to RecyclerView, which adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlpContainerViewHolder {
        val binding =
            ViewHolderFilterPlpCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return PlpContainerViewHolder(binding)
    }
}
