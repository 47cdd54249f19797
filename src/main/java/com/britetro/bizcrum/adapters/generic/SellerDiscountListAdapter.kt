/*
 * Shows seller discount lines as key/value rows, using a separate footer layout for any entry
 * flagged isGrandTotal. Callers fill the list through addAll or clear. getItemViewType chooses the
 * layout, and onCreateViewHolder inflates it. Both holder types expose the same keyTV and valueTV
 * fields, so binding writes the same two values whatever the layout. The notify flags let a caller
 * batch a clear and an add into a single refresh.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.CheckoutResponse.Payload.PaymentOption.SellerDiscountInfo

@StabilityInferred(parameters = 0)
class SellerDiscountListAdapter(
        private val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_FOOTER = 1
    }

    /**
     * Declared nullable but initialised to an empty list, so the safe calls below never see null
     * from this code.
     */
    val list: MutableList<SellerDiscountInfo>? = ArrayList()

    /**
     * A null itemList returns at once, so a requested clear is skipped too and the old rows stay.
     * Clearing passes false so that only one notifyDataSetChanged happens, at the end.
     */
    fun addAll(itemList: List<SellerDiscountInfo>?,
               clearBeforeAdd: Boolean, notify: Boolean){
        if(itemList == null) { return }
        if(clearBeforeAdd) { clear(false) }
        list?.addAll(itemList)
        if(notify) { notifyDataSetChanged() }
    }

    fun clear(update: Boolean) {
        if(list?.isNotEmpty() == true) { list?.clear() }
        if(update) { notifyDataSetChanged() }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    /**
     * A footer is chosen per entry, not by position. A grand-total item in the middle of the list
     * also gets the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (list?.isEmpty() == true) -> TYPE_ITEM
            (list?.get(position)?.isGrandTotal == true) -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list?.get(position)
        when(holder) {
            is FooterViewHolder -> {
                holder.keyTV.text = item?.key
                holder.valueTV.text = item?.value
            }
            is ViewHolder -> {
                holder.keyTV.text = item?.key
                holder.valueTV.text = item?.value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
    : RecyclerView.ViewHolder {
        // Any view type other than TYPE_FOOTER falls back to the normal row layout.
        return if(viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.seller_discount_footer_item, parent, false)
            FooterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.seller_discount_single_item, parent, false)
            ViewHolder(view)
        }
    }

    @StabilityInferred(parameters = 0)
    class FooterViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val keyTV: TextView
        val valueTV: TextView

        init {
            keyTV = itemView.findViewById(R.id.keyTV)
            valueTV = itemView.findViewById(R.id.valueTV)
        }
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        val keyTV: TextView
        val valueTV: TextView

        init {
            keyTV = itemView.findViewById(R.id.keyTV)
            valueTV = itemView.findViewById(R.id.valueTV)
        }
    }

}
