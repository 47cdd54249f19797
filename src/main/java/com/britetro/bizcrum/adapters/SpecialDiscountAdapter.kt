/*
 * Shows special discount offers as rows of HTML-styled text and reports a tapped row's
 * SpecialDiscountInfo to an optional SpecialDiscountListener. The row layout is picked in
 * onCreateViewHolder from the list's size at that moment. Callers either take the default pair of
 * layouts or pass their own through the second constructor, then register the listener with
 * setListener.
 */
package com.britetro.bizcrum.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.models.SpecialDiscountInfo

class SpecialDiscountAdapter : RecyclerView.Adapter<SpecialDiscountAdapter.SpecialDiscountVH> {

    private var listener: SpecialDiscountListener? = null
    private var context: Context
    private var list: MutableList<SpecialDiscountInfo>? = null
    private var singleItemLayout:Int
    private var layout:Int

    constructor(context: Context, specialDiscountInfo: MutableList<SpecialDiscountInfo>?) {
        this.context = context
        this.list = specialDiscountInfo
        layout = R.layout.viewholder_special_discount
        singleItemLayout = R.layout.viewholder_special_discount_single
    }
    /**
     * Both supplied layouts must contain a TextView with id discountsMessage. SpecialDiscountVH
     * looks it up, and assigning the missing view to its non-null field throws.
     */
    constructor(context: Context, specialDiscountInfo: MutableList<SpecialDiscountInfo>?, layout:Int, singleItemLayout: Int) {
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

        holder.discountsMessage.setText(
            if (item?.title != null) Html.fromHtml(item.title) else "",
            TextView.BufferType.SPANNABLE
        )

        holder.itemView.setOnClickListener {
            // The listener is read at tap time, so taps do nothing until setListener is called,
            // and a listener set later still applies to rows already bound.
            listener?.applySpecialDiscount(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialDiscountVH {
        val holder: SpecialDiscountVH
        // For example, one offer gets singleItemLayout and three offers get layout. viewType is
        // not consulted, so holders created earlier keep their layout if the list size later
        // changes.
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
        val discountsMessage: TextView = itemView.findViewById(R.id.discountsMessage)
    }

    interface SpecialDiscountListener {
        fun applySpecialDiscount(discountInfo: SpecialDiscountInfo?)
    }
}
