/*
 * Shows up to two rows: one for the brand-trading BrandMall and one for the non-brand BrandMall,
 * each with a title above a horizontal strip of variant images. A mall gets a row only when its
 * variant list is non-empty, so there are 0, 1 or 2 rows, and the brand row always comes first.
 * Each bind builds a new SkVariantImageAdapter for that row's variants, with stock status, size
 * and pairs turned on and this adapter's source passed on. The visit label appears only when both
 * rows exist, and a tap on it goes to the optional listener with that row's mall.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.SpacesVariantItemDecorationV2
import com.britetro.bizcrum.databinding.ViewholderSkBrandMallVariantImageBinding
import com.britetro.bizcrum.models.BrandMall
import com.britetro.bizcrum.models.TruckItem
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class SkBrandMallVariantImageAdapter(
    val mContext : Context  ,
    val brandTrading : BrandMall? ,
    val nonBrand : BrandMall? ,
    val source : String? ,
    val listener : OnBrandMallItemClickListener? ,
        ) : RecyclerView.Adapter<SkBrandMallVariantImageAdapter.SkBrandMallVariantImageViewholder>() {
    /**
     * Worked out once at construction, so later changes to the variant lists are not seen; a null
     * mall or null list counts as empty.
     */
    private val hasBrandTrading = brandTrading?.variantList?.isNotEmpty() == true
    private val hasNonBrand = nonBrand?.variantList?.isNotEmpty() == true

    class SkBrandMallVariantImageViewholder(val binding : ViewholderSkBrandMallVariantImageBinding)
    : RecyclerView.ViewHolder(binding.root)

    /**
     * Fills one row. isBrand shows the trading badge with the "Visit Mall" label; otherwise the
     * badge is hidden and the label reads "Visit Shop".
     */
    private fun renderItem(
        binding : ViewholderSkBrandMallVariantImageBinding ,
        brandMall : BrandMall? ,
        isBrand : Boolean ,
    ) {
        if (isBrand) {
            binding.brandTradingIv.showIt()
            binding.brandMallCTRTv.text = "Visit Mall"
        } else {
            binding.brandTradingIv.hideIt()
            binding.brandMallCTRTv.text = "Visit Shop"
        }
        /**
         * With a single row the label text is still set but the label stays hidden, so the visit
         * click is offered only when both malls have variants.
         */
        if (hasNonBrand && hasBrandTrading) {
            binding.brandMallCTRTv.showIt()
            binding.brandMallCTRTv.tag = brandMall
            binding.brandMallCTRTv.setOnClickListener {
                listener?.onVisitBrandMallClicked(brandMall)
            }
        } else {
            binding.brandMallCTRTv.hideIt()
        }
        binding.brandMallTitle.text = brandMall?.title
        /**
         * A new child adapter is attached on every bind, so the inner strip is rebuilt from the
         * current variant list each time the row is bound.
         */
        binding.brandMallRv.adapter = (SkVariantImageAdapter(
            mContext , brandMall?.variantList
        )).setShowStockStatus(true).setShowSize(true).setShowPairs(true).setSource(source)
    }

    /**
     * Example: a trading mall with 3 variants and a null non-brand mall give a count of 1.
     */
    override fun getItemCount() : Int {
        var itemCount = 0
        if (hasBrandTrading) itemCount++
        if (hasNonBrand) itemCount++
        return itemCount
    }

    override fun onBindViewHolder(holder : SkBrandMallVariantImageViewholder , position : Int) {
        holder.binding.apply {
            // Position picks the mall only when both rows exist: 0 is trading and 1 is non-brand.
            // With one row, position 0 shows whichever mall has variants. With neither, the count
            // is zero and this is never reached.
            if (hasBrandTrading && hasNonBrand) {
                when (position) {
                    0 -> renderItem(this , brandTrading , true)
                    1 -> renderItem(this , nonBrand , false)
                }
            } else if (hasBrandTrading && !hasNonBrand) {
                renderItem(this , brandTrading , true)
            } else if (hasNonBrand && !hasBrandTrading) {
                renderItem(this , nonBrand , false)
            }
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup , viewType : Int) : SkBrandMallVariantImageViewholder {
        val binder = ViewholderSkBrandMallVariantImageBinding.inflate(
            LayoutInflater.from((parent.context)) , parent , false
        )
        // The layout manager and spacing decoration are added once per holder here, not in
        // onBindViewHolder, so rebinding does not stack extra decorations.
        return SkBrandMallVariantImageViewholder(binder).apply {
            binding.brandMallRv.run {
                layoutManager = LinearLayoutManager(this@SkBrandMallVariantImageAdapter.mContext , LinearLayoutManager.HORIZONTAL , false)
                addItemDecoration(SpacesVariantItemDecorationV2(this@SkBrandMallVariantImageAdapter.mContext.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)))
            }
        }
    }

    interface OnBrandMallItemClickListener {
        fun onVisitBrandMallClicked(item : TruckItem?)
    }
}
