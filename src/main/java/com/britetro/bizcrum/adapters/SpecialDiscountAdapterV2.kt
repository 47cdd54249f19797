/*
 * Shows Coupon offers as cards with a title, subtitle, HTML-styled promo text and a fixed offer
 * icon. Taps report the card's Coupon to an optional SpecialDiscountListener. It follows the
 * scheme of SpecialDiscountAdapter: onCreateViewHolder picks the single-item layout when the list
 * holds at most one coupon and the regular layout otherwise. The constructors supply default or
 * caller-chosen layouts, and setListener attaches the click target afterwards.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.Coupon

class SpecialDiscountAdapterV2 : RecyclerView.Adapter<SpecialDiscountAdapterV2.SpecialDiscountVH> {

    private var listener: SpecialDiscountListener? = null
    private var context: Context? = null
    /**
     * Entries may themselves be null, in which case a card binds with empty title, subtitle and
     * promo text.
     */
    private var list: MutableList<Coupon?>? = null
    private var singleItemLayout:Int
    private var layout:Int

    constructor(context: Context, specialDiscountInfo: MutableList<Coupon?>?) {
        this.context = context
        this.list = specialDiscountInfo
        layout = R.layout.viewholder_special_discount
        singleItemLayout = R.layout.viewholder_special_discount_single
    }
    /**
     * Any layouts passed here must contain the TextViews titleTV, tvOffer, subTitleTV and
     * discountsMessage and the ImageView ivIcon, because SpecialDiscountVH looks each one up by
     * id.
     */
    constructor(context: Context?, specialDiscountInfo: MutableList<Coupon?>?, layout:Int, singleItemLayout: Int) {
        this.context = context
        this.list = specialDiscountInfo
        this.singleItemLayout = singleItemLayout
        this.layout = layout
    }

    fun setListener(listener: SpecialDiscountListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return if (list.isNullOrEmpty()) 0 else list!!.size
    }

    override fun onBindViewHolder(holder: SpecialDiscountVH, position: Int) {
        val item = list?.get(position)

        holder.titleTV.text = item?.title
        holder.subTitleTV.text = item?.subtitle
        item?.promoText
        holder.discountsMessage.setText(
            Html.fromHtml(item?.promoText ?: ""),
            TextView.BufferType.SPANNABLE
        )

        holder.itemView.setOnClickListener {
            // The listener is read when the card is tapped, so taps made before setListener do
            // nothing.
            listener?.applySpecialDiscount(item)
        }
        // Every card gets the same ic_offer_blue icon and a hidden tvOffer regardless of the
        // coupon, and both are reset on each bind.
        holder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_offer_blue))
        holder.tvOffer.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialDiscountVH {
        val holder: SpecialDiscountVH
        // One coupon gets singleItemLayout and two or more get layout, judged by the list size
        // when the holder is created.
        if (list != null && list!!.size <= 1) {
            holder =
                SpecialDiscountVH(
                    LayoutInflater.from(parent.context)
                        .inflate(singleItemLayout, parent, false)
                )
        } else {
            holder =
                SpecialDiscountVH(
                    LayoutInflater.from(parent.context).inflate(layout, parent, false)
                )
        }
        return holder
    }

    inner class SpecialDiscountVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTV: TextView = itemView.findViewById(R.id.titleTV)
        val tvOffer: TextView = itemView.findViewById(R.id.tvOffer)
        val subTitleTV: TextView = itemView.findViewById(R.id.subTitleTV)
        val discountsMessage: TextView = itemView.findViewById(R.id.discountsMessage)
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    interface SpecialDiscountListener {
        fun applySpecialDiscount(discountInfo: Coupon?)
    }
}
