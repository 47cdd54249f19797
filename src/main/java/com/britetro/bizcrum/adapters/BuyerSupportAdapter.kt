/*
 * Lists buyer support options in two layouts chosen by each item's type: a request-callback card
 * for RM_REQUEST_CALL_BACK and a standard support row for every other type. getItemViewType reads
 * the type, onCreateViewHolder picks the binding, and onBindViewHolder fills the row according to
 * its holder class. Taps go to a listener that is read at tap time, so it can be set through
 * setListener after the rows are bound.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.britetro.bizcrum.databinding.ViewholderBijnisSupportBinding
import com.britetro.bizcrum.databinding.ViewholderRmCallbackBinding
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BuyerSupportData
import com.britetro.bizcrum.tools.Methods

class BuyerSupportAdapter(private val ctx: Context, private val supportList: List<BuyerSupportData>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setListener is called, and taps before then do nothing.
     */
    private var listener: BuyerSupportClickListener? = null

    interface BuyerSupportClickListener {
        fun onSupportItemClicked(baseItem: BaseItem)
    }

    fun setListener(listener: BuyerSupportClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return supportList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        val baseItem = supportList?.get(position)
        // A null entry or a missing type maps to 0, which selects the standard support row.
        return baseItem?.type ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = supportList?.get(position)
        if (holder is BuyerSupportViewHolder) {
            holder.binding.titleTv.text = "${item?.title} > "
            holder.binding.subtitleTv.text = item?.description
            // The icon loads only when its URL is non-empty and passes Methods.isValidUrl.
            if (!(item?.iconUrl.isNullOrEmpty()) && Methods.isValidUrl(item?.iconUrl)) Glide.with(ctx).load(item?.iconUrl).into(holder.binding.supportIv)
            holder.binding.root.setOnClickListener {
                // Both the listener and the item are checked at tap time, so a row bound before
                // setListener still reports taps once a listener exists.
                if (listener != null && item != null) {
                    listener?.onSupportItemClicked(baseItem = item)
                }
            }
        } else if (holder is BuyerSupportV2ViewHolder) {
            holder.binding.titleTv.text = item?.title ?: ""
            holder.binding.subtitleTv.text = item?.description
            // Only the first colour string is used, parsed by Color.parseColor, for example
            // "#FFEFD5". A null or empty list sets the tint to null, and a string that
            // Color.parseColor cannot read makes it throw.
            holder.binding.requestCallBackCl.backgroundTintList = item?.backgroundColor?.firstOrNull()?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            // Rows without a target get their click listener cleared, so a recycled row cannot
            // fire the tap of an earlier item.
            if (item?.target != null) {
                holder.binding.root.setOnClickListener {
                    listener?.onSupportItemClicked(baseItem = item)
                }
            } else {
                holder.binding.root.setOnClickListener(null)
            }
        }
    }

    class BuyerSupportViewHolder(val binding: ViewholderBijnisSupportBinding) : RecyclerView.ViewHolder(binding.root)
    class BuyerSupportV2ViewHolder(val binding: ViewholderRmCallbackBinding) : RecyclerView.ViewHolder(binding.root)


    companion object {

        const val RM_REQUEST_CALL_BACK = 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only viewType 1 builds the callback card, while 0, 2 or any other value falls through to
        // the standard support row.
        return if (RM_REQUEST_CALL_BACK == viewType) {
            val binding = ViewholderRmCallbackBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )
            BuyerSupportV2ViewHolder(binding)
        } else {
            val binding = ViewholderBijnisSupportBinding.inflate(
                /* inflater = */ LayoutInflater.from(parent.context),
                /* parent = */ parent,
                /* attachToParent = */ false
            )
            BuyerSupportViewHolder(binding)
        }
    }
}
