/*
 * A RecyclerView adapter over a list of variants that may be null, showing each item's title,
 * price and image. Every bind shows the price and hides the lock view. Taps go through the adapter
 * itself: each row's variant is stored in mainView's tag, and onClick reads it back. When tapping
 * is allowed, the variant goes to the listener if one is set and is otherwise posted as a
 * GenericEvent on the EventBus. When isAllowTap is false, a tap does nothing.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.R
import com.britetro.bizcrum.databinding.VariantImagePriceSingleItemBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.GenericEvent
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class VariantPriceImageAdapter(
    private val mContext:Context,
    private val list:List<SkVariant>?) : RecyclerView.Adapter<VariantPriceImageAdapter.BrandImageViewHolder>(),View.OnClickListener {

    var listener:TapListener<SkVariant>? = null

    var isAllowTap = true


    override fun onBindViewHolder(holder: BrandImageViewHolder, position: Int) {
        // A null list gives getItemCount 0, so this method is then never called for it.
        val variant = if(list != null) list[position] else null
        var binding = holder.binding
        binding.titleTV.text = variant?.title
        binding.priceTV.showIt()
        binding.lockView.hideIt()
        // The price text is the rs string directly followed by the amount as formatted by
        // Methods.getFormattedAmountV3.
        binding.priceTV.text = mContext.getString(R.string.rs)+""+
        if (variant!=null) Methods.getFormattedAmountV3(variant.skPrice) else null

        Glide.with(binding.imageIV.context)
            .load(if (variant!=null) variant.imageUrl else null)
            .apply(RequestOptions.placeholderOf(R.drawable.bijnis_icon))
            .apply(RequestOptions.errorOf(R.drawable.bijnis_icon))
            .into(binding.imageIV)
        // Keeping the variant in the tag lets one shared click handler find the item without a
        // position lookup.
        binding.mainView.tag = variant
        binding.mainView.setOnClickListener(this)

    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandImageViewHolder {
        var binding = VariantImagePriceSingleItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BrandImageViewHolder(binding)
    }

    /**
     * Sets isAllowTap and returns this adapter so the call can be chained.
     */
    fun setAllowTap_2(allowTap: Boolean): VariantPriceImageAdapter {
        isAllowTap = allowTap
        return this
    }

    class BrandImageViewHolder(val binding:VariantImagePriceSingleItemBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Clicks from views other than mainView, and tags that are not SkVariant, are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.mainView){
            if (v.tag is SkVariant){
                var productModel = v.tag as SkVariant
                // The listener takes priority, and the EventBus post is used only when no listener
                // is set.
                if (listener!=null && isAllowTap){
                    listener?.onItemTap(productModel)
                }else{
                    if (isAllowTap){
                        EventBus.getInstance()?.post(GenericEvent(productModel))
                    }
                }
            }
        }
    }


}
