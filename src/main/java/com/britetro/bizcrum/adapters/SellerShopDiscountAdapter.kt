/*
 * Shows coupon titles, rendered from HTML, in rows whose width depends on how many coupons there
 * are. onBindViewHolder sets the text and then rewrites the row's layout params on every bind. A
 * recycled row therefore always picks up the width for the current list size rather than keeping
 * an old one.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.databinding.ViewholderSellerShopDiscountInfoBinding
import com.britetro.bizcrum.models.Coupon
import com.britetro.bizcrum.tools.Methods

class SellerShopDiscountAdapter(
    var context: Context,
    var coupons: MutableList<Coupon>?
) :
    RecyclerView.Adapter<SellerShopDiscountAdapter.SellerShopDiscountViewHolder>() {

    override fun getItemCount(): Int {
        return coupons?.size ?: 0
    }

    override fun onBindViewHolder(holder: SellerShopDiscountViewHolder, position: Int) {
        holder.binding.sellerShopDiscountTv.text =
            Html.fromHtml(coupons?.get(position)?.title)
        val param = holder.binding.mainLayout.layoutParams
        // With more than one coupon, each row gets the fixed width that Methods.dpToPx(320)
        // returns. With exactly one coupon, the row fills its parent. For example, two coupons
        // give two fixed-width rows, and one coupon gives a single full-width row.
        if((coupons?.size ?: 0) > 1) {
            param.width = Methods.dpToPx(320)
        }else{
            param.width = (ViewGroup.LayoutParams.MATCH_PARENT)
        }
        holder.binding.mainLayout.layoutParams = param
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SellerShopDiscountViewHolder {
        val binding =
            ViewholderSellerShopDiscountInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SellerShopDiscountViewHolder(binding)
    }

    inner class SellerShopDiscountViewHolder(val binding: ViewholderSellerShopDiscountInfoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
