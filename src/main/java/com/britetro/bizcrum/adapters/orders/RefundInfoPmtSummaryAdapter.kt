/*
 * Shows a nullable list of RefundInfo records as refund summary rows, and when a row's detail view
 * is tapped it shows a tooltip with that record's popup title and description. onBindViewHolder
 * fills each row's text fields, stores the row's RefundInfo in the detail view's tag and registers
 * the adapter itself as the click listener. onClick reads the tag back and passes it to
 * showTooltip. A null list is shown as no rows.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.RefundInfo
import com.britetro.bizcrum.tools.Methods
import com.tooltip.Tooltip

@Suppress("DEPRECATION")
class RefundInfoPmtSummaryAdapter(
    private val context: Context,
    private val list: List<RefundInfo>?
) : RecyclerView.Adapter<RefundInfoPmtSummaryAdapter.RefundItemViewHolder>(), View.OnClickListener {

    /**
     * One listener serves every row, so the record is read from the clicked view's tag rather than
     * from an adapter position.
     */
    override fun onClick(v: View) {
        val info = v.tag
        when (v.id) {
            R.id.viewDetailBT -> {
                if (info is RefundInfo) {
                    showTooltip(context, v, info)
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun showTooltip(mContext: Context?, anchor: View, refundInfo: RefundInfo?) {
        // Shows nothing when the context, the record or its popupInfo is missing.
        if (mContext == null || refundInfo == null || refundInfo.popupInfo == null) return
        val popupInfo = refundInfo.popupInfo

        // The tooltip is anchored above the tapped view and is dismissed when it is clicked.
        Tooltip.Builder(anchor)
            .setDismissOnClick(true)
            .setGravity(Gravity.TOP)
            .setCornerRadius(10f)
            .setPadding(10f)
            .setBackgroundColor(mContext.resources.getColor(R.color.tooltipBackground))
            .setCancelable(true)
            .apply {
                // The title node is added only when Methods.valid accepts the title, so a tooltip
                // may hold the title only, the description only, or neither.
                if (Methods.valid(popupInfo?.title)) {
                    addNode(
                        Tooltip.TooltipTextNode(popupInfo?.title, 14f, Color.parseColor("#ffffff")).setMargin(0, 0, 0, 10)
                    )
                }
            }
            .apply {
                // The description node has a small top margin so that it sits below the title.
                if (Methods.valid(popupInfo?.description)) {
                    addNode(
                        Tooltip.TooltipTextNode(popupInfo?.description, 12f, Color.parseColor("#ffffff")).setMargin(0, 5, 0, 0)
                    )
                }
            }
            .show()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RefundItemViewHolder, position: Int) {
        val refundInfo = list?.get(position)

        holder.reasonTV.text = refundInfo?.reason

        holder.cancelledPairsTV.text = refundInfo?.cancelledPairs
        holder.cancelTV.text = refundInfo?.refundTypeText
        holder.paymentModeTV.text = refundInfo?.paymentOption
        holder.refundAmountTV.text = refundInfo?.refundAmt
        holder.refundStatusTV.text = refundInfo?.title
        holder.cancelledAmountTV.text = refundInfo?.cancelledAmt
        // The tag and listener are set again on every bind, so a recycled view always points at
        // the record it currently shows.
        holder.viewDetailBT.tag = refundInfo
        holder.viewDetailBT.setOnClickListener(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RefundItemViewHolder {
        return RefundItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.refund_info_pmt_summary_single_item,
            parent, false))
    }

    inner class RefundItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val reasonTV: TextView = itemView.findViewById(R.id.reasonTV)
        val cancelTV: TextView = itemView.findViewById(R.id.cancelTV)
        val cancelledPairsTV: TextView = itemView.findViewById(R.id.cancelledPairsTV)
        val cancelledAmountTV: TextView = itemView.findViewById(R.id.cancelledAmountTV)
        val paymentModeTV: TextView = itemView.findViewById(R.id.paymentModeTV)
        val refundAmountTV: TextView = itemView.findViewById(R.id.refundAmountTV)
        val refundStatusTV: TextView = itemView.findViewById(R.id.refundStatusTV)
        val viewDetailBT: TextView = itemView.findViewById(R.id.viewDetailBT)
    }
}
