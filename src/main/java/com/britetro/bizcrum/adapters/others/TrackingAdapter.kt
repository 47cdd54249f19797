/*
 * Binds Consignment rows for order tracking on top of SuperAdapter, which handles every view type
 * other than 103. Each row shows company, consignment id, status, remarks, date label, value and a
 * carton/pair summary, tinted by the item's color string. onBindViewHolder attaches the
 * Consignment as the tag of the info icon, detail button and return button. onClick then
 * dispatches on view id: the info icon opens a remarks tooltip, the detail button calls onItemTap
 * and the return button calls onInitiateReturnTap. isDeliveredTab decides whether the return
 * button and the "Return Initiated" label can appear.
 */
package com.britetro.bizcrum.adapters.others

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.Consignment
import com.britetro.bizcrum.tools.Methods
import com.tooltip.Tooltip

class TrackingAdapter(
    context: Context?,
    list: List<Consignment>?,
    private val isDeliveredTab: Boolean
) : SuperAdapter<Consignment?>() {
    private var listener: TrackingItemTapListener<Consignment>? = null
    /**
     * Holds the tooltip currently on screen, so opening another one first dismisses it and only
     * one is visible at a time.
     */
    private var mTooltip: Tooltip? = null

    init {
        items = list
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The super call runs for every holder, and the consignment fields are filled only when
        // the holder is a ConsignmentViewHolder.
        super.onBindViewHolder(viewHolder, position)
        if (viewHolder is ConsignmentViewHolder) {
            val listItem = items?.get(position)
            val consignmentViewHolder = viewHolder
            consignmentViewHolder.titleTV.text = listItem?.companyName
            consignmentViewHolder.subTitleTV.text = listItem?.skConsignmentID
            consignmentViewHolder.statusTV.text = listItem?.status
            consignmentViewHolder.remarkTV.text = listItem?.remarks
            // dateLabel is treated as HTML. Otherwise the text is cleared so a recycled row does
            // not keep an earlier date.
            if (Methods.valid(listItem?.dateLabel)) {
                consignmentViewHolder.dateTimeTV.text =
                    Html.fromHtml(listItem?.dateLabel)
            } else {
                consignmentViewHolder.dateTimeTV.text = null
            }
            // The info icon, its tag and its click handler are set or cleared together, so a
            // hidden icon never carries another row's consignment.
            if (Methods.valid(listItem?.remarks)) {
                consignmentViewHolder.infoIV.visibility = View.VISIBLE
                consignmentViewHolder.infoIV.setOnClickListener(this)
                consignmentViewHolder.infoIV.tag = listItem
            } else {
                consignmentViewHolder.infoIV.visibility = View.GONE
                consignmentViewHolder.infoIV.setOnClickListener(null)
                consignmentViewHolder.infoIV.tag = null
            }
            // Passes the item's color string along with a fallback color resource, the same
            // pattern used for the remark text below.
            Methods.setBackgroundColor(
                consignmentViewHolder.statusContainer.context,
                consignmentViewHolder.statusContainer, listItem?.color, R.color.appLightGrey
            )
            Methods.setTextColor(
                consignmentViewHolder.remarkTV.context,
                consignmentViewHolder.remarkTV, listItem?.color, R.color.appDarkGrey
            )
            // Color.parseColor throws on a null or malformed string. The catch then tints the icon
            // appDarkGrey with SRC_IN instead of SRC_ATOP.
            try {
                val parseColor = Color.parseColor(listItem?.color)
                consignmentViewHolder.infoIV.setColorFilter(parseColor, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Exception) {
                consignmentViewHolder.infoIV.setColorFilter(
                    ContextCompat.getColor(
                        consignmentViewHolder.infoIV.context,
                        R.color.appDarkGrey
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }

            consignmentViewHolder.totalAmountTV.text = listItem?.consignmentValue
            var description: String
            // Only the carton word changes between the branches, and pairs are pluralised inline.
            // For example, cartonCount 3 and totPairs 1 give "(3 Cartons | 1 Pair)", while
            // cartonCount 1 and totPairs 4 give "(1 Carton | 4 Pairs)". A null count takes the
            // singular branch.
            if ((listItem?.cartonCount ?: 0) > 1) {
                description =
                    "(" + listItem?.cartonCount.toString() + " Cartons | " + (if ((listItem?.totPairs ?: 0) > 1) listItem?.totPairs.toString() + " Pairs)" else listItem?.totPairs.toString() + " Pair)")
                consignmentViewHolder.descriptionTV.text = description
            } else {
                description =
                    "(" + listItem?.cartonCount.toString() + " Carton | " + (if ((listItem?.totPairs ?: 0) > 1) listItem?.totPairs.toString() + " Pairs)" else listItem?.totPairs.toString() + " Pair)")
                consignmentViewHolder.descriptionTV.text = description
            }

            consignmentViewHolder.viewDetailBT.tag = listItem
            consignmentViewHolder.viewDetailBT.setOnClickListener(this)
            // The button is reset before the check so a recycled row that once qualified does not
            // keep showing it.
            viewHolder.returnInitiateBT.visibility = View.GONE
            viewHolder.returnInitiateBT.tag = null
            viewHolder.returnInitiateBT.setOnClickListener(null)
            // The return button appears only on the delivered tab and only when returnStatus is
            // exactly 1.
            if (isDeliveredTab && listItem != null && listItem.returnStatus == 1) {
                viewHolder.returnInitiateBT.visibility = View.VISIBLE
                viewHolder.returnInitiateBT.tag = listItem
                viewHolder.returnInitiateBT.setOnClickListener(this)
            }
            var returnStatus: String? = null
            // A returnStatus from 2 to 6 inclusive shows the label, and null counts as 0. Any
            // other value sets the text to null, which clears it on recycled rows.
            if (isDeliveredTab && listItem != null && (listItem.returnStatus ?: 0) >= 2 && (listItem.returnStatus
                    ?: 0) <= 6
            ) {
                returnStatus = "Return Initiated"
            }
            viewHolder.returnStatusTV.text = returnStatus
        }
    }

    override fun onClick(v: View) {
        // Dispatch relies on both the view id and a Consignment tag, so views whose tag was
        // cleared in binding do nothing.
        if (v.id == R.id.infoIV && v.tag is Consignment) {
            val consignment = v.tag as Consignment
            if (mTooltip != null) {
                if (mTooltip!!.isShowing) {
                    mTooltip!!.dismiss()
                }
                mTooltip = null
            }
            // The tooltip is anchored to the tapped icon, renders the remarks as HTML and closes
            // on a click or cancel.
            mTooltip = Tooltip.Builder(v)
                .setDismissOnClick(true)
                .setGravity(Gravity.BOTTOM)
                .setText(Html.fromHtml(consignment.remarks))
                .setCornerRadius(10f)
                .setTextColor(v.context.resources.getColor(R.color.appWhite))
                .setBackgroundColor(v.context.resources.getColor(R.color.semiTransparent))
                .setTextSize(R.dimen.text_size_12)
                .setCancelable(true)
                .show()
        } else if (v.id == R.id.viewDetailBT && v.tag is Consignment) {
            // With no listener set, detail and return taps are silently ignored.
            if (listener != null) listener!!.onItemTap(v.tag as Consignment)
        } else if (v.id == R.id.returnInitiateBT && v.tag is Consignment) {
            if (listener != null) listener!!.onInitiateReturnTap(v.tag as Consignment)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only view type 103 inflates a consignment row, and every other type is built by
            // SuperAdapter.
            103 -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.consignment_tracking_single_item, parent, false)
                ConsignmentViewHolder(inflate)
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    class ConsignmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleTV: TextView = view.findViewById(R.id.titleTV)
        var subTitleTV: TextView = view.findViewById(R.id.subTitleTV)
        var dateTimeTV: TextView = view.findViewById(R.id.dateTimeTV)
        var statusContainer: View =
            view.findViewById(R.id.statusContainer)
        var statusTV: TextView = view.findViewById(R.id.statusTV)
        var remarkTV: TextView = view.findViewById(R.id.remarkTV)
        var infoIV: ImageView = view.findViewById(R.id.infoIV)
        var totalAmountTV: TextView = view.findViewById(R.id.totalAmountTV)
        var descriptionTV: TextView = view.findViewById(R.id.descriptionTV)
        var viewDetailBT: Button = view.findViewById(R.id.viewDetailBT)
        var returnInitiateBT: Button = view.findViewById(R.id.returnInitiateBT)
        var returnStatusTV: TextView = view.findViewById(R.id.returnStatusTV)
    }

    /**
     * Adds a return-initiation callback to the plain item tap, so one listener handles both
     * buttons.
     */
    interface TrackingItemTapListener<T> : TapListener<T> {
        fun onInitiateReturnTap(consignment: Consignment?)
    }

    fun setListener(listener: TrackingItemTapListener<Consignment>?) {
        this.listener = listener
    }
}
