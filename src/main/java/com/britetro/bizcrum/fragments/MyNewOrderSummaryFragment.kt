/*
 * Shows the summary of one order: it fetches the order by id through the API interface, then fills
 * the seller header, a status table, bill and advance-payment rows, the delivery address and a
 * pre-delivery refund block from the response. onCreate reads the order id and a visible flag from
 * the arguments, and onViewCreated binds every view, obtains the inflater and apiInterface, and
 * loads at once when the flag is set or a load has already happened. Otherwise setUserVisibleHint
 * triggers the first load when the tab is shown. load enqueues the call with this fragment as its
 * Callback, and onResponse hands the body to processResponseData. The two bank-details buttons
 * open VerificationActivity with request code 49, and a RESULT_OK return for that code reloads the
 * summary.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.VerificationActivity
import com.britetro.bizcrum.api.models.MyNewOrderSummaryResponse
import com.britetro.bizcrum.api.models.MyOrderRequest
import com.britetro.bizcrum.api.models.PreDeliveryRefund
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own Retrofit Callback, so the result of every load arrives in onResponse or
 * onFailure of this same instance.
 */
class MyNewOrderSummaryFragment : BaseFragment(), Callback<MyNewOrderSummaryResponse> {
    /**
     * Set from the "Param1" argument in onCreate; it is read only when the request is first built
     * in load.
     */
    private var orderId: String? = null
    /**
     * Built on the first load and reused by every later load, including the reload after returning
     * from VerificationActivity.
     */
    private var request: MyOrderRequest? = null
    private var apiInterface: ApiInterface? = null
    /**
     * Stored by load and dismissed and cleared by whichever callback runs first, on success or
     * failure alike.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The activity's layout inflater, obtained in onViewCreated; every status, bill and advance
     * row is inflated through it with no parent.
     */
    private var inflater: LayoutInflater? = null
    /**
     * Read from the "Param2" argument; when true, onViewCreated loads without waiting for
     * setUserVisibleHint.
     */
    private var fragmentVisible: Boolean = false
    private lateinit var sellerName: TextView
    private lateinit var sellerMoQ: TextView
    private lateinit var skOrderId: TextView
    private lateinit var skOrderValue : TextView
    private lateinit var totalPairs : TextView
    private lateinit var skPaymentOption : TextView
    private lateinit var advance_header : TextView
    private lateinit var detailsContainer : View
    private lateinit var status_container : LinearLayout
    private lateinit var advance_container : LinearLayout
    private lateinit var bill_container : LinearLayout
    private lateinit var companyName : TextView
    private lateinit var city : TextView
    private lateinit var repName : TextView
    private lateinit var phoneNo : TextView
    private lateinit var address : TextView
    private lateinit var state : TextView
    private lateinit var summary_container : RelativeLayout
    private lateinit var sellerDetailsLayout: View

    private lateinit var preDeliveryStatusContainer : View // The pre-delivery status container
    private lateinit var refundStatusTV : TextView
    private lateinit var specialNoteTV : TextView
    private lateinit var cancelledRTOAmountTV : TextView
    private lateinit var refundAmountTV : TextView
    private lateinit var paymentModeTV : TextView

    /**
     * Shown only when the refund block has no transaction details; it then holds either the submit
     * or the view button.
     */
    private lateinit var bankDetailsMissingContainer : View
    private lateinit var bankDetailsMsgTV : TextView
    private lateinit var viewBankDetailsBT : Button
    private lateinit var submitBankDetailsBT : Button

    /**
     * Hidden at the start of each refund-block fill and shown only when a refund date or
     * transaction id is present.
     */
    private lateinit var transactionDetailsContainer : View
    private lateinit var refundedOnTV : TextView
    private lateinit var transactionIdTV : TextView


    private fun addStatusContainer() {
    }

    private fun addDeliveryContainer() {

    }

    private fun addPaymentFooter() {

    }

    private fun advancePaymentContainer() {
    }

    /**
     * Builds the request if needed, stores the progress dialog and queues the summary call
     * asynchronously; the result is handled later in onResponse or onFailure.
     */
    private fun load() {
        Log.d(TAG, "Loading Api called")
        Log.e(TAG, "OrderId"+orderId)
        // The request is created once from orderId and kept in the field for every later call.
        if (request == null) {
            request = MyOrderRequest().apply {
                orderID = orderId
            }
        }
        val myNewOrdersSummary = apiInterface?.getMyNewOrdersSummary(request)
        // The dialog is stored before the call is queued, so either callback can find and dismiss
        // it.
        progressDialog = Methods.setUpProgressDialog(requireActivity(), "Loading please wait...", false, null)
        // Retrofit runs the call off the main thread and delivers the result to this fragment's
        // callback methods.
        myNewOrdersSummary?.enqueue(this@MyNewOrderSummaryFragment)
    }

    /**
     * Fills every section of the screen from one response; it expects onViewCreated to have bound
     * all the lateinit views first.
     */
    private fun processResponseData(response: MyNewOrderSummaryResponse?) {
        Log.e(TAG, "Order Items summary:" + response)
        // Returns without touching any views once isFragmentActive is false.
        if (!isFragmentActive) {
            return
        }
        // A status of 0 logs the server message and leaves all views as they were.
        if (response?.status == 0) {
            Log.e(TAG, "" + response.message)
            return
        }
        // Any exception while filling the views is printed and the remaining sections are skipped;
        // sections already filled keep their new content.
        try {

            // Both sections stay hidden from onViewCreated until a response reaches this point.
            sellerDetailsLayout.visibility = View.VISIBLE
            summary_container.visibility = View.VISIBLE
            Log.e(TAG, "" + response?.sellerName)
            sellerName.text=response?.sellerName
            sellerMoQ.text= response?.sellerMOQ+" Pairs"
            skOrderId.text=response?.skOrderID
            skOrderValue.text=response?.orderValue
            totalPairs.text=response?.totalPairs
            skPaymentOption.text=response?.skPaymentOption

            //Order Status Container
            var entry: View?
            var keyItem: TextView?
            var valueItem: TextView?
            var amountItem: TextView?
            var bottomLine: View?
            val currentStatus = response?.currentStatus
            // One header row plus one row per status entry: for 3 entries getSize is 4, row 0 is
            // the header and rows 1 to 3 show entries 0 to 2 through the a - 1 index. A null list
            // gives only the header.
            var getSize = 1
            if (currentStatus != null) getSize += currentStatus.size
            // Cleared first so a reload replaces the rows instead of adding a second set.
            status_container.removeAllViews()
            for (a in 0 until getSize) {
                entry = inflater?.inflate(R.layout.adapter_myorder_summary_status, null)
                keyItem = entry?.findViewById(R.id.keyItem)
                valueItem = entry?.findViewById(R.id.pairsItem)
                amountItem = entry?.findViewById(R.id.amountItem)
                bottomLine = entry?.findViewById(R.id.bottomLine)
                // Row 0 carries the column titles from string resources, styled at 12sp medium.
                if (a == 0) {
                    keyItem?.text = getString(R.string.fragment_order_summary_current_status)
                    keyItem?.setTextColor(Color.parseColor("#323232"))
                    keyItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    keyItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    valueItem?.text = getString(R.string.fragment_order_summary_pairs)
                    valueItem?.setTextColor(Color.parseColor("#323232"))
                    valueItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    valueItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    amountItem?.text = getString(R.string.fragment_order_summary_amt)
                    amountItem?.setTextColor(Color.parseColor("#323232"))
                    amountItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    amountItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                } else {
                    keyItem?.text = currentStatus?.get(a - 1)?.key
                    valueItem?.text = currentStatus?.get(a - 1)?.value
                    amountItem?.text = currentStatus?.get(a - 1)?.amount
                     // The key is matched ignoring case: Cancelled, RTO and Lost share one color,
                     // Delivered has its own, and any other key, including a null one, gets the
                     // third color.
                     val status = currentStatus?.get(a - 1)?.key
                     if( status.equals("Cancelled", true) || status.equals("RTO", true) || status.equals("Lost", true)){
                         keyItem?.setTextColor(Color.parseColor("#ff4b4d"))

                     }else if(status.equals("Delivered", true))
                         keyItem?.setTextColor(Color.parseColor("#00c29c"))
                    else
                         keyItem?.setTextColor(Color.parseColor("#ff9c4b"))

                }
                status_container.addView(entry)
            }

            //BilL Details Container
            bill_container.removeAllViews()
            // One row per payment entry; the last entry is styled at 16sp medium with its top line
            // shown and its bottom line hidden. With 4 entries, index 3 gets that styling, and a
            // single entry is itself the last one.
            response?.paymentDetails?.let {
                 for(index in it.indices){
                     entry = inflater?.inflate(R.layout.adapter_myorder_summary, null)
                     keyItem = entry?.findViewById(R.id.keyItem)
                     valueItem = entry?.findViewById(R.id.valueItem)
                     bottomLine = entry?.findViewById(R.id.bottomLine)
                     val topLine = entry?.findViewById<LinearLayout>(R.id.topLineLayout)
                     if(index== it.size-1){
                         keyItem?.text = it[index].key
                         keyItem?.setTextColor(Color.parseColor("#ff9c4b"))
                         keyItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                         keyItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                         valueItem?.text = it[index].value
                         valueItem?.setTextColor(Color.parseColor("#ff9c4b"))
                         valueItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                         valueItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                         topLine?.visibility = View.VISIBLE
                         bottomLine?.visibility = View.GONE
                     }else{
                         keyItem?.text = it.get(index).key
                         valueItem?.text = it.get(index).value
                     }
                     bill_container.addView(entry)
                }
            }
            // Cleared first so a reload replaces the previous advance rows.
            advance_container.removeAllViews()
            // The let runs even when advancePayment is null, and that case hides both the
            // container and its header. A non-null empty list adds no rows and leaves the
            // container as it was.
            response?.advancePayment.let {
                if (it != null) {
                    for(k in 0 until it.size){
                        entry = inflater?.inflate(R.layout.adapter_myorder_summary, null)
                        keyItem = entry?.findViewById(R.id.keyItem)
                        valueItem = entry?.findViewById(R.id.valueItem)
                        bottomLine = entry?.findViewById(R.id.bottomLine)
                        val topLine = entry?.findViewById<LinearLayout>(R.id.topLineLayout)
                        // The last advance row is emphasised at 14sp in the same way as the bill
                        // total.
                        if(k== it.size-1){
                            keyItem?.text = it.get(k).key
                            keyItem?.setTextColor(Color.parseColor("#00c29c"))
                            keyItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                            keyItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            valueItem?.text = it.get(k).value
                            valueItem?.setTextColor(Color.parseColor("#00c29c"))
                            valueItem?.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                            valueItem?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        }else{
                            keyItem?.text = it.get(k).key
                            valueItem?.text = it.get(k).value
                        }
                        advance_container.addView(entry)
                    }
                } else {
                    advance_container.setVisibility(View.GONE)
                    advance_header!!.visibility = View.GONE
                }
            }

            //Delivery Address Container
            val deliveryAddress = response?.deliveryAddress;
            if (deliveryAddress != null) {
                Log.e("DeliveryAddress", "" + deliveryAddress.companyName)
            }
            // Every address field is filled only when deliveryAddress is present; otherwise all of
            // them keep their previous content.
            deliveryAddress?.let { companyName!!.text = deliveryAddress.companyName }
            deliveryAddress?.let {
                // A missing contact person hides its line rather than showing an empty one; city
                // and address line follow the same rule.
                if (deliveryAddress.concernPerson == null) {
                    repName!!.visibility = View.GONE
                } else {
                    repName!!.text = deliveryAddress.concernPerson
                }
            }
            deliveryAddress?.let {
                if (deliveryAddress.city == null) {
                    city!!.visibility = View.GONE
                } else {
                    // City and pincode share one line, for example city "Surat" and pincode
                    // "395003" give "Surat - 395003".
                    city!!.text = deliveryAddress.city.toString() + " - " + deliveryAddress.pincode
                }
            }
            deliveryAddress?.let {
                if (deliveryAddress.addressLine == null) {
                    address!!.visibility = View.GONE
                } else {
                    address!!.text = deliveryAddress.addressLine
                }
            }
            deliveryAddress?.let { phoneNo!!.text = deliveryAddress.companyPhone }
            deliveryAddress?.let { state!!.text = deliveryAddress.state }


            // The whole refund block depends on refundStatus passing Methods.valid; without it the
            // block is hidden.
            val preDeliveryData: PreDeliveryRefund? = response?.preDeliveryRefund

            // Check if we have valid data to show
            if (preDeliveryData != null && Methods.valid(preDeliveryData.refundStatus)) {

                // 1. Main Status
                refundStatusTV.text = preDeliveryData.refundStatus

                // Reset visibility for dynamic fields
                specialNoteTV.visibility = View.GONE
                // The optional fields are hidden first, so values from an earlier load do not
                // linger when the new response lacks them.
                cancelledRTOAmountTV.visibility = View.GONE
                refundAmountTV.visibility = View.GONE
                paymentModeTV.visibility = View.GONE
                bankDetailsMissingContainer.visibility = View.GONE

                // 2. Special Note (HTML)
                if (Methods.valid(preDeliveryData.refundStatusText)) {
                    // The refund text is rendered as HTML markup, not shown as raw text.
                    specialNoteTV.text = Html.fromHtml(preDeliveryData.refundStatusText)
                    specialNoteTV.visibility = View.VISIBLE
                }

                // 3. Amounts
                if (Methods.valid(preDeliveryData.canRtoAmount)) {
                    // Each amount follows its label string directly, with no separator added here.
                    cancelledRTOAmountTV.text = getString(R.string.fragment_order_summary_rto) + preDeliveryData.canRtoAmount
                    cancelledRTOAmountTV.visibility = View.VISIBLE
                }

                if (Methods.valid(preDeliveryData.refundAmt)) {
                    refundAmountTV.text = getString(R.string.fragment_order_summary_refund) + preDeliveryData.refundAmt
                    refundAmountTV.visibility = View.VISIBLE
                }

                // 4. Payment Mode
                if(Methods.valid(preDeliveryData.advancePayment)){
                    // The payment mode is wrapped in parentheses, so a value of "UPI" shows as
                    // "(UPI)".
                    paymentModeTV.text="(" + preDeliveryData.advancePayment + ")"
                    paymentModeTV.visibility = View.VISIBLE
                }

                // 5. Transaction Details (If Refunded)
                transactionDetailsContainer.visibility = View.GONE // Hide by default

                // Transaction details take priority over the bank-details prompt: if either the
                // refund date or the transaction id passes the check, both values are shown and
                // the bank container stays hidden.
                if (Methods.valid(preDeliveryData.refundedOn) || Methods.valid(preDeliveryData.transactionID)) {
                    transactionDetailsContainer.visibility = View.VISIBLE
                    transactionIdTV.text=preDeliveryData.transactionID
                    refundedOnTV.text=preDeliveryData.refundedOn
                } else if (!preDeliveryData.userBankStatus) {
                    // 6. Bank Details Missing
                    bankDetailsMsgTV.text = getString(R.string.fragment_order_summary_provide)
                    // No bank details on file, so the message uses the error color and only the
                    // submit button is shown.
                    bankDetailsMsgTV.setTextColor(requireActivity().resources.getColor(R.color.appErrorColor))
                    submitBankDetailsBT.text = getString(R.string.fragment_order_summary_give_bank)
                    viewBankDetailsBT.visibility = View.GONE
                    submitBankDetailsBT.visibility = View.VISIBLE
                    bankDetailsMissingContainer.visibility = View.VISIBLE
                } else {
                    // Bank details exist and no transaction is recorded yet, so only the view
                    // button is shown.
                    bankDetailsMsgTV.text = getString(R.string.fragment_order_summary_amt_refund)
                    bankDetailsMsgTV.setTextColor(Color.parseColor("#26374d"))
                    viewBankDetailsBT.text = getString(R.string.fragment_order_summary_view_bank)
                    submitBankDetailsBT.visibility = View.GONE
                    viewBankDetailsBT.visibility = View.VISIBLE
                    bankDetailsMissingContainer.visibility = View.VISIBLE
                }

                // Show the entire block
                preDeliveryStatusContainer.visibility = View.VISIBLE
            } else {
                // Hide the entire block if no data
                preDeliveryStatusContainer.visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Tag used by every log call in this class.
         */
        private val TAG = MyNewOrderSummaryFragment::class.java.simpleName

        /**
         * param1 becomes the order id and param2 the flag that makes onViewCreated load at once.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: Boolean): MyNewOrderSummaryFragment =
            MyNewOrderSummaryFragment().apply {
                val args = Bundle()
                args.putString("Param1", param1)
                args.putBoolean("Param2",param2)
                arguments = args
            }
    }


    /**
     * Request code 49 is the one both bank-details buttons use; on RESULT_OK the summary is
     * fetched again with the same request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 49){
            if(resultCode == Activity.RESULT_OK){
                if(isFragmentActive){
                    load()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, orderId stays null and fragmentVisible stays false.
        arguments?.let {
            orderId = it.getString("Param1")
            fragmentVisible = it.getBoolean("Param2")
        }
        // The instance survives configuration changes, so orderId, request and hasLoadedOnce are
        // kept, and an instance that has loaded loads again into its new view.
        retainInstance = true
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_myorder_summary, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * The dialog is dismissed, but nothing else changes, so the screen keeps whatever the last
     * successful load showed.
     */
    override fun onFailure(call: Call<MyNewOrderSummaryResponse>, t: Throwable) {
        progressDialog?.dismiss()
        progressDialog = null
        if (!isFragmentActive) {
            return
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Dismisses the dialog, then forwards a non-null body to processResponseData.
     */
    override fun onResponse(
        call: Call<MyNewOrderSummaryResponse>,
        response: Response<MyNewOrderSummaryResponse>
    ) {
        progressDialog?.dismiss()
        progressDialog = null
        if (!isFragmentActive) {
            return
        }
        // A null body, which Retrofit returns for non-success HTTP codes, ends the handling here
        // with only a log entry.
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            return
        }
        // A status of 0 is only logged here; processResponseData checks it again and leaves the
        // views unchanged.
        if (response.body()?.status == 0) {
            Log.e(TAG, "${response.body()?.message}")
        }
        processResponseData(response.body())
    }

    /**
     * Set after the first load from either onViewCreated or setUserVisibleHint; it stops
     * setUserVisibleHint from loading again and makes a new view load in onViewCreated.
     */
    private var hasLoadedOnce = false

    override fun onResume() {
        super.onResume()

    }

    /**
     * Binds all lateinit views before any load can start, so processResponseData never meets an
     * unbound view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sellerDetailsLayout  = view.findViewById(R.id.sellerDetailsLayout)
        // Seller details stay hidden until the first response has been shown.
        sellerDetailsLayout.visibility = View.GONE
        sellerName = view.findViewById(R.id.sellerName)
        sellerMoQ = view.findViewById(R.id.sellerMoQ)
        skOrderId = view.findViewById(R.id.skOrderId)
        totalPairs = view.findViewById(R.id.totalPairs)
        skOrderValue = view.findViewById(R.id.skOrderValue)
        skPaymentOption = view.findViewById(R.id.skPaymentOption)
        advance_header = view.findViewById(R.id.advance_header)
        detailsContainer = view.findViewById(R.id.detailsContainer)
        status_container = view.findViewById(R.id.current_status_container)
        advance_container = view.findViewById(R.id.advance_container)
        bill_container = view.findViewById(R.id.bill_container)
        companyName = view.findViewById(R.id.companyName)
        city = view.findViewById(R.id.city)
        repName = view.findViewById(R.id.repName)
        phoneNo = view.findViewById(R.id.phoneNumber)
        address = view.findViewById(R.id.addressLine)
        state = view.findViewById(R.id.state)
        summary_container = view.findViewById(R.id.summary_container)

        //initialize pre delivery status related variables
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

       //System Variable Initializations
        inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // apiInterface must be set before load runs just below, since load makes the call through
        // it.
        apiInterface = ApiClient.getApiInterface()
        // Load right away if the fragment was created as visible or has loaded before
        if (fragmentVisible || hasLoadedOnce) {
            load()
            hasLoadedOnce = true
        }
        // Both buttons open VerificationActivity with the same tab index and request code, so
        // either return ends in onActivityResult.
        viewBankDetailsBT.setOnClickListener{
            val intent = Intent(activity, VerificationActivity::class.java)
            intent.putExtra("KEY_TARGET_TAB_INDEX", 2)
            startActivityForResult(intent,49)
        }
        submitBankDetailsBT.setOnClickListener {
            val intent = Intent(activity, VerificationActivity::class.java)
            intent.putExtra("KEY_TARGET_TAB_INDEX", 2)
            startActivityForResult(intent,49)
        }


    }

    // Loads once when the tab becomes visible
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // isVisible is true only once the fragment is added and its view is attached, so a hint
        // that arrives before onViewCreated does not load. The first load then comes from
        // onViewCreated if fragmentVisible is set, or from a later hint.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisible && isVisibleToUser && !hasLoadedOnce) {
            load()
            hasLoadedOnce = true
        }

    }


}
