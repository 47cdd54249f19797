/*
 * Lists the refund breakup of an order, with one card per data item showing a title, a subtitle
 * key/value pair and a nested list of summary rows. Each card's nested RecyclerView gets a fresh
 * OrderPmtSummaryAdapter that holds that item's refund summary. A null item list shows no rows.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.databinding.ViewholderOrderRefundBreakupBinding
import com.britetro.bizcrum.models.wallet.OrderRefundDetails.DataItem

class OrderRefundBreakupAdapter(
    private val context: Context,
    private val dataItemList: List<DataItem>?
) : RecyclerView.Adapter<OrderRefundBreakupAdapter.OrderRefundBreakupViewHolder>() {

    inner class OrderRefundBreakupViewHolder(val binding: ViewholderOrderRefundBreakupBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        /**
         * A null list is treated as empty, so onBindViewHolder is never called for it.
         */
        return if (dataItemList != null){
            dataItemList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRefundBreakupViewHolder {
        return OrderRefundBreakupViewHolder(
            ViewholderOrderRefundBreakupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: OrderRefundBreakupViewHolder, position: Int) {
        // Position is within range because getItemCount returns the same list's size.
        val item: DataItem? = dataItemList?.get(position)
        item?.let {
            holder.binding.refundTitleTv.text = it.title
            // A missing subtitle sets both texts to null, which a TextView shows as empty.
            holder.binding.refundSubtitleKeyTv.text = it.subTitle?.key
            holder.binding.refundSubtitleValueTv.text = it.subTitle?.value

            // A new nested adapter is built on every bind. It is filled with notify false because
            // nothing is attached to it yet. An empty summary still replaces a recycled row's one.
            val orderPmtSummaryAdapter = OrderPmtSummaryAdapter(context)
            if (!it.refundSummary.isNullOrEmpty()){
                orderPmtSummaryAdapter.addAll(it.refundSummary, clearBeforeAdd = true, notify = false)
            }
            // Setting the adapter makes the nested list read the rows already added, so no notify
            // call is needed.
            holder.binding.refundRv.adapter = orderPmtSummaryAdapter
        }
    }
}
