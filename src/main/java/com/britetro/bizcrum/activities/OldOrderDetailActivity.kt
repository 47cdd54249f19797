/*
 * Shows the details of one past order loaded from the server: its products, a bill breakdown with
 * a grand total, payment entries and shipping text, and it lets the user submit a transaction ID
 * while a NEFT-RTGS payment is not approved. onCreate reads the order ID, then initComponents sets
 * up the two lists and click handlers and starts orderDetails. A response with status 1 is passed
 * to inflateView, which fills every section. Four boolean flags record whether each section is
 * collapsed, and onClick flips them. A successful updatePaymentDetails clears both adapters and
 * reloads so the fresh data is rendered.
 */
package com.britetro.bizcrum.activities

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.others.OrderDetailsProductAdapter
import com.britetro.bizcrum.adapters.others.PaymentDetailsAdapter
import com.britetro.bizcrum.api.models.BaseRequest
import com.britetro.bizcrum.api.models.BillSummaryResponse
import com.britetro.bizcrum.api.models.GeneralResponse
import com.britetro.bizcrum.api.models.Myorder
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ActivityOldOrderDetailsBinding
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OldOrderDetailActivity : BaseActivity(), View.OnClickListener,
    AdapterView.OnItemSelectedListener {
    /**
     * Assigned in onCreate before initComponents runs; every other method reads it, so nothing may
     * touch views before that assignment.
     */
    private lateinit var binding: ActivityOldOrderDetailsBinding
    private var request: BaseRequest? = null
    /**
     * Comes from the "skorderId" intent extra and may be null; orderDetails sends "" in that case,
     * while updatePaymentDetails passes the value unchanged.
     */
    private var skOerderID: String? = null
    /**
     * Null means the next inflateView builds a fresh adapter; updatePaymentDetails sets it back to
     * null so a reload shows new data instead of the first list.
     */
    private var orderDetailsProductAdapter: OrderDetailsProductAdapter? = null
    private var paymentDetailsAdapter: PaymentDetailsAdapter? = null
    private var myOrderList: List<Myorder?>? = null
    var isFirstTime = true
    var isLoading = false
    /**
     * In each of these four flags, true means that section is currently collapsed, so the next tap
     * on its header or arrow expands it.
     */
    private var boolProduct = true
    private var boolBill = true
    private var boolPayment = true
    private var boolShipping = true
    /**
     * Holds the matching payment entry's value when a NEFT-RTGS entry is found in an unapproved
     * order; otherwise it stays "".
     */
    private var transMode: String = ""
    /**
     * Only assigned from a response that reports the transaction as not approved; onClick reads it
     * together with transMode.
     */
    private var transApproved = false

    /**
     * Builds one bill row; an empty sign hides the sign view, and any other sign is shown in
     * brackets, e.g. "-" becomes "( - )". The row is inflated without a parent, so it has no
     * layout params until addView attaches it.
     */
    private fun billLayoutInflate(
        sign: String,
        title: String?,
        number: String?
    ): View {
        val view = layoutInflater.inflate(R.layout.bill_details_single_item, null)

        // The !! makes a missing view ID throw here; the callers' try blocks catch that and skip
        // the row.
        val signTextTV = view.findViewById<TextView>(R.id.signTextTV)!!
        val titleTV = view.findViewById<TextView>(R.id.titleTV)!!
        val numberTextTV = view.findViewById<TextView>(R.id.numberTextTV)!!
        signTextTV.visibility =
            if (sign == "") View.GONE else View.VISIBLE
        signTextTV.text = "( " + sign + " )"
        titleTV.text = title
        numberTextTV.text = number
        return view
    }

    /**
     * Does nothing for a null response. Because the final block flips boolBill, the first load on
     * a new screen expands the bill section.
     */
    private fun inflateView(billSummaryResponse: BillSummaryResponse?) {
        if (billSummaryResponse != null) {
            binding.orderIdTV.text = "Order ID : $skOerderID"
            // The value is scaled by 1000 before conversion, e.g. 1700000000 becomes
            // 1700000000000.
            val orderDate = Methods.timestampToDate(billSummaryResponse.createdAt * 1000)
            binding.orderDateTV.text =
                "Order Placed On : " + Methods.formatNotificationTime(orderDate)

            //---------product details----------
            val cartonList = billSummaryResponse.payload
            (findViewById<View>(R.id.productCountTV) as TextView).text =
                "PRODUCTS (" + cartonList?.size + ")"
            // The adapter is built only when none exists, so a repeated call keeps the old product
            // list. If payload is null, no adapter is built and the list stays empty.
            if (orderDetailsProductAdapter == null) {
                orderDetailsProductAdapter =
                    cartonList?.let { OrderDetailsProductAdapter(this, it.toMutableList()) }
                binding.productListRV.adapter = orderDetailsProductAdapter
            }

            //-----------------bill details ---------------
            binding.billContainerLL.removeAllViews()

            // Each row is added only for a value above zero, so zero amounts are left out.
            // Discounts carry a "-" sign, transport carries "+", and counts or subtotals have no
            // sign.
            if (billSummaryResponse.totalPairs > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "",
                            "Total Pairs",
                            billSummaryResponse.totalPairs.toString()
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (billSummaryResponse.grossAmount > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "",
                            "Subtotal",
                            getString(R.string.rs) + billSummaryResponse.grossAmount
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (billSummaryResponse.bulkDiscount > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "-",
                            "Bulk Discount",
                            getString(R.string.rs) + billSummaryResponse.bulkDiscount
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if (billSummaryResponse.shippingCharges > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "+",
                            "Transport & packaging",
                            getString(R.string.rs) + billSummaryResponse.shippingCharges
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // A missing advanceDiscount or amount counts as 0, so no row is added.
            if ((billSummaryResponse.advanceDiscount?.amount ?: 0) > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "-", "Advance Discount",
                            getString(R.string.rs) + billSummaryResponse.advanceDiscount?.amount
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            if ((billSummaryResponse.couponDiscount?.amount ?: 0) > 0) {
                try {
                    binding.billContainerLL.addView(
                        billLayoutInflate(
                            "-", "Coupon Discount",
                            getString(R.string.rs) + billSummaryResponse.couponDiscount?.amount
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Written only when positive; otherwise the text view keeps whatever it showed before.
            if (billSummaryResponse.totalAmount > 0) {
                binding.grandtotalTV.text =
                    getString(R.string.rs) + billSummaryResponse.totalAmount
            }
            val paymentDetails = billSummaryResponse.paymentDetails
            if (paymentDetails != null) {
                // An approved order skips the search, so transMode and transApproved keep their
                // earlier values.
                if (!billSummaryResponse.isTransApproved) {
                    // Matches ignoring case, e.g. an entry with value "neft-rtgs" is found and
                    // that exact string is stored in transMode.
                    val question = paymentDetails.firstOrNull {
                        "NEFT-RTGS".equals(it.value, ignoreCase = true)
                    }
                    if (question != null) {
                        question.value?.let { transMode = it }
                        transApproved = billSummaryResponse.isTransApproved
                    }
                }
            }
            // Same build-once rule as the product adapter; a null paymentDetails leaves the list
            // without an adapter.
            if (paymentDetailsAdapter == null) {
                paymentDetailsAdapter =
                    paymentDetails?.let { PaymentDetailsAdapter(this, it) }
                binding.paymentListRV.adapter = paymentDetailsAdapter
            }
            // Falls back to the n_a string when Methods.valid rejects the text.
            if (Methods.valid(billSummaryResponse.shippingDetails)) {
                binding.shippingTV.text = billSummaryResponse.shippingDetails
            } else {
                binding.shippingTV.text = getString(R.string.n_a)
            }

            // Same toggle as tapping the bill header, but without the slide animation. Trace: a
            // fresh screen has boolBill true, so the section opens and the flag becomes false. A
            // submit then hides the views but leaves the flag false, so the reload's pass here
            // sets GONE and true, which matches the hidden views.
            if (boolBill) {
                binding.billContainerLL.visibility = View.VISIBLE
                binding.totalLL.visibility = View.VISIBLE
                boolBill = false
                binding.billIV.rotation = 90f
            } else {
                binding.billContainerLL.visibility = View.GONE
                binding.totalLL.visibility = View.GONE
                boolBill = true
                binding.billIV.rotation = 360f
            }
        }
    }

    /**
     * Layout managers are attached before any adapter is set. Retrofit delivers Android callbacks
     * on the main thread, so the listeners set below are in place before the response is handled.
     */
    private fun initComponents() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.productListRV.layoutManager = linearLayoutManager
        binding.productListRV.isNestedScrollingEnabled = false
        val paymentLayoutManager = LinearLayoutManager(this)
        paymentLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.paymentListRV.layoutManager = paymentLayoutManager
        binding.paymentListRV.isNestedScrollingEnabled = false

        orderDetails()

        binding.productLL.setOnClickListener(this)
        binding.productIV.setOnClickListener(this)
        binding.billLL.setOnClickListener(this)
        binding.billIV.setOnClickListener(this)
        binding.paymentLL.setOnClickListener(this)
        binding.paymentIV.setOnClickListener(this)
        binding.shippingLL.setOnClickListener(this)
        binding.shippingIV.setOnClickListener(this)
        binding.submitIDRL.setOnClickListener(this)
    }

    private fun orderDetails() {
        // When no connection is reported, no request is made and no dialog is shown.
        if (Methods.isInternetConnected(this, true)) {
            val call = ApiClient.getApiInterface()?.orderDetails(skOerderID ?: "")
            // The empty lambda means closing this dialog does not cancel the request; the response
            // is still rendered when it arrives.
            progressDialog = Methods.setUpProgressDialog(
                this,
                getString(R.string.app_please_wait),
                true
            ) {}
            call?.enqueue(object : Callback<BillSummaryResponse?> {
                override fun onResponse(
                    call: Call<BillSummaryResponse?>,
                    response: Response<BillSummaryResponse?>
                ) {
                    // A closing activity ignores the response entirely, including the dialog
                    // dismissal.
                    if (isFinishing()) {
                        return
                    }
                    dismissProgress()
                    val billSummaryResponse = response.body()
                    // Any other status or a null body only dismisses the dialog; the screen stays
                    // as it was and no message is shown.
                    if (billSummaryResponse?.status == 1) {
                        inflateView(billSummaryResponse)
                    }
                }

                override fun onFailure(
                    call: Call<BillSummaryResponse?>,
                    t: Throwable
                ) {
                    // Logged before the finishing check, so failures are recorded even when the
                    // screen is closing.
                    Log.e(TAG, t.toString(), t)
                    if (isFinishing()) {
                        return
                    }
                    dismissProgress()
                }
            })
        }
    }

    private fun updatePaymentDetails(transactionID: String) {
        if (Methods.isInternetConnected(this, true)) {
            val call = ApiClient.getApiInterface()
                ?.updatePaymentDetails(skOerderID, transactionID)
            progressDialog = Methods.setUpProgressDialog(
                this,
                getString(R.string.app_please_wait),
                true
            ) {
                // Cancelling the dialog cancels the request, and Retrofit then reports the
                // cancellation through onFailure, which dismisses the dialog.
                if (call != null && !call.isCanceled) {
                    call.cancel()
                }
            }
            call?.enqueue(object : Callback<GeneralResponse?> {
                override fun onResponse(
                    call: Call<GeneralResponse?>,
                    response: Response<GeneralResponse?>
                ) {
                    if (isFinishing()) {
                        return
                    }
                    dismissProgress()
                    val utrNumberResponse = response.body()
                    if (utrNumberResponse?.status == 1) {
                        // On success, the input is cleared and both adapters are dropped so that
                        // orderDetails and inflateView rebuild the lists from fresh data.
                        binding.transactionIDET.setText("")
                        orderDetailsProductAdapter = null
                        paymentDetailsAdapter = null
                        orderDetails()
                    } else if (utrNumberResponse != null) {
                        Toast.makeText(
                            this@OldOrderDetailActivity,
                            utrNumberResponse.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(
                    call: Call<GeneralResponse?>,
                    t: Throwable
                ) {
                    Log.e(TAG, t.toString(), t)
                    if (isFinishing()) {
                        return
                    }
                    dismissProgress()
                }
            })
        }
    }

    /**
     * Hands this activity to BaseActivity code that asks for it.
     */
    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * The header row and the arrow of each section share one case. An arrow rotated to 90 degrees
     * marks an expanded section, and 360 degrees marks a collapsed one.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.billIV, R.id.billLL -> if (boolBill) {
                binding.billContainerLL.visibility = View.VISIBLE
                binding.totalLL.visibility = View.VISIBLE
                Methods.slideDown(this, binding.billContainerLL)
                boolBill = false
                binding.billIV.rotation = 90f
            } else {
                Methods.slideUp(this, binding.billContainerLL)
                binding.billContainerLL.visibility = View.GONE
                binding.totalLL.visibility = View.GONE
                boolBill = true
                binding.billIV.rotation = 360f
            }
            R.id.paymentIV, R.id.paymentLL -> if (boolPayment) {
                binding.paymentListRV.visibility = View.VISIBLE
                Methods.slideDown(this, binding.paymentListRV)
                boolPayment = false
                binding.paymentIV.rotation = 90f
                // The transaction ID input appears only when the found payment mode is NEFT-RTGS
                // and the transfer is not approved; in every other case it stays hidden.
                if ("NEFT-RTGS".equals(transMode, ignoreCase = true) && !transApproved) {
                    binding.transactionIDLL.visibility = View.VISIBLE
                } else {
                    binding.transactionIDLL.visibility = View.GONE
                }
            } else {
                Methods.slideUp(
                    this,
                    binding.paymentListRV
                )
                binding.paymentListRV.visibility = View.GONE
                // Collapsing the payment section also hides the input, even when it was visible.
                binding.transactionIDLL.visibility = View.GONE
                boolPayment = true
                binding.paymentIV.rotation = 360f
            }
            R.id.productIV, R.id.productLL -> if (boolProduct) {
                binding.productListRV.visibility = View.VISIBLE
                boolProduct = false
                Methods.slideDown(this, binding.productListRV)
                binding.productIV.rotation = 90f
            } else {
                boolProduct = true
                Methods.slideUp(this, binding.productListRV)
                binding.productListRV.visibility = View.GONE
                binding.productIV.rotation = 360f
            }
            R.id.shippingIV, R.id.shippingLL -> if (boolShipping) {
                binding.shippingTV.visibility = View.VISIBLE
                Methods.slideDown(this, binding.shippingTV)
                boolShipping = false
                binding.shippingIV.rotation = 90f
            } else {
                Methods.slideUp(this, binding.shippingTV)
                binding.shippingTV.visibility = View.GONE
                boolShipping = true
                binding.shippingIV.rotation = 360f
            }
            // Hides the product, bill and shipping views and resets their arrows, but the section
            // flags are not changed here.
            R.id.submitIDRL -> {
                binding.productListRV.visibility = View.GONE
                binding.billContainerLL.visibility = View.GONE
                binding.totalLL.visibility = View.GONE
                binding.shippingTV.visibility = View.GONE
                binding.productIV.rotation = 360f
                binding.billIV.rotation = 360f
                binding.shippingIV.rotation = 360f
                // Closes the keyboard using the submit button's window token before the text is
                // read.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.submitIDRL.windowToken, 0)
                // Trims every character at or below a space, so input made only of spaces or
                // control characters counts as empty and shows the toast.
                val transactionID = binding.transactionIDET.text.toString().trim { it <= ' ' }
                if (transactionID.isNotEmpty()) {
                    updatePaymentDetails(transactionID)
                } else {
                    Toast.makeText(
                        this,
                        "Please fill correct Transaction Id",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * The binding must exist and the order ID must be read before initComponents, because
     * initComponents starts the request that uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_old_order_details)
        binding.toolbar.toolbar.title = getString(R.string.my_prev_order)
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        skOerderID = intent.getStringExtra("skorderId")
        initComponents()
    }

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
    /**
     * The home arrow acts like Back, and the super result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    companion object {
        /**
         * The simple class name, used as the log tag in both failure callbacks.
         */
        private val TAG: String = OldOrderDetailActivity::class.java.simpleName
    }
}
