/*
 * Shows the payment summary of a single order card that arrives through the fragment arguments.
 * onCreate reads the arguments, onViewCreated looks up every view and then calls renderUI to fill
 * them, so renderUI depends on both steps having run. When a bill row asks for a refund breakup,
 * the bill adapter calls back into onShowBijnisCashRefundPopup, which opens a dialog and loads the
 * breakup over the network. navigateToBankDetails opens VerificationActivity with request code 49.
 * When that activity returns RESULT_OK, onActivityResult marks the order detail and order master
 * fragments for reload and closes this fragment.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.VerificationActivity
import com.britetro.bizcrum.adapters.generic.CheckoutBillDetailsAdapter
import com.britetro.bizcrum.adapters.generic.OrderRefundBreakupAdapter
import com.britetro.bizcrum.adapters.orders.RefundInfoPmtSummaryAdapter
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.BillItemDetails
import com.britetro.bizcrum.models.ColorConfiguration
import com.britetro.bizcrum.models.wallet.OrderRefundDetails.OrderRefundDetail
import com.britetro.bizcrum.tools.Methods

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderPmtSummaryFragment : BaseHomeFragment(), ManualResumable, CheckoutBillDetailsAdapter.CheckoutBillDetailsPopupListener {

    /**
     * Filled from ARG_PARAM1 in onCreate.
     */
    private var mSource: String? = null
    private var mTitle: String? = null
    /**
     * Filled from ARG_PARAM2 in onCreate. If it stays null, renderUI hides the whole content
     * container.
     */
    private var ordersCard: MyNewOrdersCard? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var mListener: InteractionListener? = null

    /**
     * Every view reference stays null until onViewCreated, which is why renderUI reaches them only
     * through safe calls.
     */
    private var nestedScrollView: NestedScrollView? = null
    private var contentContainer: View? = null
    private var deliveryDetailsContainer: View? = null
    private var refundContainer: View? = null
    private var recyclerView: RecyclerView? = null
    private var buyerNameTV: TextView? = null
    private var addressTV: TextView? = null
    private var delPartnerNameTV: TextView? = null
    private var cartonTV: TextView? = null
    private var trackingIdTV: TextView? = null
    private var bijCoinEarned: TextView? = null
    private var earnedBijCoinLayout: LinearLayout? = null
    private var refundInfoRecyclerView: RecyclerView? = null

    /**
     * Fills the bound views from ordersCard. Each optional section is either filled and shown, or
     * cleared and hidden, so the screen never mixes in stale values.
     */
    private fun renderUI() {
        if (ordersCard == null) {
            contentContainer?.visibility = View.GONE
            return
        }
        contentContainer?.visibility = View.VISIBLE

        // Builds a new bill adapter on each call. It registers this fragment as its popup
        // listener, so refund rows reach onShowBijnisCashRefundPopup.
        val adapter = CheckoutBillDetailsAdapter(activity).apply {
            popupListener = this@OrderPmtSummaryFragment
            colorConfiguration = ColorConfiguration.Builder()
                .recyclerViewBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_blue_bg))
                .expandableTitleColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                .expandActionColor(ContextCompat.getColor(requireContext(), R.color.appTextColor_op_100))
                .titleColor(ContextCompat.getColor(requireContext(), R.color.appTextColor_op_100)).build()
            // The adapter is attached before addAll runs, so the rows added by addAll land in a
            // list that is already on screen.
            this@OrderPmtSummaryFragment.recyclerView?.adapter = this
            ordersCard?.getPaymentSummary()?.let {
                addAll(it, true, true)
            }
        }

        // When there is no buyer info, both texts are set to null rather than left holding earlier
        // values.
        ordersCard?.buyerInfo?.let {
            buyerNameTV?.text = it.title
            addressTV?.text = it.address
        } ?: run {
            buyerNameTV?.text = null
            addressTV?.text = null
        }

        ordersCard?.liveTrackingInfo?.let {
            deliveryDetailsContainer?.visibility = View.VISIBLE
            // The label resource is joined directly to the value, e.g. label "Partner: " plus
            // "XYZ" gives "Partner: XYZ".
            delPartnerNameTV?.text = getString(R.string.fragment_payment_summary_delivery_partner) + it.deliveryPartner
            cartonTV?.text = it.getCartonCountText()
            trackingIdTV?.text = getString(R.string.fragment_payment_summary_tracking_no) + it.trackingId
        } ?: run {
            delPartnerNameTV?.text = null
            cartonTV?.text = null
            trackingIdTV?.text = null
            deliveryDetailsContainer?.visibility = View.GONE
        }

        val refundInfoList = ordersCard?.refundInfoList
        // isNullOrEmpty treats a null list and an empty list the same way. In the else branch the
        // smart cast makes refundInfoList non-null for the adapter.
        if (refundInfoList.isNullOrEmpty()) {
            refundContainer?.visibility = View.GONE
        } else {
            refundContainer?.visibility = View.VISIBLE
            refundInfoRecyclerView?.adapter = RefundInfoPmtSummaryAdapter(requireContext(), refundInfoList)
        }

        // Hands both the wrapper layout and the text view to Methods, together with the coin text,
        // which may be null.
        Methods.validateAndSetText(earnedBijCoinLayout, bijCoinEarned, ordersCard?.earnedBijCoinText, true, true)
    }

    /**
     * Launches bank verification on target tab index 2. Request code 49 must match the check in
     * onActivityResult, otherwise the result is ignored.
     */
    fun navigateToBankDetails() {
        val intent = Intent(activity, VerificationActivity::class.java)
        intent.putExtra("M_SOURCE", mTitle)
        intent.putExtra("SHOW_ONLY_VERIFICATION", false)
        intent.putExtra("KEY_TARGET_TAB_INDEX", 2)
        startActivityForResult(intent, 49)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive while the fragment is not active are dropped, so neither the reload
        // marking nor closeSelf runs.
        if (!isFragmentActive) return

        if (resultCode == Activity.RESULT_OK && requestCode == 49) {
            // requestReloadByTag returns a boolean, and the log line is written only when it
            // returns true.
            if (requestReloadByTag(OrderDetailsFragment::class.java.simpleName)) {
                Log.i(TAG, "OrderDetailsFragment marked as reloading")
            }
            if (requestReloadByTag(OrderMasterFragment::class.java.simpleName)) {
                Log.i(TAG, "OrderMasterFragment marked as reloading")
            }
            // Runs after both reload requests, so the screens underneath are already marked by the
            // time this one closes.
            closeSelf()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement InteractionListener, otherwise attaching fails with a
        // RuntimeException.
        if (context is InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields stay null and renderUI shows nothing. mTitle is still set
        // either way.
        arguments?.let {
            mSource = it.getString(ARG_PARAM1)
            ordersCard = it.getParcelable(ARG_PARAM2)
        }
        mTitle = getString(R.string.fragment_payment_summary_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The toolbar is set here, before the layout is inflated, using the title read in
        // onCreate.
        updateToolbarSimple(mTitle, false, true, false, false)
        return inflater.inflate(R.layout.fragment_order_pmt_summary, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onShowBijnisCashRefundPopup(details: BillItemDetails) {
        if (!isFragmentActive) return
        // The non-null context is captured here because the network callbacks below use it after
        // this method has returned.
        val context = context ?: return

        val dialog = Dialog(context, R.style.AppDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.bijnis_cash_refund_dialog_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close the dialog. It closes only through the close
        // icon or the failure paths in the callbacks.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val progressBar = dialog.findViewById<ProgressBar>(R.id.order_refund_summary_progressbar)
        // The spinner stays visible until a response with data arrives.
        progressBar.visibility = View.VISIBLE

        dialog.findViewById<TextView>(R.id.titleTV).text = details.title
        dialog.findViewById<TextView>(R.id.subTitleTV).let {
            Methods.validateAndSetText(it, details.subTitle, true)
        }

        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // If no ApiInterface is returned, call is null and no request is sent. The dialog then
        // keeps its spinner until the close icon is tapped.
        val apiInterface: ApiInterface? = ApiClient.getApiInterface()
        val call = apiInterface?.getOrderRefundDetail(details.externalApi)
        call?.enqueue(object : Callback<OrderRefundDetail> {
            override fun onFailure(call: Call<OrderRefundDetail>, t: Throwable) {
                // Dismissing the dialog cancels the call, and Retrofit then reports onFailure.
                // Returning here keeps a toast from appearing after the user has already closed
                // the dialog.
                if (call.isCanceled) return
                Toast.makeText(context, context.getString(R.string.fragment_payment_summary_no_info), Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }

            override fun onResponse(call: Call<OrderRefundDetail>, response: Response<OrderRefundDetail>) {
                // Both the body and its data must be non-null. Any other response shows the
                // no-info toast and closes the dialog.
                if (response.body() != null && response.body()?.data != null) {
                    progressBar.visibility = View.GONE
                    recyclerView.adapter = OrderRefundBreakupAdapter(context, response.body()?.data)
                } else {
                    Toast.makeText(context, context.getString(R.string.fragment_payment_summary_no_info), Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }
        })
        dialog.findViewById<ImageView>(R.id.closeIV).setOnClickListener { dialog.dismiss() }
        // Cancels a request that is still in flight whenever the dialog closes, which is the case
        // the isCanceled check above handles.
        dialog.setOnDismissListener {
            call?.cancel()
        }
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        // Nested scrolling is turned off on both the scroll view and the refund list, so the two
        // do not compete for scroll gestures.
        nestedScrollView?.isNestedScrollingEnabled = false
        contentContainer = view.findViewById(R.id.contentContainer)
        refundContainer = view.findViewById(R.id.refundContainer)
        bijCoinEarned = view.findViewById(R.id.bijCoinEarned)
        earnedBijCoinLayout = view.findViewById(R.id.earnedBijCoinLayout)
        refundInfoRecyclerView = view.findViewById(R.id.refundInfoRecyclerView)
        refundInfoRecyclerView?.layoutManager = LinearLayoutManager(activity)
        refundInfoRecyclerView?.isNestedScrollingEnabled = false
        recyclerView = view.findViewById(R.id.recyclerView)
        buyerNameTV = view.findViewById(R.id.buyerNameTV)
        addressTV = view.findViewById(R.id.addressTV)
        delPartnerNameTV = view.findViewById(R.id.delPartnerNameTV)
        cartonTV = view.findViewById(R.id.cartonTV)
        trackingIdTV = view.findViewById(R.id.trackingIdTV)

        // Both lists get their layout managers before renderUI assigns adapters to them.
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        deliveryDetailsContainer = view.findViewById(R.id.deliveryDetailsContainer)
        // Called last, because every view it touches must already be found.
        renderUI()
    }

    /**
     * The toolbar is refreshed only while the fragment is added and has a view.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            updateToolbarSimple(mTitle, false, true, false, false)
        }
    }

    /**
     * onAttach requires the host to implement this interface.
     */
    interface InteractionListener {
        fun onTapViewBankDetails()
    }

    companion object {
        private val TAG: String = OrderPmtSummaryFragment::class.java.simpleName
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Packs both values into arguments so that onCreate can read them back. Either value may
         * be null.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: MyNewOrdersCard?): OrderPmtSummaryFragment {
            val fragment = OrderPmtSummaryFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putParcelable(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
