/*
 * Shows the orders linked to one wallet transaction. onCreate reads back the arguments packed by
 * newInstance. onCreateView applies the toolbar, binds the views and calls checkAndLoad.
 * checkAndLoad either fetches the orders at once or shows a no-internet prompt whose retry fetches
 * them. getWalletOrders writes the order count, sends the request asynchronously and, on success,
 * fills the timestamp and hands the payload to UsedInOrderAdapter with isRefund and purposeCode.
 * The view fields are set only in onCreateView, so loading must not start before it has run.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.generic.UsedInOrderAdapter
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.wallet.transactionDetail.OrderListRequest
import com.britetro.bizcrum.models.wallet.walletOrders.PayloadItem
import com.britetro.bizcrum.models.wallet.walletOrders.WalletOrderResponse
import com.britetro.bizcrum.tools.Methods

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletUsedInOrderFragment : BaseHomeFragment(), ManualResumable {
    /**
     * Set from the fragment arguments in onCreate; the view fields below stay null until
     * onCreateView binds them.
     */
    private var orderListRequest: OrderListRequest? = null
    private var orderRecyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var orderTimestampTv: TextView? = null
    private var orderCountTv: TextView? = null
    private var isRefund = false
    /**
     * Fallback title, kept when the fragment has no arguments; onCreate copies it into title.
     */
    private var fragTitle = "Transaction Detail"
    /**
     * Not used here except to pass it unchanged to UsedInOrderAdapter.
     */
    private var purposeCode = 0

    private fun getWalletOrders() {
        // Shown at once and hidden again only in a callback that runs while the fragment is still
        // active.
        progressBar!!.visibility = View.VISIBLE

        if (orderListRequest != null) {
            val apiInterface: ApiInterface? = ApiClient.getApiInterface()

            // The count comes from the number of order IDs sent, not from the response; for
            // example, 3 IDs give "3 Orders".
            val skOrderIdsSize: Int = orderListRequest!!.skOrderIds!!.size
            if (orderListRequest!!.skOrderIds!!.size > 1) {
                orderCountTv!!.text = skOrderIdsSize.toString() + " Orders"
            } else {
                orderCountTv!!.text = "${1} Order"
            }

            val walletOrdersCall: Call<WalletOrderResponse>? =
                apiInterface?.getWalletOrders(orderListRequest)

            // When no call can be built, nothing is sent and the method ends here.
            if (walletOrdersCall == null) {
                return
            }

            (walletOrdersCall.request().tag() as RequestTag?)!!.source = "walletOrders"

            // enqueue returns at once, and on Android Retrofit delivers these callbacks on the
            // main thread, where the views are updated.
            walletOrdersCall.enqueue(object : Callback<WalletOrderResponse?> {
                override fun onResponse(
                    call: Call<WalletOrderResponse?>,
                    response: Response<WalletOrderResponse?>
                ) {
                    // Returns before any view is touched once the fragment is inactive, so the
                    // progress bar is left as it was.
                    if (!isFragmentActive) {
                        return
                    }

                    val walletOrdersResponse: WalletOrderResponse? = response.body()
                    progressBar!!.visibility = View.GONE

                    // A null body, which Retrofit gives for non-2xx responses, is only logged and
                    // no adapter is set.
                    if (walletOrdersResponse == null) {
                        Log.e(TAG, "Api not found or server is not responding")
                    } else if (walletOrdersResponse.isApiSuccess) {
                        val walletOrderList : List<PayloadItem>? = walletOrdersResponse.payload

                        // The header timestamp is taken from the first order in the payload only.
                        orderTimestampTv!!.text =
                            walletOrderList!![0].orderPlacedDate
                        // Each successful load, including one started from a retry, replaces the
                        // previous adapter.
                        orderRecyclerView!!.adapter = UsedInOrderAdapter(
                            requireContext(),
                            walletOrderList, isRefund, purposeCode
                        )
                    } else {
                        // A reply that reports failure is only logged; the user sees no message.
                        Log.e(TAG, walletOrdersResponse.message!!)
                    }
                }

                override fun onFailure(call: Call<WalletOrderResponse?>, t: Throwable) {
                    // Logged before the activity check, so failures are recorded even after the
                    // fragment becomes inactive.
                    Log.e(TAG, t.toString())

                    if (!isFragmentActive) {
                        return
                    }
                    progressBar!!.visibility = View.GONE
                }
            })
        }
    }

    /**
     * With no connection it shows the no-internet prompt; the retry then calls getWalletOrders
     * directly, without checking the connection again.
     */
    fun checkAndLoad() {
        val isInternetConnected: Boolean = Methods.isInternetConnected(requireContext())
        if (isInternetConnected) {
            getWalletOrders()
        } else {
            val msg = getString(R.string.please_check_your_internet_connection)

            showNoInternet(true, msg, object : RetryCallback() {
                override fun onRetry() {
                    getWalletOrders()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Bundle? = arguments

        if (args != null) {
            // Missing keys fall back to isRefund false and purposeCode 0. getString with a default
            // also returns "Transaction Detail" when newInstance stored a null title.
            orderListRequest = args.getSerializable(ARG_PARAM1) as OrderListRequest?
            isRefund = args.getBoolean(ARG_PARAM2, false)
            fragTitle = args.getString(ARG_PARAM3, "Transaction Detail")
            purposeCode = args.getInt(ARG_PARAM4, 0)
        }

        // Assigned here so that onCreateView can build the toolbar from it.
        title = fragTitle
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Shows the title and hides the truck, bottom navigation, call and search buttons;
        // updateToolbar repeats the same settings, so change both together.
        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptionBuilder
            .setTitle(title)
            .setShowTruck(false)
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowSearch(false)
        applyToolbarOptions(toolbarOptionBuilder)

        val view: View = inflater.inflate(R.layout.fragment_wallet_used_in_order, container, false)
        progressBar = view.findViewById(R.id.progressBar)
        orderTimestampTv = view.findViewById(R.id.uio_timestamp_tv)
        orderCountTv = view.findViewById(R.id.uio_order_count)
        orderRecyclerView = view.findViewById(R.id.uio_rv)
        // The layout manager is set before the callback supplies an adapter, so rows can be laid
        // out when it arrives.
        orderRecyclerView?.setLayoutManager(LinearLayoutManager(requireContext()))

        // Called only after every view is bound, because getWalletOrders dereferences them with
        // !!.
        checkAndLoad()

        return view
    }

    override fun updateToolbar() {
        // Does nothing while the fragment is detached or has no view.
        if (!isAdded || view == null) return
        val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        toolbarOptionBuilder
            .setTitle(title)
            .setShowTruck(false)
            .setShowBottomNavigation(false)
            .setShowCall(false)
            .setShowSearch(false)
        applyToolbarOptions(toolbarOptionBuilder)
    }

    companion object {
        private const val TAG = "WalletUsedInOrderFragme"
        // Argument keys
        private const val ARG_PARAM1 = "transactionId"
        private const val ARG_PARAM2 = "isRefund"
        private const val ARG_PARAM3 = "uio_title"
        private const val ARG_PARAM4 = "purpose_code"

        @JvmStatic
        fun newInstance(
            orderListRequest: OrderListRequest?,
            isRefund: Boolean,
            title: String?,
            purposeCode : Int
        ): WalletUsedInOrderFragment {
            // Packing values as arguments lets them survive fragment recreation, and onCreate
            // reads them back; OrderListRequest must be Serializable to go into the Bundle.
            val fragment = WalletUsedInOrderFragment()
            val args = Bundle()
            args.putSerializable(ARG_PARAM1, orderListRequest)
            args.putBoolean(ARG_PARAM2, isRefund)
            args.putString(ARG_PARAM3, title)
            args.putInt(ARG_PARAM4, purposeCode)
            fragment.setArguments(args)
            return fragment
        }
    }
}
