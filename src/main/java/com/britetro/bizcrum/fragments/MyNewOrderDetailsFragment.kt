/*
 * Shows the details of one order: it fetches them by order ID through a Retrofit call and fills
 * the seller fields, the product list and a refund and bank-details panel from the response.
 * Loading starts in onViewCreated when the visible argument is set or the instance has loaded
 * before; otherwise it starts the first time setUserVisibleHint reports the page visible. load
 * builds the request once, shows a progress dialog and enqueues the call with this fragment as the
 * callback. onResponse dismisses the dialog and hands the body to processResponseData, which
 * updates the views, passes reasons to the host and creates or refreshes the product adapter. The
 * bank-details buttons open VerificationActivity with request code 49, and a successful result
 * runs load again.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.VerificationActivity
import com.britetro.bizcrum.adapters.orders.OrderDetailsProductAdapter
import com.britetro.bizcrum.api.models.KeyValuePair
import com.britetro.bizcrum.api.models.MyNewOrdersItemsResponse
import com.britetro.bizcrum.api.models.MyOrderRequest
import com.britetro.bizcrum.api.models.OrderProduct
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.tools.DividerItemDecoration
import com.britetro.bizcrum.tools.Methods

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is its own Retrofit callback, so every call that load enqueues reports back to
 * onResponse or onFailure of this instance.
 */
class MyNewOrderDetailsFragment : BaseFragment(), Callback<MyNewOrdersItemsResponse> {
    /**
     * Set from ARG_PARAM2. It decides whether onViewCreated loads at once or waits for
     * setUserVisibleHint.
     */
    private var fragmentVisible = false
    /**
     * The adapter is given this same list object, so it is cleared and refilled in place, and
     * notifyDataSetChanged shows the new contents.
     */
    private var productslist: ArrayList<OrderProduct>? = null
    /**
     * The host receives this list object itself, so a later response that clears and refills it
     * also changes what the host holds.
     */
    private var reasons: ArrayList<KeyValuePair>? = null

    private var mAdapter: OrderDetailsProductAdapter? = null
    /**
     * Set in onAttach from the host context and never cleared in the shown code.
     */
    private var mCallback: OnDetailLoaded? = null
    private var apiInterface: ApiInterface? = null

    private var orderId: String? = null
    private var sellerBundle: Bundle? = null
    private lateinit var sellerName: TextView
    private lateinit var sellerMoQ: TextView
    private lateinit var skOrderId: TextView
    private lateinit var totalPairs: TextView
    private lateinit var skOrderValue: TextView
    private lateinit var skPaymentOption: TextView
    /**
     * Non-null only between load and the first onResponse or onFailure, which dismiss it and set
     * it back to null.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var mRecyclerView: AutoLoadRecyclerView
    private lateinit var detailsContainer: View
    private lateinit var preDeliveryStatusContainer: View
    private lateinit var refundStatusTV: TextView
    private lateinit var specialNoteTV: TextView
    private lateinit var cancelledRTOAmountTV: TextView
    private lateinit var refundAmountTV: TextView
    private lateinit var paymentModeTV: TextView
    private lateinit var bankDetailsMissingContainer: View
    private lateinit var bankDetailsMsgTV: TextView
    private lateinit var viewBankDetailsBT: Button
    private lateinit var submitBankDetailsBT: Button
    private lateinit var transactionDetailsContainer: View
    private lateinit var refundedOnTV: TextView
    private lateinit var transactionIdTV: TextView
    /**
     * Set as soon as a load is started, not when it succeeds. It keeps setUserVisibleHint from
     * loading a second time and lets a recreated view load again.
     */
    private var _hasLoadedOnce = false
    /**
     * Built on the first load and reused afterwards, so every reload asks for the orderId captured
     * at that time.
     */
    private var request: MyOrderRequest? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // newInstance stores the order ID here under ARG_PARAM1.
            orderId = requireArguments().getString(ARG_PARAM1)
            fragmentVisible = requireArguments().getBoolean(ARG_PARAM2)
        }
        // Retained across configuration changes, so request and _hasLoadedOnce survive a rotation,
        // and a retained instance that has loaded loads again into its new view.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_myorder_item_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A retained instance gets fresh lists and views with each new view. The old adapter goes
        // away with the old RecyclerView, and processResponseData builds a new one.
        productslist = ArrayList()
        reasons = ArrayList()
        sellerBundle = Bundle()
        sellerName = view.findViewById(R.id.sellerName)
        sellerMoQ = view.findViewById(R.id.sellerMoQ)
        skOrderId = view.findViewById(R.id.skOrderId)
        totalPairs = view.findViewById(R.id.totalPairs)
        skOrderValue = view.findViewById(R.id.skOrderValue)
        skPaymentOption = view.findViewById(R.id.skPaymentOption)
        detailsContainer = view.findViewById(R.id.detailsContainer)
        mRecyclerView = view.findViewById(R.id.productrecyclerView)
        // Products are listed vertically, with a divider drawable between items.
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView.setLayoutManager(linearLayoutManager)
        val divider = requireActivity().resources.getDrawable(R.drawable.item_divider)
        val itemDecoration = DividerItemDecoration(divider)
        mRecyclerView.addItemDecoration(itemDecoration)
        preDeliveryStatusContainer = view.findViewById(R.id.preDeliveryStatusContainer)
        refundStatusTV = view.findViewById(R.id.refundStatusTV)
        specialNoteTV = view.findViewById(R.id.specialNoteTV)
        cancelledRTOAmountTV = view.findViewById(R.id.cancelledRTOAmountTV)
        refundAmountTV = view.findViewById(R.id.refundAmountTV)
        paymentModeTV = view.findViewById(R.id.paymentModeTV)
        bankDetailsMissingContainer = view.findViewById(R.id.bankDetailsMissingContainer)
        bankDetailsMsgTV = view.findViewById(R.id.bankDetailsMsgTV)
        viewBankDetailsBT = view.findViewById(R.id.viewBankDetailsBT)
        submitBankDetailsBT = view.findViewById(R.id.submitBankDetailsBT)
        transactionDetailsContainer = view.findViewById(R.id.transactionDetailsContainer)
        refundedOnTV = view.findViewById(R.id.refundedOnTV)
        transactionIdTV = view.findViewById(R.id.transactionIdTV)
        // Must be assigned before load runs below, because load reads it to create the call.
        apiInterface = ApiClient.getApiInterface()
        // When the fragmentVisible argument is false, loading waits for setUserVisibleHint,
        // unless this instance has loaded before.
        if (fragmentVisible || _hasLoadedOnce) {
            load()
            // Set after load so that a later visibility hint does not start a second request.
            _hasLoadedOnce = true
        }
        viewBankDetailsBT.setOnClickListener {
            // Open the Verification screen at tab index 2
            val intent = Intent(activity, VerificationActivity::class.java)
            intent.putExtra("KEY_TARGET_TAB_INDEX", 2)
            // Request code 49 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 49)
        }
        // In the shown code, which of the two bank buttons is visible depends only on
        // userBankStatus in processResponseData.
        submitBankDetailsBT.setOnClickListener {
            // Same action as the view button
            val intent = Intent(activity, VerificationActivity::class.java)
            intent.putExtra("KEY_TARGET_TAB_INDEX", 2)
            startActivityForResult(intent, 49)
        }
    }

    private fun load() {
        Log.d(TAG, "Loading Api called")
        Log.e(TAG, "OrderId$orderId")

        // Built only once, so a reload after the Verification screen reuses the same request
        // object.
        if (request == null) {
            request = MyOrderRequest().apply {
                orderID = orderId
            }
        }
        val cart = apiInterface?.getMyNewOrdersDetails(request)
        // The dialog is stored in the field so that whichever callback arrives first can dismiss
        // it.
        progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_loading), false, null)
        // The call runs asynchronously. Retrofit on Android delivers onResponse and onFailure on
        // the main thread, so they may touch views.
        cart?.enqueue(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement OnDetailLoaded. Any other host makes this cast throw
        // ClassCastException during attach.
        mCallback = context as OnDetailLoaded
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the request sent with code 49 reloads. A cancelled return
        // leaves the shown details as they are.
        if (requestCode == 49 && resultCode == Activity.RESULT_OK) {
            if (isFragmentActive) {
                // Because request is reused, this fetches the same order again, for example to
                // show the updated bank status.
                load() // Re-fetch the order details
            }
        }
    }

    override fun onResponse(call: Call<MyNewOrdersItemsResponse>, response: Response<MyNewOrdersItemsResponse>) {
        // The response can arrive after the fragment has stopped being active. The dialog is
        // dismissed first, and in that case nothing else is touched.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (!isFragmentActive) return
        // Retrofit gives a null body for unsuccessful HTTP responses. That case is only logged,
        // and the views keep their earlier contents.
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        val base = response.body()
        // A status of 0 is only logged here. processResponseData checks it again and stops before
        // touching any view.
        if (base!!.status == 0) {
            Log.e(TAG, "" + base.message)
        }
        // A non-null body is always of this type, so the first branch is taken and the empty else
        // branch is never reached.
        when (base) {
            is MyNewOrdersItemsResponse -> {
                processResponseData(base)
            }
            else -> {}
        }
    }

    /**
     * A network or parsing failure only closes the dialog. No message is shown, and the previous
     * data stays on screen.
     */
    override fun onFailure(call: Call<MyNewOrdersItemsResponse>, t: Throwable) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    /**
     * Binds one response to the views. Every optional part of the refund panel is hidden first and
     * shown again only when its value passes Methods.valid, so a reload leaves no stale lines
     * behind.
     */
    private fun processResponseData(baseResponse: MyNewOrdersItemsResponse?) {
        Log.e(TAG, "Order Items list:$baseResponse")
        if (!isFragmentActive) return
        if (baseResponse != null && baseResponse.status == 0) {
            Log.e(TAG, "" + baseResponse.message)
            return
        }
        try {
            // Without a payload, only the product list is hidden. The seller fields and the refund
            // panel keep whatever an earlier response put there.
            if (baseResponse?.payload != null) {
                if (baseResponse.sellerName != null) {
                    Log.e(TAG, baseResponse.sellerName!!)
                }
                detailsContainer.visibility = View.VISIBLE
                sellerName.text = baseResponse.sellerName
                // A minimum order value of 12, for example, is shown as "12 Pairs".
                sellerMoQ.text = "${baseResponse.sellerMOQ} Pairs"
                skOrderId.text = baseResponse.skOrderID
                skOrderValue.text = baseResponse.orderValue
                totalPairs.text = baseResponse.totalPairs
                skPaymentOption.text = baseResponse.skPaymentOption

                // Cleared before refilling, so repeated loads do not duplicate products.
                productslist?.clear()
                for (orderProductData in baseResponse.payload!!) {
                    Log.e(TAG, "Product Brand" + orderProductData.productBrand)
                    productslist?.add(orderProductData)
                }

                // When the response has no reasons, the previous list is kept and the host is not
                // called.
                if (baseResponse.reasons != null) {
                    reasons?.clear()
                    for (keyValues in baseResponse.reasons!!) {
                        reasons?.add(keyValues)
                    }
                    // The host receives reasons only when the response carries them. It receives
                    // the list of this response, which replaces any earlier one.
                    if (mCallback != null) {
                        mCallback!!.orderDetailsLoaded(reasons)
                    }
                }
                val preDeliveryRefund = baseResponse.preDeliveryRefund
                // The whole refund panel depends on refundStatus. Without a valid status it is
                // hidden, whatever the other refund fields hold.
                if (preDeliveryRefund != null && Methods.valid(preDeliveryRefund.refundStatus)) {
                    refundStatusTV.text = preDeliveryRefund.refundStatus
                    specialNoteTV.visibility = View.GONE
                    cancelledRTOAmountTV.visibility = View.GONE
                    refundAmountTV.visibility = View.GONE
                    paymentModeTV.visibility = View.GONE
                    bankDetailsMissingContainer.visibility = View.GONE
                    if (Methods.valid(preDeliveryRefund.refundStatusText)) {
                        //html decoding
                        specialNoteTV.text = Html.fromHtml(preDeliveryRefund.refundStatusText)
                        specialNoteTV.visibility = View.VISIBLE
                    }
                    if (Methods.valid(preDeliveryRefund.canRtoAmount)) {
                        // The amount is appended directly after the label string from resources.
                        cancelledRTOAmountTV.text = getString(R.string.fragment_order_details_rto) + preDeliveryRefund.canRtoAmount
                        cancelledRTOAmountTV.visibility = View.VISIBLE
                    }
                    if (Methods.valid(preDeliveryRefund.refundAmt)) {
                        refundAmountTV.text = getString(R.string.fragment_order_details_refundable) + preDeliveryRefund.refundAmt
                        refundAmountTV.visibility = View.VISIBLE
                    }
                    if (Methods.valid(preDeliveryRefund.advancePayment)) {
                        // The advance payment text is wrapped in parentheses, so a value X is
                        // shown as "(X)".
                        paymentModeTV.text = "(" + preDeliveryRefund.advancePayment + ")"
                        paymentModeTV.visibility = View.VISIBLE
                    }
                    transactionDetailsContainer.visibility = View.GONE
                    //if refunded
                    if (Methods.valid(preDeliveryRefund.refundedOn) || Methods.valid(preDeliveryRefund.transactionID)) {
                        transactionIdTV.text = preDeliveryRefund.transactionID
                        refundedOnTV.text = preDeliveryRefund.refundedOn
                        transactionDetailsContainer.visibility = View.VISIBLE
                    } else {
                        //pending
                        if (!preDeliveryRefund.userBankStatus) {
                            bankDetailsMsgTV.text = getString(R.string.fragment_order_details_need_bnk_details)
                            bankDetailsMsgTV.setTextColor(requireActivity().resources.getColor(R.color.appErrorColor))
                            submitBankDetailsBT.text = getString(R.string.fragment_order_details_give_bank_details)
                            viewBankDetailsBT.visibility = View.GONE
                            submitBankDetailsBT.visibility = View.VISIBLE
                        } else {
                            bankDetailsMsgTV.text = getString(R.string.fragment_order_details_we_will_refund)
                            // A fixed colour literal is used here, not a colour resource.
                            bankDetailsMsgTV.setTextColor(Color.parseColor("#26374d"))
                            viewBankDetailsBT.text = getString(R.string.fragment_order_details_view_bank_acc_details)
                            submitBankDetailsBT.visibility = View.GONE
                            viewBankDetailsBT.visibility = View.VISIBLE
                        }
                        bankDetailsMissingContainer.visibility = View.VISIBLE
                    }
                    preDeliveryStatusContainer.visibility = View.VISIBLE
                } else {
                    preDeliveryStatusContainer.visibility = View.GONE
                }
            } else {
                Log.e(TAG, "No data found ")
                mRecyclerView.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The adapter is touched only while the fragment is resumed. A response that arrives
        // otherwise fills productslist but does not show it until a later response arrives while
        // resumed.
        if (isResumed) {
            if (mRecyclerView.adapter != null) {
                mRecyclerView.adapter!!.notifyDataSetChanged()
            } else {
                // Built around productslist itself, which is why later responses only need
                // notifyDataSetChanged.
                mAdapter = OrderDetailsProductAdapter(requireActivity(), productslist)
                mRecyclerView.setAdapter(mAdapter)
            }
        }
    }

    /**
     * The host activity implements this to receive the reasons list each time a response includes
     * reasons.
     */
    interface OnDetailLoaded {
        fun orderDetailsLoaded(reasons: ArrayList<KeyValuePair>?)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both flags are needed. If the hint arrives before the view exists, isVisible is false,
        // and onViewCreated decides whether to load using fragmentVisible and _hasLoadedOnce.
        if (isVisible && isVisibleToUser && !_hasLoadedOnce) {
            load()
            _hasLoadedOnce = true
        }
    }

    companion object {
        private val TAG = MyNewOrderDetailsFragment::class.java.simpleName
        /**
         * Bundle keys shared by newInstance and onCreate. Both sides must use the same constants.
         */
        private const val ARG_PARAM1 = "Param1"
        private const val ARG_PARAM2 = "Param2"
        @JvmStatic
        fun newInstance(param1: String?, param2: Boolean): MyNewOrderDetailsFragment {
            val fragment = MyNewOrderDetailsFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putBoolean(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
