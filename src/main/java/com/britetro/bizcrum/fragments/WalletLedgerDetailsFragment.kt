/*
 * Shows a paged list of wallet ledger transactions, fetched from the server one page at a time
 * into a recycler view. onCreate reads the ledger kind and wallet type from the arguments, and
 * onCreateView finds the views and asks for page 1 through checkAndLoad. checkAndLoad checks the
 * connection and then calls loadLedgerTransactionDetails. The async callback updates currentPage
 * and pageCount, builds the adapter on the first successful response, and appends each page to
 * transactionList. When the recycler asks for more rows, onLoadMore requests the next page until
 * currentPage reaches pageCount.
 */
package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.generic.WalletLedgerDetailsAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.GTag
import com.britetro.bizcrum.models.wallet.transactionDetail.LedgerTransactionDetails
import com.britetro.bizcrum.models.wallet.transactionDetail.Result
import com.britetro.bizcrum.tools.Methods
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletLedgerDetailsFragment : BaseFragment(), AutoLoadRecyclerView.LoadMoreListener {

    private var fragmentType: String? = null
    /**
     * Defaults to 1 when no argument is given. A value of 1 picks the cash empty-state texts and
     * image and passes true to the adapter; 2 picks the coin ones.
     */
    private var walletType: Int = 1
    var ledgerRv : AutoLoadRecyclerView? = null
    private var progressBar : ProgressBar? = null
    private var bottomProgressbar: ProgressBar? = null
    private var adapter: WalletLedgerDetailsAdapter? = null
    /**
     * Collects the rows of every loaded page and is handed to the adapter when the adapter is
     * created. It is cleared only when page 1 loads again.
     */
    private val transactionList = ArrayList<Result>()

     /**
      * Both start at 1, so onLoadMore requests nothing until a successful response overwrites
      * them.
      */
     private var currentPage = 1
     private var pageCount = 1

    /**
     * Maps the argument to the transaction type sent to the server, e.g. "spent" gives "debit".
     * Any other value, null included, gives null, which also makes isExpired 0 in the request.
     */
    private fun getTransactionType(fragmentType: String?): String? {
        return when (fragmentType) {
            "spent" -> "debit"
            "added" -> "credit"
            "expired" -> "expired"
            else -> null
        }
    }

    private fun loadLedgerTransactionDetails(pageNo: Int, walletType: Int,transactionType: String?){
        // Only the "expired" kind sets the expired flag to 1.
        val isExpired = if (transactionType == "expired") 1 else 0
        val call = ApiClient.getApiInterface()?.getMyWalletLedgerTransactionDetail(pageNo, walletType,isExpired,transactionType)
                ?: return

        // The cast is nullable, so a request without a RequestTag skips setting the source.
        val requestTag = call.request().tag() as RequestTag?
        requestTag?.source = "ledgerDetail"

        call.enqueue(object : Callback<LedgerTransactionDetails> {
            override fun onFailure(call: Call<LedgerTransactionDetails>, t: Throwable) {
                Log.e(TAG, t.toString())

                // The callback can arrive after the fragment is gone, so views are touched only
                // while it is active. setLoaded clears the loading state so a later scroll can
                // start another load.
                if (isFragmentActive) {
                    progressBar?.visibility = View.GONE
                    bottomProgressbar?.visibility = View.GONE
                    ledgerRv?.setLoaded()
                }
            }

            override fun onResponse(call: Call<LedgerTransactionDetails>, response: Response<LedgerTransactionDetails>) {
                if (!isFragmentActive) {
                    return
                }
                val apiResponse = response.body()
                progressBar?.setVisibility(View.GONE)
                bottomProgressbar?.setVisibility(View.GONE)

                if (apiResponse == null) {
                    Log.e(TAG, "Api not found or server is not responding")
                    ledgerRv?.setLoaded()
                    return
                }
                if (apiResponse.isApiSuccess) {
                    if(apiResponse is LedgerTransactionDetails) {
                        // Destructuring goes by position: the second component becomes pageCount,
                        // the fifth currentPage and the sixth results. For example, a response for
                        // page 2 of 5 gives currentPage 2 and pageCount 5.
                        val (_, pageCount1, _, _, currentPage1, results) = apiResponse
                        currentPage = currentPage1
                        pageCount = pageCount1

                        // The adapter is built once, on the first successful response. Later pages
                        // reuse it.
                        if (ledgerRv?.adapter == null) {

                            adapter = WalletLedgerDetailsAdapter(requireContext(), transactionList, walletType == 1)

                            adapter?.setShowNoData(true, true, true)

                            // A walletType other than 1 or 2 gets no empty-state message or image.
                            when (walletType) {

                                1 -> {
                                    adapter?.setNoDataMessage(getString(R.string.no_cash_available), getString(R.string.when_you_get_a_refund))
                                    adapter?.noDataImageResource = R.drawable.ic_no_cash_available_ledger

                                }
                                2 -> {
                                    adapter?.setNoDataMessage(getString(R.string.no_coin_available), getString(R.string.when_you_get_a_refund_coin))
                                    adapter?.noDataImageResource = R.drawable.ic_no_coin_available_ledger
                                }
                            }
                            adapter?.setTransactionsListener (object : WalletLedgerDetailsAdapter.TransactionsListener {
                                // Tags the tapped item "isRefund" or "isUsed" with purposeCode as
                                // its code, then hands it to the host activity, which must be a
                                // DynamicHomeActivity. The analytics action is "cashadded_click"
                                // when operationCode is 1 and "cashspent_click" for any other
                                // code.
                                override fun onTransactionItemTap(baseItem: BaseItem?, isRefund: Boolean, operationCode: Int, purposeCode: Int, amount: Double?) {
                                    if (activity != null) {
                                        val tag = GTag()
                                        if (isRefund) {
                                            tag.name = "isRefund"
                                        } else {
                                            tag.name = "isUsed"
                                        }
                                        tag.code = purposeCode
                                        baseItem?.tag = tag
                                        (requireActivity() as DynamicHomeActivity).onItemTap(baseItem)
                                        CleverTapEvent.Builder().createEvent(activity, "event_bijniscash")
                                                .setAction(if (operationCode == 1) "cashadded_click" else "cashspent_click")
                                                .setLabel(title)
                                                .addCustomDimension("bijniscash", amount)
                                                .useCommonDimension()
                                                .build()
                                                .send()
                                    }
                                }
                            })

                            ledgerRv?.setAdapter(adapter)
                        }


                        // Results are appended page by page; page 1 starts the list afresh.
                        if (pageNo == 1) {
                            transactionList.clear()
                        }
                        if (results != null && results.isNotEmpty()) {
                            transactionList.addAll(results)
                            adapter?.notifyDataSetChanged()
                        }

                        // A non-empty page keeps this fragment registered for load-more. An empty
                        // page unregisters it, so scrolling triggers no further requests.
                        if (results?.isNotEmpty() == true) {
                            if (ledgerRv?.loadMoreListener == null) {
                                ledgerRv?.loadMoreListener = this@WalletLedgerDetailsFragment
                            }
                            ledgerRv?.setLoaded()
                        } else {
                            ledgerRv?.loadMoreListener = null
                        }
                    }
                }else{
                    // On an unsuccessful response the server message is logged, the loading state
                    // is cleared and the list stays as it was.
                    val message = apiResponse.message
                    Log.e(TAG, message ?:"")
                    ledgerRv?.setLoaded()
                }
            }
        })
    }

   /**
    * Does nothing when the fragment is inactive or has no context. When online, it marks the
    * recycler as loading and shows the top progress bar before the request. When offline,
    * showNoInternet gets true if nothing has loaded yet, and its retry calls the loader directly
    * without the connection check or the loading flags.
    */
   fun checkAndLoad(pageNo:Int) {
        if (isFragmentActive) {
            val context = context
            if (context == null) {
                return
            }
            if (Methods.isInternetConnected(context)) {
                ledgerRv?.setLoading()
                progressBar?.visibility = View.VISIBLE
                loadLedgerTransactionDetails(pageNo,walletType,getTransactionType(fragmentType))
            } else {
                showNoInternet(transactionList.isEmpty(), getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                    override fun onRetry() {
                        loadLedgerTransactionDetails(pageNo,walletType,getTransactionType(fragmentType))
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "position" key holds the ledger kind string, such as "spent"; walletType falls back
        // to 1 when it is missing.
        arguments?.let {
            fragmentType = it.getString(ARG_PARAM1)
            walletType = it.getInt(ARG_PARAM2, 1)
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_wallet_ledger_details, container, false)

        ledgerRv = view.findViewById(R.id.ledger_details_rv)
        progressBar = view.findViewById(R.id.progressbar)
        bottomProgressbar = view.findViewById(R.id.bottomProgressbar)
        progressBar?.setVisibility(View.VISIBLE)
        ledgerRv?.setLayoutManager(LinearLayoutManager(requireContext()))
        ledgerRv?.setVisibleThreshold(5)

        // The first page is requested only after the views are found, because the callback updates
        // them.
        checkAndLoad(1)
        return view
    }

    /**
     * Scroll state changes need no handling here.
     */
    override fun onRecyclerScrollStateChanged(state: Int, tag: Any?) {

    }

    /**
     * The next page is requested only while currentPage is below pageCount. For example, with
     * currentPage 3 and pageCount 3 nothing happens. The bottom progress bar shows while the page
     * loads.
     */
    override fun onLoadMore(tag: Any?) {
        if (currentPage != pageCount && currentPage < pageCount) {
            //load more
            if (isFragmentActive) {
                bottomProgressbar?.setVisibility(View.VISIBLE)
                checkAndLoad(currentPage+1)
            }
        }
    }

    companion object {
        private const val TAG = "WalletLedgerDetailsFrag"
        /**
         * Argument keys that onCreate reads for the ledger kind and wallet type.
         */
        private const val ARG_PARAM1 = "position"
        private const val ARG_PARAM2 = "walletType"
    }
}
