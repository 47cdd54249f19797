/*
 * Binds a list of order cards into a RecyclerView, one card per row, and reports taps to an
 * OrderItemListener set by the host. onCreateViewHolder inflates the order layout for view type
 * 103 and hands every other type to SuperAdapter. onBindViewHolder then fills each section of the
 * card, such as status, confirmation, items, delivery, return, refund, rating, partial
 * cancellation and NDR, and shows or hides it depending on whether the card carries that data.
 * Most buttons use lambdas that capture the card, while the return and NDR buttons put an object
 * in the view tag and route through onClick, which checks both the tag type and the view id.
 */
package com.britetro.bizcrum.adapters.orders

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dranevik.starratingbar.StarRatingBar
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderItemImageAdapter
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.api.models.CallConfirmationInfo
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import com.tooltip.Tooltip

/**
 * The list is stored in SuperAdapter's items, and the rows read it back through getItem, so the
 * adapter can be built before the host has a listener or sets any flags.
 */
class MyOrderItemAdapter(private val mContext: Context, list: ArrayList<MyNewOrdersCard>?) : SuperAdapter<MyNewOrdersCard>(mContext) {
    /**
     * Every callback is made through a safe call, so taps made while this is null are ignored.
     */
    var listener: OrderItemListener? = null
    /**
     * When true, the last order card gets a button that asks the listener to load older orders. It
     * is read at bind time, so changing it only affects rows bound afterwards.
     */
    var showOldOrders = false
    /**
     * Written only through setSource, which returns the adapter so the call can be chained.
     */
    private var source: String? = null

    init {
        items = list
    }

    /**
     * Each method matches one tappable area of the card, and most receive the bound card so the
     * host can tell which order was tapped.
     */
    interface OrderItemListener {
        fun onTapBuyAgain()
        fun onTapNdrInfo(ndrInfo: NdrInfo?)
        fun onTrackOrderTap(orderItem: MyNewOrdersCard?)
        fun onOrderDetailsTap(orderItem: MyNewOrdersCard?)
        fun onTapReturnStatus(orderItem: MyNewOrdersCard?)
        fun onRatingView(ordersCard: MyNewOrdersCard?)
        fun onRatingUpdated(ordersCard: MyNewOrdersCard?, newRating: Int)
        fun onTapShowOldOrders()
        fun onTapPreDeliveryRefundStatus(orderItem: MyNewOrdersCard?)
        fun onTapExpectedDeliveryInfo(ordersCard: MyNewOrdersCard?)
        fun onShowConfirmationRequiredBottomSheet(info: CallConfirmationInfo?)
    }

    /**
     * Looks up every child view once per inflated row and keeps the references for reuse. The item
     * strips and the refund list get their layout managers here, not in bind, so a recycled row
     * keeps them.
     */
    inner class OrderItemViewHolder(context: Context?, view: View) : RecyclerView.ViewHolder(view) {
        val confirmationRequiredLl: LinearLayout
        val confirmationRequiredTv: TextView
        val confirmationRequiredBtn: Button
        val sellerNameTv: TextView
        val skOrderId: TextView
        val statusContainer: View
        val statusDateTV: TextView
        val statusDescTV: TextView
        val skOrderStatus: TextView
        val orderDateTV: TextView
        val skOrderValue: TextView
        val skOrderPairs: TextView
        val skViewItems: AppCompatButton
        val trackOrderBT: AppCompatButton
        private val myOrderCard: LinearLayout
        val recyclerView: RecyclerView
        val brandRecyclerView: RecyclerView
        val nonBrandRecyclerView: RecyclerView
        val returnStatusLayout: View
        val returnStatusTV: TextView
        val ratingContainer: View
        val orderRatingTV: View
        val orderRatingBar: StarRatingBar
        val returnStatusLl: RelativeLayout
        val returnStatusBT: Button
        val oldOrdersBT: Button
        val partialCancellationContainer: View
        val pairsTV: TextView
        val cancelledAmountTV: TextView
        val newOrderAmountContainer: View
        val payAmountTV: TextView
        val upperContainer: View
        val ndrFeedbackBT: Button
        val refundInfoRecyclerView: RecyclerView
        val highLightingContainer: ViewGroup
        val brandContainer: View
        val nonBrandContainer: View
        val brandTitle: TextView
        val brandIcon: ImageView
        val nonBrandTitle: TextView
        val nonBrandIcon: ImageView
        val expectedDeliveryTV: TextView
        val deliveryMoreInfoIV: ImageView
        val view: View

        init {
            this.view = view
            confirmationRequiredLl = view.findViewById(R.id.confirmationRequiredLl)
            confirmationRequiredTv = view.findViewById(R.id.confirmationRequiredTv)
            confirmationRequiredBtn = view.findViewById(R.id.confirmationRequiredBtn)
            sellerNameTv = view.findViewById(R.id.sellerNameTV)
            skOrderId = view.findViewById(R.id.skOrderId)
            statusContainer = view.findViewById(R.id.statusContainer)
            statusDateTV = view.findViewById(R.id.statusDateTV)
            statusDescTV = view.findViewById(R.id.statusDescTV)
            skOrderStatus = view.findViewById(R.id.skOrderStatus)
            orderDateTV = view.findViewById(R.id.orderDateTV)
            skOrderValue = view.findViewById(R.id.skOrderValue)
            skOrderPairs = view.findViewById(R.id.skOrderPairs)
            skViewItems = view.findViewById(R.id.skViewItems)
            trackOrderBT = view.findViewById(R.id.trackOrderBT)
            myOrderCard = view.findViewById(R.id.myOrderCard)
            recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            brandRecyclerView = view.findViewById<RecyclerView>(R.id.brandRecyclerView)
            nonBrandRecyclerView = view.findViewById<RecyclerView>(R.id.nonBrandRecyclerView)
            // The combined, brand and non-brand item strips each scroll sideways and each need
            // their own LinearLayoutManager, because a layout manager cannot be shared between
            // RecyclerViews.
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            brandRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            nonBrandRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            returnStatusLayout = view.findViewById(R.id.returnStatusLayout)
            returnStatusTV = view.findViewById(R.id.returnStatusTV)
            returnStatusLl = view.findViewById(R.id.returnStatusLl)
            returnStatusBT = view.findViewById(R.id.returnStatusBT)
            ratingContainer = view.findViewById(R.id.ratingContainer)
            orderRatingTV = view.findViewById(R.id.orderRatingTV)
            orderRatingBar = view.findViewById<StarRatingBar>(R.id.orderRatingBar)
            oldOrdersBT = view.findViewById(R.id.oldOrdersBT)
            partialCancellationContainer = view.findViewById(R.id.partialCancellationContainer)
            pairsTV = view.findViewById(R.id.pairsTV)
            cancelledAmountTV = view.findViewById(R.id.cancelledAmountTV)
            newOrderAmountContainer = view.findViewById(R.id.newOrderAmountContainer)
            payAmountTV = view.findViewById(R.id.payAmountTV)
            upperContainer = view.findViewById(R.id.upperContainer)
            ndrFeedbackBT = view.findViewById(R.id.ndrFeedbackBT)
            refundInfoRecyclerView = view.findViewById(R.id.refundInfoRecyclerView)
            // Refund entries are stacked vertically and not reversed, unlike the sideways item
            // strips.
            refundInfoRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            highLightingContainer = view.findViewById(R.id.highLightingContainer)
            brandContainer = view.findViewById(R.id.brandContainer)
            nonBrandContainer = view.findViewById(R.id.nonBrandContainer)
            brandTitle = view.findViewById(R.id.brandTitle)
            brandIcon = view.findViewById(R.id.brandIcon)
            nonBrandTitle = view.findViewById(R.id.nonBrandTitle)
            nonBrandIcon = view.findViewById(R.id.nonBrandIcon)
            expectedDeliveryTV = view.findViewById(R.id.expectedDeliveryTV)
            deliveryMoreInfoIV = view.findViewById(R.id.deliveryMoreInfoIV)
        }
    }

    /**
     * Builds and shows a tooltip under the info icon from the card's deliveryInfo, and does
     * nothing if the context, the card or the deliveryInfo is null. Nodes appear in the order they
     * are added: the info text first, then, only if delayTime passes Methods.valid, a divider, the
     * delay time and, if present, the new expected date and the delay text. If infoText and
     * delayTime both fail the check, an empty tooltip is still shown.
     */
    private fun showTooltip(mContext: Context?, anchorView: View, orderItem: MyNewOrdersCard?) {
        if (mContext != null && orderItem != null && orderItem.deliveryInfo != null) {
            val deliveryInfo = orderItem.deliveryInfo
            val builder = Tooltip.Builder(anchorView)
                .setDismissOnClick(true)
                .setGravity(Gravity.BOTTOM)
                .setCornerRadius(10f)
                .setPadding(10f)
                .setBackgroundColor(mContext.resources.getColor(R.color.tooltipBackground))
                .setCancelable(true)
            if (Methods.valid(deliveryInfo?.infoText)) {
                builder.addNode(Tooltip.TooltipTextNode(deliveryInfo?.infoText, 14f, Color.parseColor("#ffffff")).setMargin(0, 0, 0, 10))
            }
            if (Methods.valid(deliveryInfo?.delayTime)) {
                builder.addNode(Tooltip.TooltipLineNode(Color.parseColor("#33FFFFFF")).setMargin(0, 10, 0, 10))
                builder.addNode(Tooltip.TooltipTextNode(deliveryInfo?.delayTime, 12f, Color.parseColor("#ffcc80")).setMargin(0, 5, 0, 0))
                if (Methods.valid(deliveryInfo?.newExpectedDeliveryDate)) {
                    builder.addNode(Tooltip.TooltipTextNode(deliveryInfo?.newExpectedDeliveryDate, 16f, Color.parseColor("#75cb16")).setMargin(0, 5, 0, 0))
                }
                if (Methods.valid(deliveryInfo?.delayText)) {
                    builder.addNode(Tooltip.TooltipTextNode(deliveryInfo?.delayText, 10f, Color.parseColor("#ffffff")).setMargin(0, 2, 0, 0))
                }
            }
            builder.show()
            // The listener is told after show(), so the host can record the tap without delaying
            // the tooltip.
            listener?.onTapExpectedDeliveryInfo(orderItem)
        }
    }

    /**
     * Because rows are recycled, every section sets its visibility, and where relevant its adapter
     * and click listener, in both branches. Otherwise data from the card previously bound to this
     * holder would stay on screen.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // SuperAdapter gets the first chance at each position, and this method only fills rows
        // whose holder is an OrderItemViewHolder.
        super.onBindViewHolder(viewHolder, i)
        if (viewHolder is OrderItemViewHolder) {
            val card = getItem(i)
            viewHolder.sellerNameTv.text = card?.sellerName
            viewHolder.skOrderId.text = card?.skOrderID
            viewHolder.orderDateTV.text = card?.date
            val statusInfo = card?.statusInfo
            if (statusInfo != null) {
                viewHolder.statusContainer.visibility = View.VISIBLE
                viewHolder.skOrderStatus.text = statusInfo.title
                Methods.validateAndSetText(viewHolder.statusDateTV, statusInfo.date, true)
                Methods.validateAndSetText(viewHolder.statusDescTV, statusInfo.description, true, true)
                // The status pill's background is rebuilt on each bind as a rounded shape with
                // radius 8, using the colour supplied by the status itself.
                viewHolder.statusContainer.setBackground(Methods.shapeRoundedCornersDrawable(8, statusInfo.bgColor))
            } else {
                viewHolder.statusContainer.visibility = View.GONE
            }


            // The confirmation strip is shown only when the card has info, and its button passes
            // that same info object to the listener, which opens the bottom sheet.
            if(card?.info!=null){

                viewHolder.confirmationRequiredLl.showIt()
                viewHolder.confirmationRequiredTv.text = card.info?.title

                viewHolder.confirmationRequiredBtn.setOnClickListener(View.OnClickListener {
                    listener?.onShowConfirmationRequiredBottomSheet(card.info)
                })
            }else{
                viewHolder.confirmationRequiredLl.hideIt()
            }

            viewHolder.skOrderValue.text = "" + card?.orderNetAmount
            // Builds the summary in brackets. With a positive carton count the result is "(" +
            // carton text + " | " + item count text + " | " + orderPairs + " " + moqUnit + ")".
            // With a count of zero or no liveTrackingInfo, the carton part and its separator are
            // left out.
            val skOrderPairs = StringBuffer()
            skOrderPairs.append("(")
            if (card?.liveTrackingInfo != null && (card.liveTrackingInfo?.cartonCount ?: 0) > 0) {
                skOrderPairs.append(card.liveTrackingInfo?.getCartonCountText())
                skOrderPairs.append(" | ")
            }
            skOrderPairs.append(card?.getOrderItemsCountText().toString() + " | " + card?.orderPairs + " " + card?.moqUnit)
                .append(")")
            viewHolder.skOrderPairs.text = skOrderPairs.toString()
            // All three image areas start hidden so that each branch below only has to switch on
            // what it uses.
            viewHolder.recyclerView.visibility = View.GONE
            viewHolder.brandContainer.visibility = View.GONE
            viewHolder.nonBrandContainer.visibility = View.GONE
            // Brand and non-brand sections take priority over the combined strip. A card with only
            // brand items shows the brand section and leaves both the non-brand section and the
            // combined strip hidden. The combined strip is used only when neither section exists
            // and the card has images.
            if (card?.hasBrand() == true || card?.hasNonBrand() == true) {
                if (card.hasBrand()) {
                    val brand = card.brand
                    Methods.validateAndSetText(viewHolder.brandTitle, brand?.title, true)
                    // The footer showing the "more images" text is turned on only when the brand's
                    // shouldShowMoreText returns true, and a null brand counts as false.
                    viewHolder.brandRecyclerView.adapter = OrderItemImageAdapter(mContext, brand?.getImages(true), brand?.getMoreImagesText()).setShowFooter(brand?.shouldShowMoreText() == true)
                    viewHolder.brandRecyclerView.visibility = View.VISIBLE
                    viewHolder.brandContainer.visibility = View.VISIBLE

                    // The mall icon is loaded with Glide only when the URL passes
                    // Methods.isValidUrl. Otherwise the icon is hidden, so a recycled row does not
                    // show the previous card's icon.
                    if (Methods.isValidUrl(card.brand?.mallIconUrl)) {
                        viewHolder.brandIcon.visibility = View.VISIBLE
                        Glide.with(mContext).load(card.brand?.mallIconUrl).into(viewHolder.brandIcon)
                    } else {
                        viewHolder.brandIcon.visibility = View.GONE
                    }
                } else {
                    viewHolder.brandContainer.visibility = View.GONE
                    // Clearing the adapter lets go of the previous card's image list when the row
                    // is reused.
                    viewHolder.brandRecyclerView.adapter = null
                    viewHolder.brandRecyclerView.visibility = View.GONE
                }

                if (card.hasNonBrand()) {
                    val nonBrand = card.nonBrand
                    Methods.validateAndSetText(viewHolder.nonBrandTitle, nonBrand?.title, true)
                    viewHolder.nonBrandRecyclerView.adapter = OrderItemImageAdapter(mContext, nonBrand?.getImages(true), nonBrand?.getMoreImagesText()).setShowFooter(nonBrand?.shouldShowMoreText() == true)
                    viewHolder.nonBrandRecyclerView.visibility = View.VISIBLE
                    viewHolder.nonBrandContainer.visibility = View.VISIBLE

                    if (Methods.isValidUrl(card.nonBrand?.mallIconUrl)) {
                        viewHolder.nonBrandIcon.visibility = View.VISIBLE
                        Glide.with(mContext).load(card.nonBrand?.mallIconUrl).into(viewHolder.nonBrandIcon)
                    } else {
                        viewHolder.nonBrandIcon.visibility = View.GONE
                    }
                } else {
                    viewHolder.nonBrandRecyclerView.adapter = null
                    viewHolder.nonBrandContainer.visibility = View.GONE
                    viewHolder.nonBrandRecyclerView.visibility = View.GONE
                }
            } else if (card?.hasImages() == true) {
                viewHolder.recyclerView.adapter = OrderItemImageAdapter(mContext, card.getImages(true), card.getMoreImagesText()).setShowFooter(card.shouldShowMoreText())
                viewHolder.recyclerView.visibility = View.VISIBLE
            } else {
                viewHolder.recyclerView.adapter = null
                viewHolder.recyclerView.visibility = View.GONE
            }

            val deliveryInfo = card?.deliveryInfo
            if (deliveryInfo != null) {
                viewHolder.expectedDeliveryTV.text = deliveryInfo.getExpectedDeliverySpannableString()
                viewHolder.expectedDeliveryTV.visibility = View.VISIBLE
                viewHolder.deliveryMoreInfoIV.visibility = View.VISIBLE

                // The text and the info icon open the same tooltip, and both anchor it to the icon
                // so it appears in the same place.
                viewHolder.expectedDeliveryTV.setOnClickListener {
                    showTooltip(mContext, viewHolder.deliveryMoreInfoIV, card)
                }
                viewHolder.deliveryMoreInfoIV.setOnClickListener {
                    showTooltip(mContext, viewHolder.deliveryMoreInfoIV, card)
                }
            } else {
                viewHolder.expectedDeliveryTV.visibility = View.GONE
                viewHolder.deliveryMoreInfoIV.visibility = View.GONE
                // Only the text's click listener is cleared here. The icon is hidden, so it cannot
                // be tapped while GONE.
                viewHolder.expectedDeliveryTV.setOnClickListener(null)
            }

            val returnInfo = card?.returnInfo
            // The whole return block is shown only when returnInfo exists and its description
            // passes Methods.valid.
            if (returnInfo != null && Methods.valid(returnInfo.description)) {
                // The card's consignment id, order id and seller name are written into the
                // returnInfo object itself. Whoever reads returnInfo from the card passed to
                // onTapReturnStatus then finds these ids there.
                returnInfo.consignmentId = card.consignmentID
                returnInfo.skConsignmentId = card.skOrderID
                returnInfo.sellerName = card.sellerName
                viewHolder.returnStatusLayout.visibility = View.VISIBLE
                if (returnInfo.description == null || returnInfo.description!!.isEmpty()) {
                    viewHolder.returnStatusLl.hideIt()
                } else {
                    viewHolder.returnStatusLl.showIt()
                    // The description is parsed as HTML, so markup in it is rendered as styled
                    // text and not shown literally.
                    viewHolder.returnStatusTV.text = Html.fromHtml(returnInfo.description)
                }
                if (Methods.valid(returnInfo.title)) {
                    viewHolder.returnStatusBT.text = returnInfo.title
                    viewHolder.returnStatusBT.visibility = View.VISIBLE
                    // The card goes into the tag, and the shared onClick reads it back together
                    // with the view id to call onTapReturnStatus.
                    viewHolder.returnStatusBT.setOnClickListener(this)
                    viewHolder.returnStatusBT.tag = card
                } else {
                    viewHolder.returnStatusBT.visibility = View.GONE
                }
            } else {
                viewHolder.returnStatusLayout.visibility = View.GONE
            }

            val refundInfoList = card?.refundInfoList
            // Refund rows are shown only for a non-empty list. A null list and an empty list both
            // hide the section, and a new RefundInfoAdapter is built on every bind.
            if (refundInfoList != null) {
                if (refundInfoList.isNotEmpty()) {
                    viewHolder.refundInfoRecyclerView.adapter = RefundInfoAdapter(mContext, refundInfoList)
                    viewHolder.refundInfoRecyclerView.visibility = View.VISIBLE
                } else {
                    viewHolder.refundInfoRecyclerView.visibility = View.GONE
                }
            } else {
                viewHolder.refundInfoRecyclerView.visibility = View.GONE
            }

            val ratingInfo = card?.ratingInfo
            if (ratingInfo != null) {
                viewHolder.ratingContainer.visibility = View.VISIBLE
                // The bar starts at the stored rating and is read-only, so tapping does not change
                // the stars. Any pick reported to the RatingListener ends in onRatingView when a
                // listener is set, and onRatingUpdated is not called here.
                viewHolder.orderRatingBar.setRating(ratingInfo.ratingCount.toFloat())
                viewHolder.orderRatingBar.setClickable(true)
                viewHolder.orderRatingBar.setReadOnly(true)
                viewHolder.orderRatingBar.setListener(object : StarRatingBar.RatingListener {
                    override fun onRatePicked(ratingBar: StarRatingBar?, previousRating: Int, selectedRating: Int) {
                        if (ratingInfo.isEditable && previousRating != selectedRating && listener != null) {
                            listener?.onRatingView(card)
                        } else if (listener != null) {
                            listener?.onRatingView(card)
                        }
                    }
                })
            } else {
                viewHolder.ratingContainer.visibility = View.GONE
                viewHolder.orderRatingTV.setOnClickListener(null)
            }

            if (showOldOrders) {
                // Matches the last card's position, which shifts by one when a header is present.
                // With 5 items and no header the button appears at position 4, and with a header
                // at position 5.
                if (i == (items?.size ?: 0) - 1 && !hasHeader() || i == (items?.size ?: 0) && hasHeader()) {
                    viewHolder.oldOrdersBT.visibility = View.VISIBLE
                    viewHolder.oldOrdersBT.setOnClickListener { listener?.onTapShowOldOrders() }
                } else {
                    viewHolder.oldOrdersBT.visibility = View.GONE
                }
            } else {
                viewHolder.oldOrdersBT.visibility = View.GONE
            }

            val partialCancellation = card?.partialCancellation
            if (partialCancellation != null) {
                viewHolder.partialCancellationContainer.visibility = View.VISIBLE
                // The "amount to pay" row appears only for a payAmount above zero. Amounts are
                // shown after a rupee sign and formatted by Methods.getFormattedAmountV3.
                if (partialCancellation.payAmount > 0) {
                    viewHolder.newOrderAmountContainer.visibility = View.VISIBLE
                    viewHolder.payAmountTV.text = "\u20B9" + Methods.getFormattedAmountV3(partialCancellation.payAmount)
                } else {
                    viewHolder.newOrderAmountContainer.visibility = View.GONE
                }
                // The cancelled count, a space, the unit and the string resource are joined with
                // no separator between the unit and the resource text.
                viewHolder.pairsTV.text = partialCancellation.cancelledPairs.toString() + " " + partialCancellation.moqUnit + mContext.getString(R.string.adapter_my_new_order_item_cancelled)
                viewHolder.cancelledAmountTV.text = "\u20B9" + Methods.getFormattedAmountV3(partialCancellation.cancelledAmount)
            } else {
                viewHolder.partialCancellationContainer.visibility = View.GONE
            }
            val ndrInfo = card?.ndrInfo
            if (ndrInfo != null) {
                // The tag holds only the ndrInfo and onTapNdrInfo receives only that object, so
                // the card's consignment and order ids are copied into it here.
                ndrInfo.consignmentId = card.consignmentID
                ndrInfo.orderId = card.orderID
                viewHolder.ndrFeedbackBT.text = ndrInfo.buttonText
                // The button stays visible even when disabled, so the user can still read its
                // text.
                viewHolder.ndrFeedbackBT.isEnabled = ndrInfo.enabled
                viewHolder.ndrFeedbackBT.visibility = View.VISIBLE
                viewHolder.ndrFeedbackBT.setOnClickListener(this)
                viewHolder.ndrFeedbackBT.tag = ndrInfo
            } else {
                viewHolder.ndrFeedbackBT.visibility = View.GONE
                // Both the listener and the tag are cleared, so a recycled row cannot report the
                // NDR info of a card it no longer shows.
                viewHolder.ndrFeedbackBT.setOnClickListener(null)
                viewHolder.ndrFeedbackBT.tag = null
            }
            viewHolder.skViewItems.text = mContext.getString(R.string.adapter_wallet_order_details)
            // The details button and the whole upper area of the card both open order details for
            // the bound card.
            viewHolder.skViewItems.setOnClickListener { listener?.onOrderDetailsTap(card) }
            viewHolder.upperContainer.setOnClickListener { listener?.onOrderDetailsTap(card) }
            viewHolder.trackOrderBT.text = mContext.getString(R.string.track_order)
            viewHolder.trackOrderBT.setOnClickListener { listener?.onTrackOrderTap(card) }
            // The background colour depends only on isHighlightedOrder, while the container's
            // visibility is decided separately below.
            if (card != null && card.isHighlightedOrder) {
                viewHolder.highLightingContainer.setBackgroundResource(R.color.orders_highlighted_color)
            } else {
                viewHolder.highLightingContainer.setBackgroundResource(R.color.white)
            }

            // The highlighting container is kept only when the card has a status or NDR info,
            // since those are the sections it is tied to here.
            if(statusInfo!=null || ndrInfo!=null){
                viewHolder.highLightingContainer.showIt()
            }else{
                viewHolder.highLightingContainer.hideIt()
            }
        }
    }


    /**
     * Runs SuperAdapter's click handling first, then dispatches on both the tag type and the view
     * id. A tag whose type does not match its view triggers nothing.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val tag = v.tag
        if (tag is MyNewOrdersCard && v.id == R.id.returnStatusBT) {
            listener?.onTapReturnStatus(tag)
        } else if (tag is NdrInfo && v.id == R.id.ndrFeedbackBT) {
            listener?.onTapNdrInfo(tag)
        }
    }

    /**
     * Only view type 103 gets the order card layout. It is inflated with attachToRoot false,
     * because the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 103) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_myorder_item, parent, false)
            // The holder is built with the adapter's context, so its layout managers use that
            // context and not the parent's.
            holder = OrderItemViewHolder(mContext, itemView)
        } else {
            holder = super.onCreateViewHolder(parent, viewType)
        }
        return holder
    }

    /**
     * Returns this, so it can be chained right after the constructor.
     */
    fun setSource(source: String?): MyOrderItemAdapter {
        this.source = source
        return this
    }

    companion object {
        private val TYPE_OTHER_FOOTER = 201
    }
}
