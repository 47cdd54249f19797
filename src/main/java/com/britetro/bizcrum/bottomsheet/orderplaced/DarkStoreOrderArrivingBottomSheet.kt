/*
 * Shows a bottom sheet that tracks the delivery of one order. It renders a matching card passed in
 * at once, then fetches the order details and renders them again. renderUi compares today's day
 * with the day of the new expected delivery timestamp and picks one of three states: a live
 * progress card for today, a later-day card, or a fixed near-arrival state for earlier days. For
 * today it posts a main-thread Runnable that refreshes the progress bar, icon and status text
 * every minute, and onDismiss removes it. Views and clicks are also sent as analytics events.
 */
package com.britetro.bizcrum.bottomsheet.orderplaced

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.DarkStorePaymentSummaryAdapter
import com.britetro.bizcrum.adapters.ProductImagesPreviewAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.OrderDetailsRequest
import com.britetro.bizcrum.api.models.OrderDetailsResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.BottomsheetDarkstoreOrderArrivingBinding
import com.britetro.bizcrum.util.calculateTimeRemaining
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isNull
import com.britetro.bizcrum.util.replaceAllLinesWithSpaces
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.toDay
import com.britetro.bizcrum.util.toUserLocalTime
import com.britetro.bizcrum.util.toastIt
import com.britetro.bizcrum.util.underlineText
import retrofit2.Call
import retrofit2.Response

private val TAG = "DarkStoreOrderArrivingB"

/**
 * Data arrives only through constructor arguments. initialResponse is used only when its orderID
 * equals orderId. skOrderId only fills the title, and position only goes into analytics
 * properties.
 */
class DarkStoreOrderArrivingBottomSheet(
    val orderId: Long? = null,
    val skOrderId: String? = null,
    val position: Int = 0,
    val initialResponse: MyNewOrdersCard? = null
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. renderUi and updateProgress read it, so neither may run before the view
     * is created.
     */
    private lateinit var binding: BottomsheetDarkstoreOrderArrivingBinding

    interface DarkStoreOrderArrivingListener {
        fun onViewOrderDetailsClicked(orderId: Long)
        fun onDarkStoreBottomsheetDismissed(orderId: Long)
    }

    var listener: DarkStoreOrderArrivingListener? = null
    /**
     * The refresh task of the latest render. It is kept so it can be removed before a new one
     * replaces it and when the sheet is dismissed.
     */
    private var runnable: Runnable? = null
    /**
     * Tied to the main looper so the posted runnable can update views directly.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its order and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Rejects null and non-positive ids. Later code skips the request when orderId is null.
        if (orderId.isNull() || orderId!! <= 0) {
            dismiss()
            "Invalid Order ID".toastIt(context)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Forces the sheet fully open as soon as it is shown, instead of the default collapsed
        // height.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.britetro.bizcrum.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomsheetDarkstoreOrderArrivingBinding.inflate(inflater, container, false)
        // A matching card is drawn immediately, so the user sees data while the request runs. A
        // card for another order is ignored.
        initialResponse?.let {
            if (it.orderID == orderId) {
                renderUi(initialResponse)
            }
        }
        // The request is made whenever orderId is non-null, even after the initial card was drawn.
        // Its payload then redraws everything.
        orderId?.let { getOrderDetails(it) }
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private fun getOrderDetails(orderId: Long) {
        // The spinner replaces the content only when no initial card is on screen.
        if (initialResponse == null || initialResponse.orderID != orderId) {
            binding.mainProgressBar.showIt()
            binding.dataLl.hideIt()
        }
        ApiClient.getInstance()?.getOrderDetails(
            activity,
            "DarkStoreOrderArrivingB",
            object : ApiClient.ApiCallback<OrderDetailsResponse?> {
                override fun onApiStart(tag: Any?, request: BaseApiRequest?) {}
                override fun onApiResponse(
                    tag: Any?,
                    request: BaseApiRequest?,
                    call: Call<OrderDetailsResponse?>?,
                    response: Response<OrderDetailsResponse?>?
                ) {
                    // Only a response with a payload renders. A null response, body or payload
                    // shows the error toast and closes the sheet, even when an initial card is
                    // showing.
                    response?.let {
                        response.body()?.payload?.let {
                            renderUi(it)
                            return
                        }
                    }
                    "Something went wrong!".toastIt(context)
                    dismissAllowingStateLoss()
                }

                override fun onApiFailure(
                    screenTag: String?,
                    tag: Any?,
                    request: BaseApiRequest?,
                    call: Call<OrderDetailsResponse?>?,
                    t: Throwable?
                ) {
                    // On request failure or no connection, a sheet already showing the matching
                    // initial card stays open silently.
                    if (initialResponse == null || initialResponse.orderID != orderId) {
                        "Something went wrong!".toastIt(context)
                        dismissAllowingStateLoss()
                    }
                }

                override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
                    if (initialResponse == null || initialResponse.orderID != orderId) {
                        "Something went wrong!".toastIt(context)
                        dismissAllowingStateLoss()
                    }
                }
            },
            OrderDetailsRequest(orderId)
                .apply {
                    type = 1
                }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The dismissal callback fires only for a positive orderId whose initial card matched.
        // Sheets opened without such a card close without telling the listener.
        if (orderId != null && orderId > 0 && initialResponse != null && initialResponse.orderID == orderId) {
            listener?.onDarkStoreBottomsheetDismissed(orderId)
        }
        super.onDismiss(dialog)
        // Cancels any pending minute refresh so it does not touch the views after the sheet has
        // closed.
        runnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * May run twice per sheet, once for the initial card and once for the API payload. Each run
     * sends the viewed event, rebuilds both adapters and replaces the refresh runnable.
     */
    fun renderUi(orderDetail: MyNewOrdersCard?) {
        if (orderDetail == null) return
        val currentTimestamp = System.currentTimeMillis()
        binding.mainProgressBar.hideIt()
        binding.dataLl.showIt()
        val todayDate = currentTimestamp.toDay()
        val expectedDay = if (orderDetail.deliveryInfo?.newExpectedDeliveryDateTimestamp != null) {
            orderDetail.deliveryInfo?.newExpectedDeliveryDateTimestamp!!.toDay()
        } else {
            0
        }
        shootBottomSheetViewedEvent(orderDetail)
        if (todayDate == expectedDay) {
            binding.arrivingCardCv.showIt()
            binding.tomorrowCardCv.hideIt()
            binding.deliveryAddressTv.text = "Delivery in: ${
                orderDetail.buyerInfo?.address.replaceAllLinesWithSpaces()
            }"

            // The 0–100 range matches the percentage that the runnable computes.
            binding.deliveryPb.max = 100
            binding.deliveryPb.min = 0

            // Refreshes the arrival status and reschedules itself every minute
            runnable?.let { handler.removeCallbacks(it) }
            runnable = object : Runnable {
                override fun run() {
                    val currentTimestamp = System.currentTimeMillis()
                    var keepRefreshing = true
                    // Timing uses expectedDeliveryDateTimestamp and orderDateTimestamp, not the
                    // new expected timestamp that chose this branch. A fixed constant is used when
                    // either one is missing.
                    val expectedDeliveryStamp =
                        orderDetail.deliveryInfo?.expectedDeliveryDateTimestamp ?: 1726816015L
                    val orderDateStamp =
                        orderDetail.deliveryInfo?.orderDateTimestamp ?: 1726816015L
                    // Both stamps are compared with System.currentTimeMillis, so they are
                    // milliseconds. Example: ordered at 10:00, expected at 12:00, now 11:30 gives
                    // 90/120 × 100 = 75, and the bar is set to 75.
                    if (expectedDeliveryStamp > currentTimestamp) {
                        binding.deliveryLateMsgTv.hideIt()
                        binding.arrivingInTv.text = "Arriving ${
                            expectedDeliveryStamp.calculateTimeRemaining()
                        }"
                        // Share of the order-to-delivery window already elapsed, in percent
                        val timeLapsed = ((currentTimestamp - orderDateStamp).toDouble()
                                / (expectedDeliveryStamp - orderDateStamp).toDouble()) * 100
                        updateProgress(
                            timeLapsed.toInt()
                        )
                    } else {
                        // Once the expected time has passed, the bar is held at 95 and
                        // rescheduling stops.
                        binding.arrivingInTv.text = "Order is Arriving Soon"
                        updateProgress(95)
                        if (runnable != null) handler.removeCallbacks(runnable!!)
                        keepRefreshing = false
                    }
                    // Server status overrides the computed text. A non-null title replaces the
                    // "Arriving …" text set just above, so the order of these steps decides what
                    // the user sees.
                    if (orderDetail.statusInfo != null) {
                        if (orderDetail.statusInfo!!.orderStatusTitle != null) {
                            binding.arrivingInTv.text = orderDetail.statusInfo!!.orderStatusTitle
                        }
                        if (orderDetail.statusInfo!!.orderStatusMessage != null) {
                            binding.deliveryLateMsgTv.showIt()
                            binding.deliveryLateMsgTv.text =
                                orderDetail.statusInfo!!.orderStatusMessage
                        } else {
                            binding.deliveryLateMsgTv.hideIt()
                        }
                        // statusCode 10 switches to the green bar tint and the check icon. Any
                        // other code uses the factory colour and the truck icon.
                        if (orderDetail.statusInfo!!.statusCode != null
                            && orderDetail.statusInfo!!.statusCode == 10
                        ) {
                            // context is null once the fragment is detached. On the non-10 path, a
                            // null context also ends the refresh loop.
                            if (context != null) {
                                binding.deliveryPb.progressTintList =
                                    ContextCompat.getColorStateList(
                                        context!!,
                                        R.color.appDarkGreen
                                    )
                                binding.deliveryIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context!!,
                                        R.drawable.ic_check_circle_green
                                    )
                                )
                            }
                        } else {
                            if (context != null) {
                                binding.deliveryPb.progressTintList =
                                    ContextCompat.getColorStateList(context!!, R.color.colorFactory)
                                binding.deliveryIv.setImageDrawable(
                                    ContextCompat.getDrawable(
                                        context!!,
                                        R.drawable.ic_ds_moving_truck
                                    )
                                )
                            } else {
                                if (runnable != null) handler.removeCallbacks(runnable!!)
                                keepRefreshing = false
                            }
                        }
                    }
                    // Posts itself again one minute later. This keeps going until the delivery
                    // time passes, the context is gone or onDismiss removes the callbacks.
                    if (keepRefreshing) handler.postDelayed(this, 60000)
                }
            }.also { handler.post(it) }
        } else if (todayDate < expectedDay) {
            binding.arrivingCardCv.hideIt()
            binding.tomorrowCardCv.showIt()
        } else {
            // An earlier delivery day is shown as arriving soon, with no refresh loop.
            binding.arrivingCardCv.showIt()
            binding.tomorrowCardCv.hideIt()
            binding.arrivingInTv.text = "Order is Arriving Soon"
            updateProgress(95)
            // Removes a runnable left over from an earlier render that took the today branch.
            if (runnable != null) handler.removeCallbacks(runnable!!)
        }
        val previewImages = ArrayList<String>()
        previewImages.addAll(orderDetail.productImages)
        // With no product images, the image list keeps whatever adapter it had before, if any.
        if (previewImages.isNotEmpty()) {
            binding.orderImagesRv.layoutManager =
                LinearLayoutManager(binding.orderImagesRv.context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ProductImagesPreviewAdapter(
                binding.orderImagesRv.context,
                previewImages
            ) {
                // Tapping an image sends the submit event and asks for order details without
                // closing the sheet. View Order Summary closes the sheet first.
                shootBottomSheetSubmitEvent(orderDetail)
                listener?.onViewOrderDetailsClicked(orderId ?: 0)
            }
            binding.orderImagesRv.adapter = adapter
        }
        binding.orderTitleTv.text = "Order Id : $skOrderId"
        // Both label spellings are removed so only the date text remains, and the local time of
        // the new expected timestamp is appended. Example: "Expected Delivery: X" becomes " X |
        // T", and the trim below gives "X | T".
        var expectedDate = orderDetail.deliveryInfo?.expectedDeliveryDate
        if (expectedDate != null && expectedDate.contains("Expected Delivery:")) {
            expectedDate = expectedDate.replace("Expected Delivery:", "")
        }
        if (expectedDate != null && expectedDate.contains("Expected Delivery :")) {
            expectedDate = expectedDate.replace("Expected Delivery :", "")
        }
        expectedDate = if (expectedDate != null) {
            "$expectedDate | ${orderDetail.deliveryInfo?.newExpectedDeliveryDateTimestamp.toUserLocalTime()}"
        } else {
            "${orderDetail.deliveryInfo?.newExpectedDeliveryDateTimestamp.toUserLocalTime()}"
        }
        binding.orderSubtitleTv.text = expectedDate.trim()
        binding.viewOrderSummaryTv.underlineText("View Order Summary")
        binding.viewOrderSummaryTv.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onViewOrderDetailsClicked(orderId ?: 0L)
        }
        val orderSummaryAdapter = DarkStorePaymentSummaryAdapter(
            orderDetail.getPaymentSummaryShort()
        )
        binding.orderSummaryRv.layoutManager = LinearLayoutManager(context)
        binding.orderSummaryRv.adapter = orderSummaryAdapter
    }

    /**
     * Moves the icon along the bar by (bar width − icon width) × progress / 100. Example: bar 300
     * px, icon 40 px, progress 50 gives 130 px. Before layout both widths are 0, so the icon stays
     * at the start until a later call.
     */
    private fun updateProgress(progress: Int) {
        binding.deliveryPb.progress = progress
        val pbLength: Float = (binding.deliveryPb.width - binding.deliveryIv.width).toFloat()
        binding.deliveryIv.translationX = pbLength * (progress / 100.0f)
    }

    /**
     * Sent when a product image is tapped. It differs from the viewed event only in its title and
     * event name.
     */
    private fun shootBottomSheetSubmitEvent(orderDetail: MyNewOrdersCard?) {
        if (orderDetail == null) return
        val eventProperties = Properties()
        eventProperties.put("title", "View Order Summary")
        eventProperties.put("order_id", orderDetail.orderID)
        eventProperties.put("position", position)
        eventProperties.put("timestamp", orderDetail.deliveryInfo?.expectedDeliveryDateTimestamp)
        eventProperties.put("source", "homepage")
        SegmentHandlerV2.sendEvent(
            context,
            "Bottom sheet submit",
            eventProperties,
            true
        )
    }

    private fun shootBottomSheetViewedEvent(orderDetail: MyNewOrdersCard?) {
        if (orderDetail == null) return
        val eventProperties = Properties()
        eventProperties.put("title", "Order Status")
        eventProperties.put("order_id", orderDetail.orderID)
        eventProperties.put("position", position)
        eventProperties.put("timestamp", orderDetail.deliveryInfo?.expectedDeliveryDateTimestamp)
        eventProperties.put("source", "homepage")
        SegmentHandlerV2.sendEvent(
            context,
            "Bottom sheet viewed",
            eventProperties,
            true
        )
    }
}
