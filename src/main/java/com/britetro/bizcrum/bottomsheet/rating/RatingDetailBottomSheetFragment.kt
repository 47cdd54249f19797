/*
 * Shows a full-height bottom sheet of orders to rate and turns the selections stored on each
 * Order's items and options into an OrderLevelRatingRequest for the caller's Interaction.
 * OrderAdapter drives it: when the expanded order changes, selectItem sends the order it is given
 * with both flags false. The close button, the Done button and onCancel each build a request from
 * orderAdapter.expandedItem with the submit flag true; close and cancel also set the close flag.
 * The orders and listener live only in constructor fields, so a system re-created instance
 * dismisses itself in onCreate. getAction maps the two flags to an analytics action name.
 */
package com.britetro.bizcrum.bottomsheet.rating

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.OrderRatingMasterAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Item
import com.britetro.bizcrum.models.userRating.orderItemsToRate.Option
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderItem
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderLevelRatingRequest
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.OrderSelectedAnswer
import com.britetro.bizcrum.models.userRating.sendRatings.orderLevelRating.SelectedAnswer
import com.britetro.bizcrum.tools.Methods

/**
 * With the default arguments, buttons still build requests from an empty adapter but nothing
 * receives them, because interaction is null.
 */
class RatingDetailBottomSheetFragment(
    val orders: List<Order> = emptyList(),
    val interaction: Interaction? = null
) : BottomSheetDialogFragment(),
    OrderRatingMasterAdapter.RatingItemActionListener, OrderAdapter.Interaction {

    val TAG: String = RatingDetailBottomSheetFragment::class.java.simpleName

    /**
     * Assigned in onViewCreated; the close, Done and cancel paths read its expandedItem, so they
     * rely on the view having been created.
     */
    private lateinit var orderAdapter: OrderAdapter

    private lateinit var orderRecyclerView: RecyclerView

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its orders and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_layout_detail, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the container id used by Material's BottomSheetDialog;
        // STATE_EXPANDED opens the sheet fully instead of at its peek height.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with onStart's expanded state, this makes the sheet take the whole window
        // height.
        expandDialog()
        val btnClose = view.findViewById<ImageButton>(R.id.btn_close)!!
        val btnDone = view.findViewById<Button>(R.id.btn_done)!!

        // Flags (true, true) make getAction return "Close". dismiss() does not trigger onCancel,
        // so this request is sent only once.
        btnClose.setOnClickListener {
            interaction?.uploadAndSubmitRating(
                true,
                true,
                createSendOrderLevelRatings(orderAdapter.expandedItem)
            )
            dismiss() }
        // Flags (true, false) make getAction return "Done".
        btnDone.setOnClickListener {
            interaction?.uploadAndSubmitRating(
                true,
                false,
                createSendOrderLevelRatings(orderAdapter.expandedItem)
            )
            dismiss() }
        orderRecyclerView = view.findViewById(R.id.order_recycler_view)
        orderRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same orders list, and the fragment registers for both rating-item
        // callbacks and order selection.
        orderAdapter =
            OrderAdapter(
                requireContext(),
                orders
            )
        orderAdapter.setRatingItemActionListener(this)
        orderAdapter.setInteractionListener(this)
        orderRecyclerView.adapter = orderAdapter
        setOrderRatingViewedEvent()


    }

    /**
     * Only logs; taps are not forwarded, because requests read the isSelected flags on the models
     * when they are built.
     */
    override fun onTagItemClick(item: Item?, option: Option?) {
        Log.d(TAG, "onTagItemClick")
    }

    override fun onSmileyClick(item: Item?, option: Option?) {
        Log.d(TAG, "onSmileyClick")
    }


    /**
     * Flag pairs: (false, false) is an order switch, (true, false) is Done, and (true, true) is
     * close or cancel.
     */
    interface Interaction {
        fun uploadAndSubmitRating(
            isSubmitClicked: Boolean,
            isCloseClicked: Boolean,
            orderItem: OrderLevelRatingRequest
        )
    }

    /**
     * Both indices are ignored, and a null order sends nothing.
     */
    override fun selectItem(
        oldIndex: Int,
        newIndex: Int,
        order: Order?
    ) {
        order?.let {
            val requestBody = createSendOrderLevelRatings(it)
            interaction?.uploadAndSubmitRating(
                false,
                false,
                requestBody
            )
        }

    }

    /**
     * The order-level rating is the optionValue of the first selected option in order.options, or
     * 0 when none is selected or the options are null. For example, if the option with value 4 is
     * selected, orderRating is 4 and orderRatingValue is getSmileyText(4). selectedAnswers
     * includes every selected option, not just the first.
     */
    private fun createSendOrderLevelRatings(order: Order): OrderLevelRatingRequest {
        val items = mapItemsToOrderItems(order.items)
        val selectedAnswers = mapOptionsToSelectedAnswers(order.options)
        val orderLevelRating = order.options?.find {
            it.isSelected
        }?.optionValue
        return OrderLevelRatingRequest(
            orderId = order.orderId,
            orderItems = items,
            orderSelectedAnswers = selectedAnswers,
            orderRating = orderLevelRating ?: 0,
            orderRatingValue = Methods.getSmileyText(orderLevelRating ?: 0)
        )
    }

    /**
     * Runs on back press or an outside touch, and is reported the same way as the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        interaction?.uploadAndSubmitRating(
            true,
            true,
            createSendOrderLevelRatings(orderAdapter.expandedItem)
        )
    }

    private fun expandDialog() {
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val layoutParams = window.attributes
                layoutParams.height = height
                // Writes the modified attributes back so the MATCH_PARENT height takes effect.
                dialog.window?.attributes = layoutParams
            }
        }
    }


    /**
     * Produces one OrderItem per input item, in order, or an empty list for null input. Only the
     * item's first question is read. Its first selected option gives the rating, and its answers
     * come from mapOptionsToSelectedAnswersInner. An item with no selected option becomes
     * skipped=true with rating 0 and empty text.
     */
    private fun mapItemsToOrderItems(itemList: List<Item>?): List<OrderItem> {
        val orderItems = mutableListOf<OrderItem>()

        itemList?.forEach { item ->
            val itemRatingValue = item.questions?.get(0)?.options?.find { it.isSelected }?.optionValue
            if (itemRatingValue != null) {
                val selectedAnswersInner = mapOptionsToSelectedAnswersInner(item.questions?.get(0)?.options)
                orderItems.add(
                    OrderItem(
                        orderItemId = item.orderItemId,
                        orderItemRating = itemRatingValue,
                        orderItemRatingValue = Methods.getSmileyText(itemRatingValue),
                        selectedAnswers = selectedAnswersInner,
                        skipped = false
                    )
                )
            } else {
                orderItems.add(
                    OrderItem(
                        orderItemId = item.orderItemId,
                        orderItemRating = 0,
                        orderItemRatingValue = "",
                        skipped = true
                    )
                )
            }
        }

        return orderItems
    }

    /**
     * Produces one answer per selected option. A missing text becomes "", a missing questionID
     * becomes 0, and remarks are always null.
     */
    private fun mapOptionsToSelectedAnswers(optionsList: List<com.britetro.bizcrum.models.userRating.orderItemsToRate.Option>?): List<OrderSelectedAnswer> {
        val selectedAnswers = mutableListOf<OrderSelectedAnswer>()

        optionsList?.forEach { option ->
            if (option.isSelected) {
                val selectedAnswer = OrderSelectedAnswer(
                    optionID = option.optionID,
                    optionValue = option.optText ?: "",
                    questionID = option.questionID ?: 0,
                    remarks = null
                )
                selectedAnswers.add(selectedAnswer)
            }
        }

        return selectedAnswers
    }

    /**
     * Recursive. A selected option whose follow-up question hasValidOptions is replaced by that
     * question's selected options, so only the innermost selections are sent. For example, if
     * "Bad" is selected and its question has "Cold" and "Late" selected, the result is Cold and
     * Late without Bad.
     */
    private fun mapOptionsToSelectedAnswersInner(optionsList: List<Option>?): List<SelectedAnswer> {
        val selectedAnswers = mutableListOf<SelectedAnswer>()

        optionsList?.forEach { option ->
            if (option.isSelected) {
                if(option.question?.hasValidOptions() == true) {
                    selectedAnswers.addAll(mapOptionsToSelectedAnswersInner(option.question?.options))
                } else {
                    val selectedAnswer = SelectedAnswer(
                        optionID = option.optionID,
                        optionValue = option.optText ?: "",
                        questionID = option.questionID ?: 0
                    )
                    selectedAnswers.add(selectedAnswer)
                }
            }
        }

        return selectedAnswers
    }

    /**
     * Sends the order ids as strings under "data".
     */
    private fun setOrderRatingViewedEvent() {
        val properties = Properties()
        properties.put("title", "orders-rating")
        properties.put("source", "Home-page")
        properties.put("subtitle", "Order-detail")
        val ordersIds = mutableListOf<String>()
        orders.forEach { ordersIds.add(it.orderId.toString()) }
        properties.put("data", ordersIds)
        SegmentHandlerV2.sendEvent(activity, "Bottom sheet viewed", properties, true)
    }
    /**
     * Same flag mapping as Interaction: both true gives Close, both false gives Order-Switch, and
     * any mixed pair gives Done.
     */
    fun getAction(isSubmitClicked: Boolean, isCloseClicked: Boolean): String {
        val action = when {
            isSubmitClicked && isCloseClicked -> "Close"
            !isSubmitClicked && !isCloseClicked -> "Order-Switch"
            else -> "Done"
        }
        return action
    }
}
