/*
 * Shows a bottom sheet that asks the user to rate the first order in the list it is given, showing
 * that order's item images and a horizontal row of smiley options. The orders and the listener are
 * passed in through the constructor. If the system re-creates the sheet, it closes at once.
 * Closing by the button or by cancelling reports one skipped request per order through onClose.
 * Tapping a smiley waits one second, stores the chosen option in the first order, passes the whole
 * list to ratingSelected and then dismisses the sheet.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderItemImageAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest
import com.britetro.bizcrum.tools.Methods

/**
 * Every displayed field and the smiley options come from the first element of data. The other
 * orders only contribute skipped requests when the sheet is closed.
 */
@StabilityInferred(parameters = 0)
class RatingBottomSheetFragment(
    val data : List<Order>? = null,
    val listener: RatingInteractionListener? = null
) : BottomSheetDialogFragment() {


    /**
     * The view fields are bound in onViewCreated and must not be read before it runs.
     */
    private lateinit var skId: TextView
    private lateinit var deliveredOn: TextView
    private lateinit var ratingBar: RecyclerView
    private lateinit var recyclerView: RecyclerView
    private lateinit var bijCoinEarned : TextView
    private lateinit var earnedBijCoinLayout: LinearLayout

    /**
     * Gives the sheet its custom style in place of the default bottom sheet dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its orders and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Exactly one of these callbacks fires for each closing path. onClose runs on close or cancel,
     * and ratingSelected runs after a smiley is tapped.
     */
    interface RatingInteractionListener {
        fun onClose(data: List<OrderLevelRatingRequest>)
        fun ratingSelected(data: List<Order>?)
    }


    /**
     * Logs a "Bottom sheet viewed" analytics event whose "data" property is a one-element list
     * holding the first order's id as a string.
     */
    private fun setOrderRatingViewedEvent(){
        val props = Properties()
        props.put("title", "orders-rating")
        props.put("source", "Home-page")
        props.put("subtitle", "Recent-orders")
        var orderId: MutableList<String?> = mutableListOf()
        orderId.add(data?.get(0)?.orderId.toString())
        props.put("data", orderId)

        SegmentHandlerV2.sendEvent(
            activity,
            "Bottom sheet viewed",
            props,
            true
        )
    }

    // One request per order, reported when the sheet is closed without a rating
    private fun createSendOrderLevelRatings() : List<OrderLevelRatingRequest> {
        val ratingResponseList = mutableListOf<OrderLevelRatingRequest>()
        data?.forEach { order ->
            val response = OrderLevelRatingRequest(order.orderId, skipped = true)
            ratingResponseList.add(response)
        }

        return ratingResponseList;
    }

    /**
     * A back press or an outside tap comes here. dismiss() calls from the button or the smiley
     * path do not, so onClose is not reported twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onClose(createSendOrderLevelRatings())
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_layout, container, false)

        return view
    }

    /**
     * Binds the views, fills the header texts from the first order, wires the image list, the
     * close button and the smiley row, and finally logs the viewed event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skId = view.findViewById(R.id.sk_id)
        deliveredOn = view.findViewById(R.id.delivered_on)
        ratingBar = view.findViewById(R.id.order_rating_bar)
        recyclerView = view.findViewById(R.id.imageList)
        bijCoinEarned = view.findViewById(R.id.bijCoinEarned)
        earnedBijCoinLayout = view.findViewById(R.id.earnedBijCoinLayout)

        skId.text = "Rate ${data?.get(0)?.skOrderID}"

        deliveredOn.text = "Delivered On: ${data?.get(0)?.deliveryDate}"

        Methods.validateAndSetText(earnedBijCoinLayout,bijCoinEarned,data?.get(0)?.earnedBijCoinText , true, true)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        // The images are shown in a horizontal list without a footer.
        recyclerView.adapter = OrderItemImageAdapter( requireContext(), data?.get(0)?.getItemImages(), "" )
            .setShowFooter(false)

        // Reports the skipped requests before dismissing, because dismiss() does not trigger
        // onCancel.
        val btnClose: ImageButton = view.findViewById(R.id.btn_close)
        btnClose.setOnClickListener {
            listener?.onClose(createSendOrderLevelRatings())
            dismiss()
        }

        ratingBar.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Each option of the first order becomes one smiley in the row.
        ratingBar.adapter = SmileyAdapterV2(requireContext(), data?.get(0)?.options )
            .setFreezeMode(false)
            .setOptionActionListener(object :SmileyAdapterV2.OptionActionListener{
                override fun onOptionItemTap(option: Option?, index: Int) {
                    // Short delay so the selected smiley is visible before the sheet closes
                    Handler().postDelayed({
                        // The sheet may have been closed or cancelled during the delay
                        if (!isAdded) return@postDelayed
                        // The tapped option replaces the entry at index in the first order's
                        // options. This changes the caller's own list, which is then passed back.
                        // The option must be non-null, or the !! throws.
                        listener?.ratingSelected( data?.apply {
                            get(0).options?.set(index, option!!)
                        }
                        )
                        dismiss()

                    }, 1000)
                }
            })


        setOrderRatingViewedEvent()
    }
}
