/*
 * Shows the details of one wallet transaction: it reads a transaction id from the fragment
 * arguments, asks the API for that transaction's detail, and fills the bank, UPI, amount, note,
 * UTR and status-track views from the reply. onCreate stores the id and the title. onCreateView
 * binds every view field, sets up the toolbar, then calls checkAndLoad, which either sends the
 * request or shows a no-internet screen whose retry sends it. The response callback writes only
 * into the view fields bound in onCreateView, and it does nothing once isFragmentActive() reports
 * false. A back press sends the user to the wallet ledger fragment.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.generic.WalletTransactionStatusAdapter
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.wallet.transactionDetail.TransactionDetailModel
import com.britetro.bizcrum.tools.Methods
import java.text.DecimalFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletTransactionFragment : BaseHomeFragment(), ManualResumable, BackPressAwareFragment {
    var transactionDetailLayout: LinearLayout? = null
    /**
     * Stays 0 when no arguments are supplied; otherwise onCreate reads it under the key
     * newInstance stores it with.
     */
    private var transactionId = 0
    private var bankNameTv: TextView? = null
    private var ifscNoTv: TextView? = null
    private var transferNoteTv: TextView? = null
    private var transactionNoTv: TextView? = null
    private var transferLayout: ConstraintLayout? = null
    private var upiIdTv: TextView? = null
    private var upiBeneficiary: TextView? = null

    private var befNameTv: TextView? = null
    private var accountNoTv: TextView? = null
    private var utrNoTv: TextView? = null
    var bankDetailsLayout: LinearLayout? = null
    var upiDetailsLayout: LinearLayout? = null
    private var transactionAmtTv: TextView? = null
    private var utrGeneratedOnTv: TextView? = null
    private var transactionStatusRv: RecyclerView? = null
    private var utrLL: LinearLayout? = null
    private var copyUtrIv: ImageView? = null
    private var copyTransactionIv: ImageView? = null

    /**
     * Java's DecimalFormat groups by the last interval in the pattern only, so 1234567.5 formats
     * as 1,234,567.5; at most two fraction digits are kept and trailing zeros are dropped, so
     * 250.0 shows as 250.
     */
    var formatter: DecimalFormat = DecimalFormat("##,##,##,##,###.##")

    /**
     * Asks the base class to pop back to the back-stack entry named after WalletLedgerFragment,
     * then returns false.
     */
    override fun allowBack(): Boolean {
        super.popFragment(WalletLedgerFragment::class.java.simpleName, false)
        return false
    }

    /**
     * Builds the call and sends it asynchronously; when getApiInterface() returns null the method
     * returns without a request, and the screen keeps its inflated state.
     */
    private fun getInfoAboutTransaction(transactionId: Int) {
        val transactionDetail = ApiClient.getApiInterface()?.getTransactionDetail(transactionId) ?:return
        // The cast expects the API client to tag every request with a RequestTag; a null tag or
        // another type throws ClassCastException before anything is sent.
        val tag = transactionDetail.request().tag() as RequestTag
        tag.source = "ledgerDetail"
        transactionDetail
            .enqueue(object : Callback<TransactionDetailModel?> {
                override fun onResponse(
                    call: Call<TransactionDetailModel?>,
                    response: Response<TransactionDetailModel?>
                ) {
                    // The reply can arrive after the user has left the screen, so nothing is
                    // written to views unless the fragment is still active.
                    if (!isFragmentActive()) return

                        val model = response.body()
                    // Retrofit gives a null body for non-2xx replies as well as empty ones, so
                    // both cases are only logged and the views stay as inflated.
                    if (model == null) {
                        Log.e(
                            TAG,
                            "Api not found or server is not responding"
                        )
                    } else model.run {
                            // Each bank row joins a localized label with the raw value and passes
                            // the result through Html.fromHtml, so markup in the label string is
                            // rendered.
                            if (bankDetails != null) {
                                bankDetailsLayout!!.visibility = View.VISIBLE
                                accountNoTv!!.text = Html.fromHtml(
                                    getString(R.string.fragment_wallet_transaction_acc_no) + " " + bankDetails!!.accountNumber
                                )
                                befNameTv!!.text = Html.fromHtml(
                                    "Beneficiary Name " + bankDetails!!.beneficiary
                                )
                                bankNameTv!!.text = Html.fromHtml(
                                    getString(R.string.fragment_wallet_transaction_bank_name) + " " + bankDetails!!.bankName
                                )
                                ifscNoTv!!.text = Html.fromHtml(
                                    getString(R.string.fragment_wallet_transaction_ifsc) + " " + bankDetails!!.ifsc
                                )
                            } else {
                                bankDetailsLayout!!.visibility = View.GONE
                            }

                            // The UPI block uses safe calls on its views, so a layout without
                            // these ids leaves the block unchanged instead of throwing.
                            if (upiDetails != null) {
                                upiDetailsLayout?.visibility = View.VISIBLE
                                upiIdTv?.text = Html.fromHtml("Upi Id: " + upiDetails!!.upiId)
                                // TextUtils.isEmpty is true for both null and "", and either hides
                                // the beneficiary row.
                                if (TextUtils.isEmpty(upiDetails!!.beneficiary)) {
                                    upiBeneficiary?.visibility = View.GONE
                                } else {
                                    upiBeneficiary?.visibility = View.VISIBLE
                                    upiBeneficiary?.text = Html.fromHtml(
                                        "Beneficiary Name: " + upiDetails!!.beneficiary
                                    )
                                }
                            } else {
                                upiDetailsLayout?.visibility = View.GONE
                            }

                            if (transactionData != null) {
                                transactionDetailLayout!!.visibility = View.VISIBLE
                                copyTransactionIv!!.visibility = View.VISIBLE
                                // Puts the rupee sign before the formatted amount; for example, an
                                // amount of 1500.5 shows as ₹1,500.5.
                                transactionAmtTv!!.text = "\u20B9" + formatter.format(
                                    transactionData!!.amount
                                )
                                // The note row is shown only for a non-empty walletNote, with the
                                // note set as plain text, not as HTML.
                                if (TextUtils.isEmpty(transactionData!!.walletNote)) {
                                    transferLayout!!.visibility = View.GONE
                                } else {
                                    transferLayout!!.visibility = View.VISIBLE
                                    transferNoteTv!!.text = transactionData!!.walletNote
                                }

                                transactionNoTv!!.text = transactionData!!.id.toString()

                                // The listener reads transactionData when it is tapped. Each
                                // response sets a new listener, which replaces any earlier one.
                                copyTransactionIv!!.setOnClickListener {
                                    Methods.copyTextToClipboard(
                                        requireContext(),
                                        transactionData!!.id
                                            .toString()
                                    )
                                    Toast.makeText(
                                        requireContext(),
                                        StringBuilder(getString(R.string.fragment_wallet_transaction_transaction_msg)).toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                // The server may send the literal text "null" in any letter case,
                                // and that hides the UTR row just as a real null does.
                                if (transactionData!!.utrId == null ||
                                    transactionData!!.utrId.equals("null", ignoreCase = true)
                                ) {
                                    utrLL!!.visibility = View.GONE
                                } else {
                                    utrLL!!.visibility = View.VISIBLE
                                    utrGeneratedOnTv!!.text =
                                        transactionData!!.utrGeneratedOn.toString()
                                    // For a UTR of "", the row above is still shown but the copy
                                    // icon is hidden, so there is no button to copy an empty
                                    // value.
                                    if (!transactionData!!.utrId
                                            .isNullOrEmpty() && transactionData!!.utrId.toString().isNotEmpty()
                                    ) copyUtrIv!!.visibility =
                                        View.VISIBLE else copyUtrIv!!.visibility = View.GONE
                                    utrNoTv!!.text = transactionData!!.utrId.toString()

                                    copyUtrIv!!.setOnClickListener {
                                        Methods.copyTextToClipboard(
                                            requireContext(),
                                            transactionData!!.utrId.toString()
                                        )
                                        Toast.makeText(
                                            requireContext(),
                                            StringBuilder(getString(R.string.fragment_wallet_transaction_utr_success)).toString(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }


                                // A new list is built on every response and handed to a new
                                // adapter, so rows from an earlier response are not kept.
                                val list: ArrayList<TransactionDetailModel.TransactionData.TransactionTrack> =
                                    ArrayList()
                                val trackList = transactionData!!.transactionTrack
                                // A null or empty track hides the whole transaction layout,
                                // including the amount and id already filled in above. For
                                // example, a transaction with zero track entries shows no
                                // transaction section at all.
                                if (trackList != null) {
                                    if (trackList.isNotEmpty()) {
                                        list.addAll(trackList)
                                    } else transactionDetailLayout!!.visibility = View.GONE
                                } else transactionDetailLayout!!.visibility = View.GONE

                                // The adapter is set even when the list is empty; the layout
                                // manager set in onCreateView has to be in place for the rows to
                                // be laid out.
                                transactionStatusRv!!.adapter =
                                    WalletTransactionStatusAdapter(requireContext(), list)
                            } else {
                                // With no transaction data, the copy icon is hidden too, so the
                                // user cannot copy an id that was never shown.
                                transactionDetailLayout!!.visibility = View.GONE
                                copyTransactionIv!!.visibility = View.GONE
                            }
                    }
                }

                // Network or parsing failures are only logged; no retry screen is shown on this
                // path.
                override fun onFailure(call: Call<TransactionDetailModel?>, t: Throwable) {
                    Log.e(TAG, t.toString())
                }
            })
    }

    /**
     * Checks connectivity before each load so that an offline user gets the retry screen instead
     * of a silent failure.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(requireContext())) {
            getInfoAboutTransaction(transactionId)
        } else {
            // The retry calls getInfoAboutTransaction directly, so connectivity is not checked
            // again when the user taps retry.
            showNoInternet(true,
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        getInfoAboutTransaction(transactionId)
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments() is reached only after this null check, so a fragment created without
        // arguments keeps id 0 instead of throwing.
        if (arguments != null) {
            transactionId = requireArguments().getInt(ARG_PARAM1)
        }
        // The title is set here because onCreateView and updateToolbar both read it when they
        // build the toolbar.
        title = getString(R.string.fragment_wallet_transaction_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Same toolbar settings as updateToolbar, applied on each new view creation.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title).setShowTruck(true).setShowBottomNavigation(false).setShowCall(true)
            .setShowSearch(true)
        applyToolbarOptions(builder)
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_wallet_transaction, container, false)
        transactionNoTv = root.findViewById(R.id.transaction_no_tv)
        transactionAmtTv = root.findViewById(R.id.transaction_amount_tv)
        bankNameTv = root.findViewById(R.id.transaction_bank_name_tv)
        ifscNoTv = root.findViewById(R.id.transaction_ifsc_tv)
        transferNoteTv = root.findViewById(R.id.transfer_note)
        utrLL = root.findViewById(R.id.utr_ll)
        bankDetailsLayout = root.findViewById(R.id.bankLayout)
        upiDetailsLayout = root.findViewById(R.id.upiLayout)
        transactionDetailLayout = root.findViewById(R.id.transactionLayout)
        transferLayout = root.findViewById(R.id.transfer_layout)
        befNameTv = root.findViewById(R.id.transaction_bef_name_tv)
        accountNoTv = root.findViewById(R.id.transaction_acc_no_tv)
        upiIdTv = root.findViewById(R.id.transaction_upi_id)
        upiBeneficiary = root.findViewById(R.id.transaction_upi_beneficiary_name)
        utrGeneratedOnTv = root.findViewById(R.id.utrGeneratedOnTv)
        utrNoTv = root.findViewById(R.id.utrNoTv)
        copyUtrIv = root.findViewById(R.id.copyUTRIv)
        copyTransactionIv = root.findViewById(R.id.copyTransactionIv)

        transactionStatusRv = root.findViewById(R.id.transaction_status_rv)
        // The layout manager is set before any adapter, so the track list can lay out as soon as
        // the response assigns one.
        transactionStatusRv?.layoutManager = LinearLayoutManager(requireContext())


        // These section headings are set from string resources in code, whatever text the layout
        // contains.
        root.findViewById<TextView>(R.id.fragment_wallet_transaction_transaction_id).text =
            getString(R.string.adapter_return_refund_transaction_id) + " "
        root.findViewById<TextView>(R.id.fragment_wallet_transaction_bank_details).text =
            getString(R.string.bank_details)
        root.findViewById<TextView>(R.id.fragment_wallet_transaction_status).text =
            getString(R.string.transaction_status)
        root.findViewById<TextView>(R.id.fragment_wallet_transaction_utr_no).text =
            getString(R.string.utr_number)
        root.findViewById<TextView>(R.id.fragment_wallet_transaction_utr_gen_on).text =
            getString(R.string.utr_generated_on)

        // Loading starts only after every view field is bound, because the response handler
        // dereferences most of them with !!.
        checkAndLoad()
        return root
    }

    /**
     * Skips the update when the fragment is detached or has no view, so the toolbar is applied
     * only while this screen is shown.
     */
    override fun updateToolbar() {
        if (!this.isAdded) return
        if (view != null) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            builder.setTitle(title).setShowTruck(true).setShowBottomNavigation(false)
                .setShowCall(true).setShowSearch(true)
            applyToolbarOptions(builder)
        }
    }

    companion object {
        /**
         * The tag is 23 characters long, which fits the log tag length limit on older Android
         * versions.
         */
        private const val TAG = "WalletTransactionFragme"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 id of the transaction to show.
         * @return A new instance of fragment WalletTransactionFragment.
         */
        @JvmStatic
        fun newInstance(param1: Int): WalletTransactionFragment {
            val fragment = WalletTransactionFragment()
            val args = Bundle()
            // Stored under ARG_PARAM1, the same key onCreate reads the id back with.
            args.putInt(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }

        private const val ARG_PARAM1 = "transactionId"
    }
}
