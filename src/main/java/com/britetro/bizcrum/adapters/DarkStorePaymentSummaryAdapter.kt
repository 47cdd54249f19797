/*
 * Shows a list of BillItem rows, each either a key and value pair or a dashed divider, chosen by
 * the item's showBorder flag. A null list is shown as an empty list. Every row uses one holder
 * type, and the row kind is set only in onBindViewHolder.
 */
package com.britetro.bizcrum.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderDsPaymentSummaryBinding
import com.britetro.bizcrum.models.BillItem
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt

class DarkStorePaymentSummaryAdapter(
    val paymentSummaryShort: List<BillItem>?
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DarkStorePaymentSummaryViewHolder(val binding: ViewholderDsPaymentSummaryBinding):RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        /**
         * A null list gives zero rows, so onBindViewHolder is never called with a null list.
         */
        return paymentSummaryShort?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = paymentSummaryShort?.get(position)
        // as? gives null for any other holder type, and then nothing is bound.
        val vh = holder as? DarkStorePaymentSummaryViewHolder
        vh?.binding?.apply {
            // Both branches switch both views because holders are recycled, so a reused divider
            // row has to be turned back into a key and value row, and the other way round.
            if(item?.showBorder == true){
                hideIt(mainLl)
                showIt(dashedLine)
            } else {
                showIt(mainLl)
                hideIt(dashedLine)
                keyTv.text = item?.key
                valueTv.text = item?.value

            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewholderDsPaymentSummaryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DarkStorePaymentSummaryViewHolder(binding)
    }
}
