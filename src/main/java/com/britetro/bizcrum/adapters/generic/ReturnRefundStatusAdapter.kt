/*
 * Binds return-and-refund status rows into a RecyclerView, building on SuperAdapter, which holds
 * the items list and creates, binds and handles clicks first for anything this class does not
 * handle. Each bind resets the reused row's buttons and stepper. It then picks texts, button
 * visibility and the StepperIndicator step from the item's numeric status, and fills a nested
 * horizontal image list from the item's return variants. The details and package-info buttons
 * carry the bound item in their tag and send clicks back to this adapter. Its onClick hands that
 * item to the listener registered through setListener, and clicks are dropped while no listener is
 * set.
 */
package com.britetro.bizcrum.adapters.generic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.helpers.SpacesVarinatItemDecoration
import com.britetro.bizcrum.customwidgets.StepperIndicator
import com.britetro.bizcrum.models.RnRStatusItem
import java.util.ArrayList

/**
 * The row list given here is stored in the inherited items; while items is null, onBindViewHolder
 * skips all of its own row filling.
 */
class ReturnRefundStatusAdapter(
    private val mContext: Context,
    list: List<RnRStatusItem?>?
) : SuperAdapter<RnRStatusItem?>() {
    /**
     * Receives details and package-info clicks; it stays null until setListener is called, and
     * until then onClick passes nothing on.
     */
    private var listener: ReturnItemStatusListener? = null

    init {
        this.items = list
    }

    override fun onCreateViewHolder(paramViewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            // Only view type 103 inflates the status row layout here; any other type is created by
            // the superclass, so a ReturnItemViewHolder exists only for 103.
            103 -> {
                val itemView = LayoutInflater.from(paramViewGroup.context)
                    .inflate(R.layout.return_refund_status_adapter_single_item, paramViewGroup, false)
                holder = ReturnItemViewHolder(itemView)
            }
            else -> holder = super.onCreateViewHolder(paramViewGroup, viewType)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The superclass bind runs first; the rest applies only when items is set and the holder
        // is a status row, so rows of other types are left to the superclass.
        super.onBindViewHolder(viewHolder, position)
        val items = items
        if (items != null && viewHolder is ReturnItemViewHolder) {
            val statusItem = items[position]
            val holder = viewHolder
            holder.sellerNameTV.text = statusItem?.sellerName
            holder.consignmentIdTV.text = statusItem?.skConsignmentID
            holder.actionTV.text = statusItem?.actionText
            // Rows are recycled, so the action button, package-info button and stepper state left
            // by the previous item are reset before the status branches below set only what they
            // need; without this a reused row could show a stale button.
            holder.actionBT.text = null
            holder.actionBT.visibility = View.GONE
            holder.showPackageInfoBT.visibility = View.GONE
            holder.stepperIndicator.isEnabled = true
            // Status 2 puts the edit text on detailsBT, hides the refund amount and sets the
            // stepper to step 1; every other status, and a null item, takes the else branch.
            if (statusItem != null && statusItem.status == 2) {
                // show the edit option only, without refund amount
                holder.detailsBT.text = mContext.getString(R.string.adapter_return_refund_edit_retuen)
                holder.refundAmountTV.visibility = View.GONE
                holder.detailsBT.tag = statusItem
                holder.detailsBT.setOnClickListener(this)

                // also clear the action button
                holder.actionBT.text = null
                // Clearing the tag and listener stops a reused row's action button from passing
                // the previous item on click.
                holder.actionBT.tag = null
                holder.actionBT.setOnClickListener(null)
                holder.stepperIndicator.setCurrentStep(1)
            } else {

                // show view details and refund amount
                holder.detailsBT.text = mContext.getString(R.string.adapter_return_refund_view_details)
                holder.refundAmountTV.text =
                    mContext.getString(R.string.adapter_return_refund_refund_amt) + statusItem?.refundAmountLabel
                holder.refundAmountTV.visibility = View.VISIBLE
                holder.detailsBT.tag = statusItem
                holder.detailsBT.setOnClickListener(this)
                // In this branch status 3 sets step 2, 4 sets step 3, 5 sets step 4, and 6 sets
                // step 0 with the indicator disabled; any other status sets no step here.
                if (statusItem != null && statusItem.status == 3) {
                    // show the package information button only if the information is valid
                    if (statusItem.isValidPackageInformation) {
                        holder.showPackageInfoBT.text = statusItem.statusInfo
                        holder.showPackageInfoBT.visibility = View.VISIBLE
                        holder.showPackageInfoBT.tag = statusItem
                        holder.showPackageInfoBT.setOnClickListener(this)
                    } else {
                        holder.actionBT.text = null
                        holder.showPackageInfoBT.text = null
                        holder.showPackageInfoBT.visibility = View.GONE
                    }
                    holder.stepperIndicator.setCurrentStep(2)
                } else if (statusItem != null && statusItem.status == 4) {
                    // update actionBT with the status info and show it
                    holder.actionBT.text = statusItem.statusInfo
                    holder.stepperIndicator.setCurrentStep(3)
                    holder.actionBT.visibility = View.VISIBLE
                } else if (statusItem != null && statusItem.status == 5) {
                    // update actionBT with transactionId
                    if (statusItem.transactionId != null && statusItem.transactionId!!.length > 0 && "null" != statusItem.transactionId) {
                        holder.actionBT.text =
                            mContext.getString(R.string.adapter_return_refund_transaction_id) + statusItem.transactionId
                        holder.actionBT.visibility = View.VISIBLE
                    }
                    holder.stepperIndicator.setCurrentStep(4)
                } else if (statusItem != null && statusItem.status == 6) {
                    // reset the stepper and show the rejected text
                    holder.stepperIndicator.setCurrentStep(0)
                    // Disabling the indicator marks the rejected state; the next bind of this row
                    // turns it back on before choosing a branch.
                    holder.stepperIndicator.isEnabled = false
                    holder.actionBT.text = mContext.getString(R.string.adapter_return_refund_rejected)
                    holder.actionBT.visibility = View.VISIBLE
                }
                // Every status other than 2 tags the action button with the item and routes its
                // clicks to this adapter.
                holder.actionBT.tag = statusItem
                holder.actionBT.setOnClickListener(this)
            }

            // images of the returned variants
            if (statusItem != null && statusItem.returnItems != null && statusItem.returnItems!!.isEmpty()
                    .not()
            ) {
                holder.returnImagesRecyclerView.visibility = View.VISIBLE
                val imageList: MutableList<String> = ArrayList()
                if (statusItem.returnItems != null) for (returnVariant in statusItem.returnItems!!) {
                    // A variant without defImage adds an empty string, so the list keeps exactly
                    // one entry per variant.
                    imageList.add(returnVariant.defImage ?: "")
                }
                // A new ImageBlockAdapter is set on each bind, replacing the one left from the
                // row's previous item.
                holder.returnImagesRecyclerView.adapter = ImageBlockAdapter(mContext, imageList)
            } else {
                holder.returnImagesRecyclerView.visibility = View.GONE
                holder.returnImagesRecyclerView.adapter = null
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The view id picks the callback and the tag supplies the item; only detailsBT and
        // showPackageInfoBT with an RnRStatusItem tag reach the listener, and other clicks stop
        // after the superclass handling.
        if (v.id == R.id.detailsBT && v.tag is RnRStatusItem) {
            if (listener != null && listener != null) {
                listener!!.onShowDetails(v.tag as RnRStatusItem)
            }
        } else if (v.id == R.id.showPackageInfoBT && v.tag is RnRStatusItem) {
            if (listener != null && listener != null) {
                listener!!.onShowPackageInformation(v.tag as RnRStatusItem)
            }
        }
    }

    /**
     * onClick reads the listener on each click, so this can be called at any time; passing null
     * stops the callbacks.
     */
    fun setListener(listener: ReturnItemStatusListener?) {
        this.listener = listener
    }

    /**
     * Both methods receive the item taken from the clicked button's tag.
     */
    interface ReturnItemStatusListener {
        fun onShowDetails(statusItem: RnRStatusItem?)
        fun onShowPackageInformation(statusItem: RnRStatusItem?)
    }

    /**
     * Inner so it can use the adapter's mContext for the nested layout manager; all child views
     * are looked up once here and reused across binds.
     */
    internal inner class ReturnItemViewHolder(var view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var sellerNameTV: TextView
        var consignmentIdTV: TextView
        var actionTV: TextView
        var stepperIndicator: StepperIndicator
        var detailsBT: Button
        var actionBT: Button
        var showPackageInfoBT: Button
        var refundAmountTV: TextView
        var returnImagesRecyclerView: RecyclerView

        init {
            sellerNameTV = view.findViewById(R.id.sellerNameTV)
            consignmentIdTV = view.findViewById(R.id.consignmentIdTV)
            actionTV = view.findViewById(R.id.actionTV)
            stepperIndicator = view.findViewById(R.id.stepperIndicator)
            detailsBT = view.findViewById(R.id.detailsBT)
            actionBT = view.findViewById(R.id.actionBT)
            showPackageInfoBT = view.findViewById(R.id.showPackageInfoBT)
            refundAmountTV = view.findViewById(R.id.refundAmountTV)

            returnImagesRecyclerView = view.findViewById(R.id.returnImagesRecyclerView)
            // Horizontal and not reversed, so the return images run left to right.
            returnImagesRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    mContext,
                    RecyclerView.HORIZONTAL,
                    false
                )
            )
            // The spacing decoration is added once per holder; adding it in onBindViewHolder would
            // stack another decoration on every rebind.
            val size = view.resources.getDimensionPixelSize(R.dimen.home_top_top_seller_variant_item_space)
            returnImagesRecyclerView.addItemDecoration(SpacesVarinatItemDecoration(size))
        }
    }
}
