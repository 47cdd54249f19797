/*
 * Shows one return consignment's refund status. It reads the consignment id, display id and seller
 * name from the "BundleData" intent bundle, checks connectivity, then posts the id to the
 * refund-items endpoint. The response fills the refund amount, status badge, returned-item list,
 * action button and wallet note, and sends a page-load analytics event. The stored status item is
 * then shared with the click handler, which opens either a refund breakup dialog or a
 * package-information dialog from it. onCreate must create the list and adapter before
 * checkAndLoad runs, because processResponse fills both.
 */
package com.britetro.bizcrum.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.PreviewReturnItemAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.ConsignmentIdRequest
import com.britetro.bizcrum.api.models.RefundValueBreakup
import com.britetro.bizcrum.api.models.RnRStatusDetailsResponse
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.databinding.ActivityRefundStatusDetailsBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ReturnVariant
import com.britetro.bizcrum.models.RnRStatusItem
import com.britetro.bizcrum.tools.Methods
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefundStatusDetailsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays 0 when the intent carries no "BundleData" bundle, and the request is still sent with
     * that 0.
     */
    private var consignmentId: Long = 0
    private var skConsignmentId: String? = null
    /**
     * Null until a response with a payload arrives; onClick checks it, so taps before loading
     * finishes do nothing.
     */
    private var statusItem: RnRStatusItem? = null
    private var bundleData: Bundle? = null
    private var mTitle: String = ""
    private var mSource: String? = null;
    /**
     * The adapter receives this same list through setList; processResponse only appends to it and
     * never replaces it.
     */
    private var list: MutableList<ReturnVariant>? = null
    private var mAdapter: PreviewReturnItemAdapter? = null
    private lateinit var binding: ActivityRefundStatusDetailsBinding


    /**
     * Builds the request, shows a progress dialog and enqueues the call asynchronously; Retrofit
     * delivers both callbacks on the main thread, so they may update views directly.
     */
    private fun load() {
        Log.d(TAG, "Loading Api called")
        val rnrStatusDetailsRequest = ConsignmentIdRequest()
        rnrStatusDetailsRequest.consignmentID = consignmentId
        val apiInterface = ApiClient.getApiInterface()
        val call = apiInterface?.getRefundItemsListV6(rnrStatusDetailsRequest)
        progressDialog =
            Methods.setUpProgressDialog(getActivity(), getString(R.string.app_please_wait), false, null)
        call?.enqueue(object : Callback<RnRStatusDetailsResponse> {
            override fun onFailure(call: Call<RnRStatusDetailsResponse>, t: Throwable) {
                Log.e(TAG, toString(), t)
                // A finishing activity returns before any view work, which leaves the progress
                // dialog undismissed.
                if (isFinishing) return
                dismissProgress()
                call.isCanceled
            }

            override fun onResponse(
                call: Call<RnRStatusDetailsResponse>,
                response: Response<RnRStatusDetailsResponse>
            ) {
                if (isFinishing) return
                dismissProgress()
                // A missing body, as on a non-2xx response, ends silently after the progress
                // dialog is dismissed.
                val rnRStatusDetailsResponse = response.body() ?: return
                processResponse(rnRStatusDetailsResponse)
            }
        })
    }

    private fun processResponse(response: RnRStatusDetailsResponse?) {

        if (response?.payload != null) {
            statusItem = response.payload
            binding.refundAmountTV.text = statusItem?.refundAmountLabel
            // The badge is shown only when Methods.valid accepts the status text; otherwise it is
            // hidden.
            if (Methods.valid(statusItem?.statusText)) {
                binding.statusTV.text = statusItem?.statusText
                binding.statusTV.visibility = View.VISIBLE
                // Any exception while building the drawable from statusTextColor is swallowed, so
                // the badge stays visible with its existing background.
                try {
                    binding.statusTV.setBackgroundDrawable(
                        Methods.shapeTopTwoCornersCircularDrawable(
                            statusItem?.statusTextColor
                        )
                    )
                } catch (ignored: Exception) {
                }
            } else {
                binding.statusTV.visibility = View.GONE
            }
            if (statusItem?.returnItems != null) {
                list?.addAll(statusItem?.returnItems!!.toMutableList())
            }

            mAdapter?.let {
                it.setList(list)
                it.notifyDataSetChanged()
            }

            // Clears any earlier icon first, so only status 3 with valid package information ends
            // up showing the info icon.
            binding.actionBT.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Status 3 shows the button with an info icon only when package information is
            // valid; otherwise the button is hidden.
            if (statusItem?.status == 3) {
                if (statusItem != null && statusItem!!.isValidPackageInformation()) {
                    binding.actionBT.text =
                        statusItem?.statusInfo
                    binding.actionBT.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.white_info_filled_android,
                        0
                    )
                    binding.actionBT.visibility = View.VISIBLE
                } else {
                    binding.actionBT.text = null
                    binding.actionBT.visibility = View.GONE
                }
                // The listener is attached for status 3 even when the button is hidden, which is
                // why onClick repeats the package-information check.
                binding.actionBT.setOnClickListener(this)
            } else if (statusItem?.status == 4) {
                // Statuses 4 and 5 show statusInfo with no icon or listener. When statusInfo is
                // null or empty, the button keeps its earlier state, GONE from onCreate on a first
                // load. Any other status leaves the button untouched.
                val statusinfo: String? = statusItem?.statusInfo
                if (statusinfo != null && !statusinfo.isEmpty()) {
                    binding.actionBT.text = statusinfo
                    binding.actionBT.visibility = View.VISIBLE
                }
            } else if (statusItem?.status == 5) {
                val statusinfo: String? = statusItem?.statusInfo
                if (statusinfo != null && !statusinfo.isEmpty()) {
                    binding.actionBT.text = statusinfo
                    binding.actionBT.visibility = View.VISIBLE
                }
            }
            if (Methods.valid(statusItem?.walletNote)) {
                binding.walletNoteTV.text = statusItem?.walletNote
                binding.walletNoteLayout.visibility = View.VISIBLE
            } else {
                binding.walletNoteTV.text = null
                binding.walletNoteLayout.visibility = View.GONE
            }


            // Sent once per response with a payload, labelled with the display consignment id and
            // tagged with the launching source.
            val addCustomDimension =
                CleverTapEvent.Builder()
                    .createEvent(
                        getActivity(),
                        "event_returndetails"
                    )
                    .setAction("page_load")
                    .setLabel(skConsignmentId)
                    .addCustomDimension("page_source", mSource)
                    .useCommonDimension(true)
                    .build()
            addCustomDimension.send()
        }
    }

    /**
     * The !! lookups require the dialog layout to contain every listed id; a missing id throws
     * when the dialog is built.
     */
    private fun showPackageInfoDialog(statusItem: RnRStatusItem) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.show_package_information_dialog)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        dialog.setCancelable(true)
        val partnerNameTV = dialog.findViewById<TextView>(R.id.partnerNameTV)!!
        val waybillNoTV = dialog.findViewById<TextView>(R.id.waybillNoTV)!!
        val addressTV = dialog.findViewById<TextView>(R.id.addressTV)!!
        partnerNameTV.text = statusItem.partnerName
        waybillNoTV.text = statusItem.returnWBN
        // returnAddress is parsed as HTML, so markup in it such as line breaks formats the
        // address.
        addressTV.text = Html.fromHtml(statusItem.returnAddress)

        val closeIV = dialog.findViewById<ImageView>(R.id.closeIV)!!
        closeIV.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * A null breakup shows a short toast instead of a dialog; the caller still sends its click
     * event in that case.
     */
    private fun showRefundBreakupDialog(breakup: RefundValueBreakup?) {
        if (breakup == null) {
            Toast.makeText(
                this,
                getString(R.string.refund_status_details_activity_no_breakup),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.refund_amout_breakup_dialog)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setCancelable(true)
        val totalUnitsTV = dialog.findViewById<TextView>(R.id.totalUnitsTV)!!
        val totalPairsTV = dialog.findViewById<TextView>(R.id.totalPairsTV)!!
        val subtotalTV = dialog.findViewById<TextView>(R.id.subtotalTV)!!
        val shoppingChargeTV = dialog.findViewById<TextView>(R.id.shoppingChargeTV)!!
        val discountsTV = dialog.findViewById<TextView>(R.id.discountsTV)!!
        val refundAmountTV = dialog.findViewById<TextView>(R.id.refundAmountTV)!!
        // Each line is the resource text joined directly to the value with no separator. For
        // example, a totalValue of 500 shows as the rs string followed immediately by 500.
        totalUnitsTV.text =
            getString(R.string.refund_status_details_activity_total) + breakup.moqUnit
        totalPairsTV.text = breakup.totalPairs
        subtotalTV.text = getString(R.string.rs) + breakup.totalValue
        shoppingChargeTV.text = getString(R.string.rs) + breakup.shipping
        discountsTV.text = getString(R.string.rs) + breakup.discount
        refundAmountTV.text = getString(R.string.rs) + breakup.grandTotal
        val closeIV = dialog.findViewById<ImageView>(R.id.closeIV)!!
        closeIV.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Calls load only when checkConnectionAndLoad returns true. The retry callback re-runs this
     * same check, so a retry goes through the connection test again before loading.
     */
    fun checkAndLoad() {
        if (checkConnectionAndLoad(
                -2, object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }
                })
        ) {
            load()
        }
    }

    /**
     * Returns this activity as the context for the progress dialog, analytics events and the
     * layout manager.
     */
    override fun getActivity(): BaseActivity {
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The breakup click event is sent whenever a status item exists, even when its breakup
            // is null.
            R.id.showBreakupBT -> if (statusItem != null) {
                showRefundBreakupDialog(statusItem?.refundValueBreakup)

                val addCustomDimension =
                    CleverTapEvent.Builder()
                        .createEvent(
                            getActivity(),
                            "event_returndetails"
                        )
                        .setAction("break_up_click")
                        .setLabel(skConsignmentId)
                        .addCustomDimension("page_source", mSource)
                        .useCommonDimension(true)
                        .build()
                addCustomDimension.send()
            }

            R.id.actionBT -> {
                val item = statusItem
                // Repeats the status 3 and package-information test because the listener can be
                // attached while the button is hidden.
                if (item != null && item.status == 3 && item.isValidPackageInformation()) {
                    showPackageInfoDialog(
                        item
                    )

                    val addCustomDimension1 =
                        CleverTapEvent.Builder()
                            .createEvent(
                                getActivity(),
                                "event_returndetails"
                            )
                            .setAction("show_package_info")
                            .setLabel(skConsignmentId)
                            .addCustomDimension("page_source", mSource)
                            .useCommonDimension(true)
                            .build()
                    addCustomDimension1.send()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // View binding must be inflated before any binding field is touched, including in the
        // network callbacks.
        binding = ActivityRefundStatusDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mTitle = getString(R.string.refund_status_details_activity_return_details)
        binding.toolBar.toolbar.title = mTitle

        setSupportActionBar(binding.toolBar.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = intent
        // The source passed in "M_SOURCE" may be null; it is forwarded as the page_source
        // dimension of every analytics event.
        mSource = intent.getStringExtra("M_SOURCE")

        // Both stay hidden until processResponse decides whether they have content.
        binding.walletNoteLayout.visibility = View.GONE
        binding.actionBT.visibility = View.GONE

        // The list and adapter must exist before checkAndLoad, since processResponse appends to
        // the list and passes it to the adapter.
        list = ArrayList()
        mAdapter = PreviewReturnItemAdapter(this@RefundStatusDetailsActivity)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = mAdapter
        // Only the breakup button gets its listener here; actionBT gets one only in the status 3
        // branch of processResponse.
        binding.showBreakupBT.setOnClickListener(this)

        // The bundle supplies both ids and the seller name; without it the header stays empty and
        // the load still runs with id 0.
        bundleData = getIntent().getBundleExtra("BundleData")
        if (bundleData != null) {
            consignmentId = bundleData!!.getLong("ConsignmentId")
            skConsignmentId = bundleData!!.getString("SkConsignmentId")
            val sellerName = bundleData!!.getString("SellerName")
            binding.sellerNameTV.text = sellerName
            binding.consignmentIdTV.text = skConsignmentId
        }
        checkAndLoad()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up arrow behaves exactly like the system back action.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Log tag taken from the simple class name, used for the load and failure messages.
         */
        private val TAG = RefundStatusDetailsActivity::class.java.simpleName
    }
}
