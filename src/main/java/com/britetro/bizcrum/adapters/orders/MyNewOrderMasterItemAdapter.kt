/*
 * Binds a nullable list of MyNewOrdersCard entries into order cards and turns taps on a card into
 * launches of OrderItemMasterActivity. onCreateViewHolder inflates the card layout, and
 * SellerOrderItemViewHolder caches its views. onBindViewHolder fills those views from one item and
 * attaches three click listeners. The listeners build the same intent extras and differ only in
 * fragmentIndex. The source string comes from setSource and is read inside each listener when the
 * tap happens, not when the row is bound.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.OrderItemMasterActivity
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.tools.Methods

/**
 * A null list is treated as empty by getItemCount, so onBindViewHolder is never asked for a
 * position in it.
 */
class MyNewOrderMasterItemAdapter(private val mContext: Context, private val list: List<MyNewOrdersCard>?) :
        RecyclerView.Adapter<MyNewOrderMasterItemAdapter.SellerOrderItemViewHolder>(), View.OnClickListener {

    private var source: String? = null
    private var orderStatus = 0

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onClick(v: View) {
        val tag = v.tag
    }

    /**
     * Returns the adapter so it can be chained after construction. The listeners read this field
     * at click time, so a later call also changes rows that are already bound.
     */
    fun setSource(source: String?): MyNewOrderMasterItemAdapter {
        this.source = source
        return this
    }

    override fun onBindViewHolder(holder: SellerOrderItemViewHolder, position: Int) {
        val item = list?.get(position)
        holder.sellerNameTv.text = item?.sellerName
        holder.skOrderId.text = mContext.getString(R.string.adapter_my_new_order_master_order_id) + "" + item?.skOrderID
        holder.skOrderStatus.text = item?.orderStatus
        // orderStatusTextColor must be a string that Color.parseColor accepts, because that call
        // throws on any other value.
        holder.skOrderStatus.setTextColor(Color.parseColor(item?.orderStatusTextColor))
        holder.skOrderStatus.background = Methods.shapeTwoCornersCircularStrokeDrawable(
                item?.orderStatusBgColor, item?.orderStatusBgColor)
        holder.skOrderValue.text = item?.orderNetAmount
        // Only a count of exactly 1 gives "Item"; 0 or 2 give "Items". For example, a count of 3
        // with orderPairs "12" yields "(3 Items | 12" followed by the pairs resource string.
        val isSingular = item?.orderItemsCount == 1
        val item_singular = if (isSingular) "Item" else "Items"
        holder.skOrderPairs.text = "(" + item?.orderItemsCount + " " + item_singular + " | " + item?.orderPairs + mContext.getString(R.string.adapter_my_new_order_master_pairs)

        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row with no refund status would keep the label of an earlier order.
        if (Methods.valid(item?.refundStatus)) {
            holder.refundStatusTV.text = item?.refundStatus
            holder.refundStatusTV.visibility = View.VISIBLE
        } else {
            holder.refundStatusTV.visibility = View.GONE
        }
        if (Methods.valid(item?.refundStatusText)) {
            // Html.fromHtml renders markup tags in refundStatusText instead of showing them as
            // literal text.
            holder.specialNoteTV.text = Html.fromHtml(item?.refundStatusText)
            holder.specialNoteTV.visibility = View.VISIBLE
        } else {
            holder.specialNoteTV.visibility = View.GONE
        }
        // Each listener captures this row's item. A recycled holder gets new listeners on every
        // bind, so a tap always opens the order currently shown.
        holder.skViewItems.setOnClickListener { v: View? ->
            val viewOrderIntent = Intent()
            viewOrderIntent.putExtra("OrderId", item?.orderID)
            viewOrderIntent.putExtra("CancelableItems", item?.cancellableItem)
            viewOrderIntent.putExtra("TotalItems", item?.orderItemsCount)
            viewOrderIntent.putExtra("fragmentIndex", 0)
            viewOrderIntent.putExtra("orderStatus", item?.orderStatus)
            viewOrderIntent.putExtra("sellerName", item?.sellerName)
            viewOrderIntent.putExtra("M_SOURCE", source)
            viewOrderIntent.setClass(mContext, OrderItemMasterActivity::class.java)
            mContext.startActivity(viewOrderIntent)
        }

        // fragmentIndex 1 is the only extra that sets the summary button apart from the other two
        // click targets, which both pass 0.
        holder.skViewSummary.setOnClickListener { v: View? ->
            val viewOrderIntent = Intent()
            viewOrderIntent.putExtra("OrderId", item?.orderID)
            viewOrderIntent.putExtra("CancelableItems", item?.cancellableItem)
            viewOrderIntent.putExtra("TotalItems", item?.orderItemsCount)
            viewOrderIntent.putExtra("fragmentIndex", 1)
            viewOrderIntent.putExtra("sellerName", item?.sellerName)
            viewOrderIntent.putExtra("orderStatus", item?.orderStatus)
            viewOrderIntent.putExtra("M_SOURCE", source)
            viewOrderIntent.setClass(mContext, OrderItemMasterActivity::class.java)
            mContext.startActivity(viewOrderIntent)
        }

        holder.myOrderCard.setOnClickListener { v: View? ->
            val viewOrderDetailsIntent = Intent()
            viewOrderDetailsIntent.putExtra("OrderId", item?.orderID)
            viewOrderDetailsIntent.putExtra("CancelableItems", item?.cancellableItem)
            viewOrderDetailsIntent.putExtra("TotalItems", item?.orderItemsCount)
            viewOrderDetailsIntent.putExtra("fragmentIndex", 0)
            viewOrderDetailsIntent.putExtra("orderStatus", item?.orderStatus)
            viewOrderDetailsIntent.putExtra("sellerName", item?.sellerName)
            viewOrderDetailsIntent.putExtra("M_SOURCE", source)
            viewOrderDetailsIntent.setClass(mContext, OrderItemMasterActivity::class.java)
            mContext.startActivity(viewOrderDetailsIntent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerOrderItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_myorder_master_item, parent, false)
        return SellerOrderItemViewHolder(view)
    }

    /**
     * Looks up every view once per inflation, so binding only assigns values and never searches
     * the hierarchy again.
     */
    class SellerOrderItemViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val sellerNameTv: TextView = view.findViewById(R.id.sellerNameTV)
        val skOrderId: TextView = view.findViewById(R.id.skOrderId)
        val skOrderStatus: TextView = view.findViewById(R.id.skOrderStatus)
        val skOrderValue: TextView = view.findViewById(R.id.skOrderValue)
        val skOrderPairs: TextView = view.findViewById(R.id.skOrderPairs)
        val skViewItems: AppCompatButton = view.findViewById(R.id.skViewItems)
        val skViewSummary: AppCompatButton = view.findViewById(R.id.skViewSummary)
        val myOrderCard: LinearLayout = view.findViewById(R.id.myOrderCard)
        val refundStatusTV: TextView = view.findViewById(R.id.refundStatusTV)
        val specialNoteTV: TextView = view.findViewById(R.id.specialNoteTV)
    }
}
