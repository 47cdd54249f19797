/*
 * Shows one tab's list of the user's orders, loaded a page at a time through ApiClient, with
 * search, date-range, sort and status filters that rebuild the request and reload from the first
 * page. loadOrders fills a single reused MyOrdersRequest whose start offset is the current size of
 * the shared list. ApiClient reports back through onApiStart, onApiResponse, onApiFailure or
 * onInternetError, and processResponseData appends each page, sets the adapter's empty state and
 * shows or hides the search and filter bar. Card taps arrive from MyOrderItemAdapter and go to the
 * InteractionListener found in onAttach, most of them with an analytics event. Event-bus
 * subscriptions live from onCreateView to onDestroyView, and the first load waits for onVisible.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.GetRatingActivityV3
import com.britetro.bizcrum.activities.OldOrderMasterActivity
import com.britetro.bizcrum.adapters.OrderFilterAdapter
import com.britetro.bizcrum.adapters.generic.SuperAdapter
import com.britetro.bizcrum.adapters.orders.MyOrderItemAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.BaseApiRequest
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.CallConfirmationInfo
import com.britetro.bizcrum.api.models.FilterData
import com.britetro.bizcrum.api.models.MyNewOrdersCard
import com.britetro.bizcrum.api.models.MyOrdersRequest
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.NewOrdersListResponse
import com.britetro.bizcrum.api.models.OrderDetailsRequest
import com.britetro.bizcrum.api.models.OrderDetailsResponse
import com.britetro.bizcrum.api.models.ReturnInfo
import com.britetro.bizcrum.api.models.SetOrderRatingRequest
import com.britetro.bizcrum.api.models.SetRatingResponse
import com.britetro.bizcrum.api.models.Verification
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.CallConfirmationRequiredBottomSheet
import com.britetro.bizcrum.customwidgets.FilterSelect
import com.britetro.bizcrum.customwidgets.OrderFilterBottomSheet
import com.britetro.bizcrum.databinding.FragmentMyOrdersBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.MyOrderFiltersClevertapEvent
import com.britetro.bizcrum.event.ReloadOrderListEvent
import com.britetro.bizcrum.event.VerificationEvent
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.userRating.bottomSheetRating.Order
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideKeyboard
import com.squareup.otto.Subscribe

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Response

/**
 * One instance is the listener for card taps, the list header, the filter bottom sheets and every
 * API call it starts, so all of them share the fields below.
 */
class MyOrdersFragment : VPBaseFragment(),
        MyOrderItemAdapter.OrderItemListener,
        ApiClient.ApiCallback<BaseApiResponse>,
        SuperAdapter.HeaderInteractionListener,
        FilterSelect {

    /**
     * Assigned in onCreateView, so any use before the view exists throws for an uninitialized
     * lateinit property.
     */
    private lateinit var binding: FragmentMyOrdersBinding
    private var mListener: InteractionListener? = null
    /**
     * Created once in onViewCreated and kept when the view is rebuilt; it is built over the same
     * list object, so changes to list show after a notify call.
     */
    private var mAdapter: MyOrderItemAdapter? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Built on the first load and reused after that; each load overwrites only filterData, sorting
     * and start, so the type from the first build stays.
     */
    private var request: MyOrdersRequest? = null
    /**
     * Backing list of the adapter, created in onCreate; pages are appended here and cleared only
     * by loadOrders(true).
     */
    private lateinit var list: ArrayList<MyNewOrdersCard>
    private var filterData: FilterData? = null
    private var orderFilterAdapter: OrderFilterAdapter? = null
    /**
     * A value of 0 or less sends a null sorting; onCreate and clearAll both set it to 1.
     */
    private var sortingValue = 0
    /**
     * Status filter values; the UI keeps at most one, while the arrived path in onCreate starts it
     * with two.
     */
    private val orderStatus: MutableList<Int> = ArrayList()
    private var mSource: String? = null
    /**
     * Read from the arguments and passed to the request, the filter adapter and the bottom sheets;
     * outside code can read it but not set it.
     */
    var orderFragmentType = 0
        private set
    /**
     * True until the first onVisible, which uses it to run the first load.
     */
    private var once = true
    private var searchValue: String? = null
    private var showOldOrders = false
    private var showBuyAgain = false
    /**
     * Set while a page request is in flight so the scroll listener does not ask for the same
     * offset twice.
     */
    internal var isLoading = false
    /**
     * Selects the "selected filters" empty message in processResponseData; set by date or status
     * choices and reset by clearAll.
     */
    private var isFilterApplied: Boolean = false
    /**
     * Updated from each response; once false, scrolling stops asking for more pages until a
     * response sets it again.
     */
    internal var hasMoreData = true
    private var highlightedOrder: String? = null
    /**
     * The first response decides bar visibility only from whether any orders came back; later
     * responses also look at search and filter state.
     */
    private var firstTimeApiCall = true
    /**
     * Epoch seconds, matching what dateToMillis returns; 0 until a date range is picked or after
     * clearAll.
     */
    var startDate: Long = 0
    /**
     * Epoch seconds taken when the fragment is built, reset to the current time by clearAll.
     */
    var endDate: Long = System.currentTimeMillis() / 1000
    /**
     * Labels passed back into the bottom sheets so they reopen with the last chosen range.
     */
    var startDateStr: String = "Start Date"
    var endDateStr: String = "End Date"

    /**
     * Used by the scroll listener to tell when the last loaded card is visible.
     */
    private fun countTotalOrder(): Int {
        return list.size
    }

    /**
     * Writes a rating returned by the rating screen into the first card with that consignment id
     * that has ratingInfo; cards without ratingInfo are skipped, and with no match nothing
     * changes.
     */
    private fun findByConsignmentIdAndSyncRating(consignmentId: Long, ratingCount: Int) {
        // A result can come back before onCreate has created the list, so the method returns
        // instead of touching the lateinit field.
        if (!::list.isInitialized) {
            return
        }

        val count = list.size

        for (i in 0 until count) {
            val ordersCard = list[i]

            if (ordersCard != null && ordersCard.consignmentID == consignmentId && ordersCard.ratingInfo != null) {
                ordersCard.ratingInfo!!.ratingCount = ratingCount

                if (mAdapter != null) {
                    mAdapter!!.notifyDataSetChanged()
                }

                // Stops at the first match, so a duplicate consignment id further down keeps its
                // old rating.
                break
            }
        }
    }

    private fun hideSearchAndFilters() {
        binding.orderFiltersLl.visibility = View.GONE
    }

    /**
     * Only notifies when an adapter is already attached; otherwise it attaches mAdapter, which
     * shows the current contents without a separate notify.
     */
    private fun initOrUpdateAdapter() {
        if (binding.recyclerView.adapter != null) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        } else {
            if (binding.recyclerView != null) {
                binding.recyclerView.adapter = mAdapter
            }
        }
    }

    /**
     * Loads one page; resetList true empties the list first, so start becomes 0. Example: with 20
     * cards loaded, loadOrders() sends start 20 for the next page, while loadOrders(true) sends
     * start 0 and rebuilds the list.
     */
    internal fun loadOrders(resetList: Boolean = false) {
        Log.d(TAG, "Loading Api called")
        // The flag is cleared in processResponseData only when the list is not empty, and in
        // onApiFailure or onInternetError for order requests.
        setLoading(true)

        synchronized(this) {
            if (resetList) {
                if (list.isNotEmpty()) {
                    list.clear()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
        if (request == null) {
            request = MyOrdersRequest(orderFragmentType, filterData, sortingValue, false)
        }

        // Always copied, so a null filterData from clearAll removes filters from the reused
        // request.
        request!!.filterData = filterData

        if (sortingValue > 0) {
            request!!.sorting = sortingValue
        } else {
            request!!.sorting = null
        }

        // The page offset is the number of cards already held, so it must be read after the
        // optional clear above.
        request!!.start = list.size
        // The answer returns through this fragment's ApiCallback methods, which route it to
        // processResponseData.
        ApiClient.getInstance()!!.loadOrders(activity, TAG, this, request!!)
    }

    private fun navigateToOldOrders() {
        val intent = Intent().apply {
            setClass(requireActivity(), OldOrderMasterActivity::class.java)
            putExtra("My Orders", "Previous Orders")
        }
        startActivity(intent)
    }

    private fun notifyAdapter() {
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the rating screen for one consignment and does nothing when the id is 0. The result
     * uses request code 139; when nested, the parent fragment starts the activity and so gets that
     * result in its own onActivityResult instead of this fragment.
     */
    private fun openGetRatingScreen(companyName: String?, consignmentId: Long, skConsignmentId: String?, orderId: Long, isEditable: Boolean) {
        if (consignmentId == 0L) {
            return
        }
        // Only company name, both consignment ids, order id and the editable flag (1 or 0) are
        // filled; the other fields get fixed zeros or nulls.
        val order = Order(null, companyName, consignmentId, skConsignmentId, 0, null, 0, orderId, null, null, 0, 0, if (isEditable) 1 else 0, null)
        val orderList = ArrayList<Order>()
        orderList.add(order)
        val intent = Intent(activity, GetRatingActivityV3::class.java)
        intent.putParcelableArrayListExtra("basicOrderRatingList", orderList)

        when {
            parentFragment != null -> {
                intent.putExtra("fragmentId", getGeneratedFragmentId())
                requireParentFragment().startActivityForResult(intent, 139)
            }
            else -> {
                startActivityForResult(intent, 139)
            }
        }
    }

    /**
     * Handles one page of orders; start is the offset the request was sent with, so 0 means the
     * first page. Status 0 sets up the empty-state messages but does not return, so any payload is
     * still appended and the rest runs.
     */
    private fun processResponseData(response: NewOrdersListResponse, start: Int) {
        if (!isFragmentActive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (response.status == 0) {
            Log.e(TAG, "" + response.message)
            if (mAdapter != null) {
                // A search that finds nothing on an empty list gets its own message, and its
                // "Clear Search" button resets everything through clearAll; filter controls are
                // hidden meanwhile.
                if (searchValue != null && list.isEmpty()) {
                    mAdapter!!.setNoDataMessage("\"$searchValue\" no result found", "Try searching with a different Order ID or Seller Name")
                    mAdapter!!.setNoDataLayout(R.layout.no_order_layout)
                    mAdapter!!.noDataImageResource = R.drawable.no_data_product_list_image
                    mAdapter!!.setTitleColor("#D40007")
                    mAdapter!!.setRetryCallback("Clear Search", object : RetryCallback() {
                        override fun onRetry() {
                            clearAll()
                        }
                    }, "#D40007")
                    binding.filterContainer.visibility = View.GONE
                    binding.greyLine.visibility = View.GONE
                } else {
                    binding.filterContainer.visibility = View.VISIBLE
                    binding.greyLine.visibility = View.VISIBLE
                    mAdapter!!.setNoDataMessage(response.message, "")
                    mAdapter!!.setNoDataLayout(R.layout.no_order_layout)
                    mAdapter!!.noDataImageResource = R.drawable.no_data_product_list_image
                    // The old-orders button appears only when the fragment was created with
                    // showOldOrders and the server reports at least one old order.
                    if (showOldOrders && response.oldOrderCount > 0) {
                        mAdapter!!.setRetryCallback("View Old Orders", object : RetryCallback() {
                            override fun onRetry() {
                                navigateToOldOrders()
                            }
                        })
                    }
                }
            }
        } else if (start == 0) {
            CleverTapEvent.Builder()
                    .createEvent(activity, "event_myorders")
                    .setAction("page_load")
                    .setLabel("My Orders")
                    .addCustomDimension("page_title", title)
                    .addCustomDimension("page_source", mSource)
                    .useCommonDimension()
                    .build().send()
        }

        if (response.payload != null && !response.payload!!.isEmpty()) {
            list.addAll(response.payload!!)
        }
        // Walks the whole list, earlier pages too, and marks every card carrying ndrInfo as
        // highlighted.
        for (i in 0 until list.size) {
            if (list[i].ndrInfo != null) {
                list[i].setIsHighlightedOrder(true)
            }
        }

        // Tab counts are passed up on every page, not only the first one.
        if (mListener != null) {
            mListener!!.onUpdateOrderCount(this, orderFragmentType, response.tabsCount)
        }

        if (response.oldOrderCount > 0) {
            mListener?.updateOldOrdersUI(response.oldOrderCount)
        }

        if (mAdapter != null) {
            // With no cards, the filter message and "Clear All Filter" button are set only when a
            // filter is applied; otherwise the messages set earlier remain.
            if (list.isEmpty()) {
                if (isFilterApplied) {
                    mAdapter!!.setNoDataMessage("No results found for selected filters", "")
                    mAdapter!!.setTitleColor("#000000")
                    mAdapter!!.setRetryCallback("Clear All Filter", object : RetryCallback() {
                        override fun onRetry() {
                            clearAll()
                        }
                    }, "#D40007")
                }
                mAdapter!!.setShowNoData(true, true, false)
            } else {
                setLoading(false)
                mAdapter!!.setShowProgress(binding.recyclerView, false, false)
            }
        }

        // The status chip shows as selected whenever any status value is held.
        orderFilterAdapter!!.setStatusSelected(orderStatus.size > 0)
        mAdapter!!.showOldOrders = response.oldOrderCount > 0
        initOrUpdateAdapter()
        // The scroll listener reads this to decide whether the next page is requested.
        hasMoreData = response.hasPayload()

        // Verification is reported only with the first page; a response without one is reported as
        // a new Verification with status 3.
        if (mListener != null && start == 0) {
            if (response.verification != null) {
                mListener!!.onHandleVerification(response.verification)
            } else {
                mListener!!.onHandleVerification(Verification().setStatus(3))
            }
        }

        // First response: the bar shows only when orders came back. Later: a non-empty search
        // hides the filters, and with no search, no filterData and no cards the whole bar is
        // hidden.
        if (firstTimeApiCall) {
            firstTimeApiCall = false
            if (list.size > 0) {
                showSearchAndFilters()
            } else {
                hideSearchAndFilters()
            }
        } else {
            if (searchValue != null && searchValue!!.isNotEmpty()) {
                showSearchAndHideFilters()
            } else {
                showSearchAndFilters()
            }
            if (searchValue == null && filterData == null) {
                if (list.isEmpty()) {
                    hideSearchAndFilters()
                }
            }
        }

    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    private fun showSearchAndFilters() {
        binding.orderFiltersLl.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.VISIBLE
        binding.filterContainer.visibility = View.VISIBLE
        binding.greyLine.visibility = View.VISIBLE
    }

    private fun showSearchAndHideFilters() {
        binding.orderFiltersLl.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.VISIBLE
        binding.filterContainer.visibility = View.GONE
        binding.greyLine.visibility = View.GONE
    }

    /**
     * Resets search, date range, sort and status to the same defaults onCreate uses (sorting 1, no
     * filterData), restores the continue-shopping empty state and the header, then reloads from
     * the first page. Used by the clear buttons and the close icon.
     */
    override fun clearAll() {
        isFilterApplied = false
        filterData = null
        searchValue = null
        binding.timeFilterSelected.text = "All Time"
        sortingValue = 1
        startDate = 0
        endDate = System.currentTimeMillis() / 1000
        startDateStr = "Start Date"
        endDateStr = "End Date"
        binding.filterContainer.visibility = View.VISIBLE
        binding.greyLine.visibility = View.VISIBLE
        orderStatus.clear()
        binding.searchEt.setText("")

        orderFilterAdapter!!.setStatusSelected(false)
        mAdapter?.setNoDataMessage("")
        // Replaces any "Clear Search" or "Clear All Filter" button left on the empty state by an
        // earlier response.
        mAdapter?.setRetryCallback(getString(R.string.continue_shopping), object : RetryCallback() {
            override fun onRetry() {
                if (mListener != null) {
                    mListener?.onTapContinueShopping()
                }
            }
        }, "#FFCB05")
        mAdapter!!.setShowHeader(showBuyAgain)
        mAdapter!!.setHeaderLayout(R.layout.rebuy_header_single_item, R.id.buyAgainBT, this)
        loadOrders(true)
    }

    var dataRangeBottomSheet: OrderFilterBottomSheet? = null
    var orderFilterBottomSheet: OrderFilterBottomSheet? = null

    /**
     * Parses a dd-MM-yyyy string in the device's default time zone and returns epoch seconds, not
     * milliseconds; text that fails to parse gives 0.
     */
    fun dateToMillis(d: String?): Long {
        val sdf: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        var millis: Long = 0
        try {
            val date = sdf.parse(d)
            date?.let {
                millis = it.time
                millis /= 1000
            }

        } catch (ignored: ParseException) {
        }
        return millis
    }

    /**
     * Reloads now when the fragment is visible; otherwise it flags the reload so onVisible runs it
     * later.
     */
    override fun notifyReload() {
        super.notifyReload()
        if (isFragmentVisible) {
            loadOrders(true)
        } else {
            super.isReloadRequired = true
        }
    }

    /**
     * Only an OK result for request code 139 is used, and both extras must be present, since -1 is
     * the default for a missing one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || requestCode != 139) {
            return
        }

        if (!isFragmentActive()) return

        if (data != null) {
            val count = data.getIntExtra("ratingCount", -1)
            val consignmentId = data.getLongExtra("consignmentId", -1L)

            if (count != -1 && consignmentId != -1L) {
                findByConsignmentIdAndSyncRating(consignmentId, count)
            }
        }
    }

    /**
     * Dismisses any progress dialog and ignores cancelled calls. It then picks a message by
     * exception type and drops any status filter. A retry button is given only for an order
     * request on an empty list; it calls loadOrders(false), which starts at offset 0 because the
     * list is empty.
     */
    override fun onApiFailure(screenTag: String?, tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, t: Throwable?) {
        super.onApiFailure(screenTag, tag, request, call, t)
        if (!isFragmentActive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        Log.e(TAG, t.toString())
        if (call!!.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }
        var errorMessage = getString(R.string.app_some_error)
        if (t is SocketTimeoutException || t is SocketException) {
            errorMessage = getString(R.string.internet_is_slow_or_server_not_responding)
        } else if (t is UnknownHostException || t is ConnectException) {
            errorMessage = getString(R.string.please_check_your_internet_connection)
        }
        // Taken before the status filter is dropped, which leaves the list itself unchanged.
        val initHasNoData = list.isEmpty()

        if (orderStatus.size > 0) {
            orderFilterAdapter!!.setStatusSelected(false)
            orderStatus.clear()
        }

        var callback: RetryCallback? = null
        if (request is MyOrdersRequest) {
            setLoading(false)
            mAdapter?.setShowProgress(binding.recyclerView, false, true)
            if (initHasNoData) {
                callback = object : RetryCallback() {
                    override fun onRetry() {
                        loadOrders(false)
                    }
                }
            }
        }
        showNoInternet(initHasNoData, errorMessage, callback)
    }

    /**
     * Handles every response type this fragment asks for. A service-status response shows a
     * force-update, maintenance or skippable-update dialog and skips the payload handling below.
     */
    override fun onApiResponse(tag: Any?, request: BaseApiRequest?, call: Call<BaseApiResponse>?, response: Response<BaseApiResponse>?) {
        if (!isFragmentActive()) return
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (response == null || response.body() == null) {
            Log.e(TAG, "Response is NULL")
            Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
            return
        }
        val baseApiResponse = response.body()
        if (baseApiResponse!!.isServiceStatus()) {
            if (baseApiResponse.isForceUpdate) {
                Methods.showForceUpdateDialog(requireActivity(), baseApiResponse.getMessage())
            } else if (baseApiResponse.isUnderMaintenance) {
                Methods.showMaintenanceDialog(requireActivity(), baseApiResponse.getMessage(), MyOrdersApiResponseFallback1())
            } else if (baseApiResponse.isSkippableUpdate) {
                Methods.showServiceUpdateDialog(requireActivity(), baseApiResponse.getMessage(), MyOrdersApiResponseFallback2())
            }
        } else if (baseApiResponse is NewOrdersListResponse && request is MyOrdersRequest) {
            processResponseData(baseApiResponse, request.start)
        } else if (baseApiResponse is SetRatingResponse) {

            // A rating success changes nothing here; only an API error is shown as a toast.
            when {
                baseApiResponse.isApiError() -> Toast.makeText(activity, baseApiResponse.message, Toast.LENGTH_SHORT).show()
            }
        } else if (baseApiResponse is OrderDetailsResponse) {
            // A details response with a payload opens the payment summary through the listener;
            // anything else shows a generic error toast.
            if (baseApiResponse.isApiSuccess && baseApiResponse.payload != null) {
                mListener?.onTapViewPaymentSummary("My Orders", baseApiResponse.payload!!)
            } else {
                Toast.makeText(activity, getString(R.string.app_some_error), Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Shows progress for the request type: a footer spinner for order pages, a blocking dialog for
     * rating and order details. A dialog is not started when one already exists.
     */
    override fun onApiStart(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive()) return
        when {
            request is MyOrdersRequest -> {
                mAdapter!!.setShowProgress(binding.recyclerView, true, true)
            }
            request is SetOrderRatingRequest -> {
                if (progressDialog != null) return
                progressDialog = Methods.setUpProgressDialog(requireActivity(), "Updating please wait...", false, null)
            }
            request is OrderDetailsRequest -> {
                if (progressDialog != null) return
                progressDialog = Methods.setUpProgressDialog(requireActivity(), getString(R.string.app_please_wait), true, null)
            }
        }
    }

    /**
     * Uses the parent fragment as listener when it implements InteractionListener, or the host
     * activity only when there is no parent. A parent that does not implement it throws even if
     * the activity does.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (parentFragment != null
                && parentFragment is InteractionListener) {
            parentFragment as InteractionListener?
        } else if (parentFragment == null
                && context is Activity
                && context is InteractionListener
        ) {
            context
        } else {
            throw RuntimeException((if (parentFragment == null
            ) context.toString()
            else "$parentFragment must implement InteractionListener"))
        }
    }

    /**
     * Reads the arguments written by newInstance. Sorting always starts at 1. The status filter
     * starts as 4 and 5 only when the source is "BOTTOM_BANNER" or contains "Arrived" or "arrived"
     * and the type is 1; every other case starts with no filter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isReloadRequired = requireArguments().getBoolean(ARG_PARAM0, false)
            mSource = requireArguments().getString(ARG_PARAM1)
            orderFragmentType = requireArguments().getInt(ARG_PARAM2)
            title = requireArguments().getString(ARG_PARAM3)
            showOldOrders = requireArguments().getBoolean(ARG_PARAM4, false)
            showBuyAgain = requireArguments().getBoolean(ARG_PARAM5, false)
            highlightedOrder = requireArguments().getString(ARG_HIGHLIGHTED_ORDER)
        }

        list = ArrayList<MyNewOrdersCard>()

        isFilterApplied = false

        if (mSource != null) {
            if (!(mSource.equals("BOTTOM_BANNER", ignoreCase = true) || mSource!!.contains("Arrived") || mSource!!.contains("arrived"))) {
                orderStatus.clear()
                sortingValue = 1
                filterData = null
            } else if (orderFragmentType == 1) {
                orderStatus.clear()
                orderStatus.add(4)
                orderStatus.add(5)
                sortingValue = 1
                filterData = FilterData(null, null, null, null, orderStatus)
            } else {
                orderStatus.clear()
                sortingValue = 1
                filterData = null
            }
        } else {
            orderStatus.clear()
            sortingValue = 1
            filterData = null
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_my_orders, container, false)
        this.binding = binding as FragmentMyOrdersBinding
        // Registration here is paired with unregistering in onDestroyView, so bus events are taken
        // only while a view exists.
        EventBus.getInstance().register(this)
        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getInstance().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that callbacks arriving after detach find no listener; the null checks on
        // mListener handle this.
        mListener = null
    }

    /**
     * Applies a date range picked in the sheet, keeping the current search and status, and reloads
     * from the first page.
     */
    override fun onFilterSelect(filterName: String, from: String, to: String) {
        EventBus.getInstance().post(MyOrderFiltersClevertapEvent("date_range_applied", filterName))

        isFilterApplied = true

        startDateStr = from
        endDateStr = to
        startDate = dateToMillis(from)
        endDate = dateToMillis(to)
        Log.d("TimeCheck", "$endDateStr $endDate")

        // Example: an end date of today parses to today's midnight, less than 86400 seconds ago,
        // so endDate becomes now and orders from later today are included; a future end date also
        // gives a negative gap and is set to now.
        val today = System.currentTimeMillis() / 1000L
        // Values are in seconds: an end date within the last day is moved up to now
        if (today - endDate <= 86400L) {
            endDate = today
        }

        // The search field is chosen by Methods.isSKOrderID on the current search text; with no
        // search it stays null.
        val searchBy = searchValue?.let { if (Methods.isSKOrderID(it)) "skOrderId" else "sellerName" }
        filterData = FilterData(startDate, endDate, searchBy, searchValue, if (orderStatus.isEmpty()) null else orderStatus)
        loadOrders(true)
        binding.timeFilterSelected.text = filterName
    }

    /**
     * Both the Buy Again call and its analytics event are skipped when no listener is attached.
     */
    override fun onHeaderItemTap() {
        if (mListener != null) {
            mListener!!.onTapBuyAgain()
            CleverTapEvent.Builder()
                    .createEvent(activity, "event_myorders")
                    .setAction("buy_again")
                    .setLabel("Buy Again")
                    .addCustomDimension("page_source", title)
                    .useCommonDimension().build().send()
        }
    }

    /**
     * Clears the loading state for order requests, hides the search bar and shows a no-internet
     * state whose retry reloads from the current offset.
     */
    override fun onInternetError(tag: Any?, request: BaseApiRequest?) {
        if (!isFragmentActive()) return
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
        }
        if (request is MyOrdersRequest) {
            setLoading(false)
            mAdapter?.setShowProgress(binding.recyclerView, false, true)
        }
        hideSearchAndFilters()
        showNoInternet(list.isEmpty(), getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
            override fun onRetry() {
                loadOrders(false)
            }
        })
    }

    override fun onInvisible() {
        Log.d(MyOrdersFragment::class.java.simpleName, "In Visible")
    }

    /**
     * Passes the tapped card and this fragment's type to the listener and logs the card's status
     * title, or an empty string when it has none.
     */
    override fun onOrderDetailsTap(orderItem: MyNewOrdersCard?) {
        if (orderItem == null) {
            return
        }
        if (mListener != null) {
            mListener!!.onOrderDetailsTap("My Orders", orderItem, orderFragmentType)
        }

        val statusInfo = orderItem.statusInfo

        CleverTapEvent.Builder()
                .createEvent(activity, "event_myorders")
                .setAction("order_details_click")
                .setLabel(orderItem.skOrderID)
                .addCustomDimension("page_source", title)
                .addCustomDimension("order_status", if (statusInfo != null) statusInfo.title else "", statusInfo != null)
                .useCommonDimension().build().send()
    }

    /**
     * Taps are not delivered while paused because the adapter's listener is removed; onResume sets
     * it again.
     */
    override fun onPause() {
        super.onPause()
        if (mAdapter != null) {
            mAdapter!!.listener = null
        }
    }

    /**
     * Sends the new rating to the server; the card itself is not changed here, and onApiResponse
     * shows only an error toast.
     */
    override fun onRatingUpdated(ordersCard: MyNewOrdersCard?, newRating: Int) {
        if (ordersCard == null) {
            return
        }
        Log.d(TAG, "Update Rating Api called")

        val request = SetOrderRatingRequest(ordersCard.consignmentID, newRating)
        ApiClient.getInstance()!!.setOrderRating(context, TAG, this, ordersCard, request)
        CleverTapEvent.Builder()
                .createEvent(activity, "event_myorders")
                .setAction("rating_click")
                .setLabel(ordersCard.skOrderID)
                .addCustomDimension("page_source", title)
                .useCommonDimension().build().send()
    }

    override fun onRatingView(ordersCard: MyNewOrdersCard?) {
        if (ordersCard == null) {
            return
        }
        // A card without ratingInfo opens the rating screen as editable.
        val isEditable: Boolean =
                if (ordersCard.ratingInfo != null) ordersCard.ratingInfo!!.isEditable else true
        openGetRatingScreen(ordersCard.sellerName, ordersCard.consignmentID, ordersCard.skOrderID, ordersCard.orderID, isEditable)
    }

    /**
     * Restores bar visibility on return: any cards show everything, a search hides only the
     * filters, a filter with no cards keeps the bar, and otherwise it is hidden.
     */
    override fun onResume() {
        super.onResume()
        if (mAdapter != null) {
            mAdapter!!.listener = this
        }
        if (list.size > 0) {
            showSearchAndFilters()
        } else {
            when {
                searchValue != null && searchValue!!.isNotEmpty() -> {
                    showSearchAndHideFilters()
                }
                filterData != null -> {
                    showSearchAndFilters()
                }
                else -> {
                    hideSearchAndFilters()
                }
            }
        }
    }

    /**
     * Skipped when the fragment has no activity or is not visible, so the sheet is never shown
     * over another screen.
     */
    override fun onShowConfirmationRequiredBottomSheet(info: CallConfirmationInfo?) {
        if (activity != null && isVisible) {
            CallConfirmationRequiredBottomSheet(info).show(requireActivity().supportFragmentManager, "CALL_REQUIRED")
        }
    }

    /**
     * Any sort change reloads from the first page before the analytics event is posted.
     */
    override fun onSortingOptionSelected(value: Int, name: String?) {
        sortingValue = value
        loadOrders(true)
        EventBus.getInstance().post(MyOrderFiltersClevertapEvent("sort_by_applied", name))
    }

    /**
     * Status is single-choice: the new value replaces any earlier ones, including the pair set in
     * onCreate.
     */
    override fun onStatusOptionSelected(value: Int, name: String?) {
        orderStatus.clear()
        orderStatus.add(value)
        isFilterApplied = true
        val searchBy = searchValue?.let {
            if (Methods.isSKOrderID(it)) "skOrderId" else "sellerName"
        }
        filterData = FilterData(startDate, endDate, searchBy, searchValue, if (orderStatus.isNotEmpty()) orderStatus else null)
        loadOrders(true)
        EventBus.getInstance().post(MyOrderFiltersClevertapEvent("status_applied", name))
    }

    override fun onTapBuyAgain() {
        if (mListener != null) {
            mListener!!.onTapBuyAgain()
        }
    }

    override fun onTapExpectedDeliveryInfo(orderItem: MyNewOrdersCard?) {
        if (orderItem == null) {
            return
        }
        CleverTapEvent.Builder()
                .createEvent(activity, "event_myorders")
                .setAction("info_click")
                .setLabel(orderItem.skOrderID)
                .addCustomDimension("page_source", title)
                .useCommonDimension().build().send()
    }

    /**
     * An NDR tap opens order details by order id with the NDR feedback flag set to true.
     */
    override fun onTapNdrInfo(ndrInfo: NdrInfo?) {
        if (ndrInfo != null) {
            if (mListener != null) {
                mListener!!.onOrderDetailsTap("My Orders", ndrInfo.orderId, true)
            }
        }
    }

    /**
     * Fetches full order details; onApiResponse then passes the payload to
     * onTapViewPaymentSummary.
     */
    override fun onTapPreDeliveryRefundStatus(orderItem: MyNewOrdersCard?) {
        val orderDetailsRequest = OrderDetailsRequest(orderItem!!.orderID)
        ApiClient.getInstance()!!.getOrderDetails(activity, TAG, this, orderDetailsRequest)
    }

    override fun onTapReturnStatus(orderItem: MyNewOrdersCard?) {
        if (orderItem == null) {
            return
        }
        // Cards without returnInfo are ignored, for both the listener call and analytics.
        val returnInfo = orderItem.returnInfo ?: return
        if (mListener != null) {
            mListener!!.onTapReturnStatus(orderItem.returnInfo)
        }

        CleverTapEvent.Builder()
                .createEvent(activity, "event_myorders")
                .setAction("return_click_" + returnInfo.title)
                .setLabel(orderItem.skOrderID)
                .addCustomDimension("page_source", title)
                .useCommonDimension().build().send()
    }

    override fun onTapShowOldOrders() {
        navigateToOldOrders()
    }

    override fun onTrackOrderTap(orderItem: MyNewOrdersCard?) {
        if (orderItem == null) {
            return
        }

        mListener?.onTrackOrderTap(orderItem)

        val statusInfo = orderItem.statusInfo

        CleverTapEvent.Builder()
                .createEvent(activity, "event_myorders")
                .setAction("track_order")
                .setLabel(orderItem.skOrderID)
                .addCustomDimension("page_source", title)
                .addCustomDimension("order_status", if (statusInfo != null) statusInfo.title else "", statusInfo != null)
                .useCommonDimension().build().send()
    }

    /**
     * Wires the refresh, search, filter and list views; the order adapter is created only on the
     * first call and reused after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.colorAccent),
                resources.getColor(R.color.white))

        // The spinner is hidden after 200 ms whatever the state of the load; progress then shows
        // through the adapter.
        binding.swipeRefresh.setOnRefreshListener {
            loadOrders(true)
            val handler = Handler()
            handler.postDelayed({
                binding.swipeRefresh.isRefreshing = false
            }, 200)
        }

        binding.dateRangeBtn.setOnClickListener {
            Methods.hideSoftKeyboard(requireActivity())
            // A second tap while the sheet is open is ignored, so two sheets are not stacked.
            if (dataRangeBottomSheet != null && dataRangeBottomSheet!!.isVisible) {
                return@setOnClickListener
            }
            // Passes the current sort, the first status value or 0 when none, the shown time label
            // and both date labels, so the sheet opens with current choices.
            dataRangeBottomSheet = OrderFilterBottomSheet.newInstance(FILTER_TYPE_DATE_RANGE, orderFragmentType,
                    sortingValue, if (orderStatus.isNotEmpty()) orderStatus[0] else 0,
                    binding.timeFilterSelected.text.toString(), startDateStr, endDateStr)
            dataRangeBottomSheet!!.show(childFragmentManager, "TAG")
        }

        binding.searchEt.setOnFocusChangeListener { v, hasFocus ->
            if (binding.searchEt.hasFocus()) {
                EventBus.getInstance().post(MyOrderFiltersClevertapEvent("search_tapped", null))
            }

        }

        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The close icon is visible only while the field has text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    binding.iconClose.visibility = View.VISIBLE
                } else {
                    binding.iconClose.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Clearing the text alone does not drop the search; clearAll resets it with all other
        // filters and reloads.
        binding.iconClose.setOnClickListener {
            binding.searchEt.setText(null)
            clearAll()
        }

        // On Done, non-empty text becomes the search, keeping current dates and status; empty text
        // only clears focus and hides the keyboard. Returning true consumes the action.
        binding.searchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.searchEt.text != null && binding.searchEt.text.toString().isNotEmpty()) {

                    searchValue = binding.searchEt.text.toString()
                    val searchBy = if (Methods.isSKOrderID(searchValue!!)) "skOrderId" else "sellerName"

                    EventBus.getInstance().post(MyOrderFiltersClevertapEvent("search_submit", searchValue))
                    filterData = FilterData(startDate, endDate, searchBy, searchValue, if (orderStatus.isEmpty()) null else orderStatus)
                    loadOrders(true)
                }
                binding.searchEt.clearFocus()
                binding.searchEt.hideKeyboard()
                return@setOnEditorActionListener true
            }
            false
        }

        val orderFilterLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.orderFilterRv.layoutManager = orderFilterLayoutManager
        // Each chip opens a bottom sheet of the tapped type with the current choices, unless that
        // sheet is already visible.
        orderFilterAdapter = OrderFilterAdapter(requireContext(), orderFragmentType, object : OrderFilterAdapter.OrderFilterOptionSelectedListener {
            override fun onOrderFilterItemSelected(value: Int) {
                Methods.hideSoftKeyboard(requireActivity())
                if (orderFilterBottomSheet != null && orderFilterBottomSheet!!.isVisible) {
                    return
                }
                orderFilterBottomSheet = OrderFilterBottomSheet.newInstance(value, orderFragmentType,
                        sortingValue, if (orderStatus.isNotEmpty()) orderStatus[0] else 0,
                        binding.timeFilterSelected.text.toString(), startDateStr, endDateStr)
                orderFilterBottomSheet!!.show(childFragmentManager, "TAG")
            }
        })
        binding.orderFilterRv.adapter = orderFilterAdapter
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // The adapter survives view recreation, so its header and messages are set only here on
        // first creation; wholesalers get a header with their own title and button text.
        if (mAdapter == null) {
            mAdapter = MyOrderItemAdapter(requireActivity(), list)
            mAdapter!!.setNoDataMessage("")
            mAdapter!!.setRetryCallback(getString(R.string.continue_shopping), object : RetryCallback() {
                override fun onRetry() {
                    if (mListener != null) {
                        mListener?.onTapContinueShopping()
                    }
                }
            })
            mAdapter!!.setShowHeader(showBuyAgain)
            if (BUser.isWholesaler()) {
                val title = getString(R.string.estimation_navigation_header_titled)
                val text = getString(R.string.estimation_navigation_cta_text)
                mAdapter!!.setHeaderLayout(R.layout.rebuy_header_single_item, R.id.buyAgainBT, title, text, this@MyOrdersFragment)
            } else {
                mAdapter!!.setHeaderLayout(R.layout.rebuy_header_single_item, R.id.buyAgainBT, this@MyOrdersFragment)
            }
        }
        binding.recyclerView.adapter = mAdapter
        // Example: with 20 cards, scrolling down until index 19 is visible (19 >= 20 - 1) while
        // not loading and with more data calls loadOrders() with start 20.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Requests the next page once the last loaded order is on screen
                if (dy > 0 && !isLoading && hasMoreData
                        && layoutManager.findLastVisibleItemPosition() >= countTotalOrder() - 1) {
                    loadOrders()
                }
            }
        })

    }

    /**
     * First visibility does the initial full load; later ones reload only when notifyReload or the
     * arguments asked for it, and otherwise refresh an already filled list.
     */
    override fun onVisible() {
        Log.d(MyOrdersFragment::class.java.simpleName, "Visible")
        if (once) {
            once = false
            loadOrders(true)
        } else if (isReloadRequired) {
            if (!once) {
                isReloadRequired = false
                loadOrders(true)
            }
        } else {
            if (!list.isEmpty()) {
                initOrUpdateAdapter()
            }
        }

    }

    /**
     * Bus event that reloads the whole list from the first page when the fragment is still active.
     */
    @Subscribe
    fun reloadOrderList(event: ReloadOrderListEvent?) {
        Log.d(TAG, "After order canceled")

        if (!isFragmentActive()) return

        loadOrders(true)
    }

    fun scrollToTop() {
        if (binding.recyclerView != null) {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Bus event that reloads the list after verification, so the verification shown with the first
     * page is fetched again.
     */
    @Subscribe
    fun userSessionUpdated(event: VerificationEvent?) {
        Log.d(TAG, "After Verification Submitted")

        if (!isFragmentActive()) return

        loadOrders(true)
    }

    /**
     * Implemented by the parent fragment or the host activity, as chosen in onAttach.
     */
    interface InteractionListener {
        fun onOrderDetailsTap(source: String?, orderId: Long, autoOpenNdrFeedback: Boolean)
        fun onTrackOrderTap(orderItem: MyNewOrdersCard?)
        fun onHandleVerification(verification: Verification?)
        fun onUpdateOrderCount(fragment: MyOrdersFragment?, requestType: Int, tabsCount: NewOrdersListResponse.TabsCount?)
        fun onOrderDetailsTap(source: String?, orderItem: MyNewOrdersCard?, tabType: Int)
        fun onTapContinueShopping()
        fun onTapBuyAgain()
        fun onTapReturnStatus(returnInfo: ReturnInfo?)
        fun onTapViewPaymentSummary(source: String?, orderItem: MyNewOrdersCard?)
        fun updateOldOrdersUI(oldOrdersCount: Int)
    }

    companion object {
        private val TAG = MyOrdersFragment::class.java.simpleName

        private const val ARG_PARAM0 = "param0"
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        private const val ARG_PARAM5 = "param5"
        private const val ARG_HIGHLIGHTED_ORDER = "highLightedOrder"

        /**
         * Type codes passed as the first argument of OrderFilterBottomSheet.newInstance; the date
         * button uses FILTER_TYPE_DATE_RANGE directly.
         */
        var FILTER_TYPE_DATE_RANGE = 0
        var FILTER_TYPE_SORT_BY = 1
        var FILTER_TYPE_ORDER_STATUS = 2

        /**
         * Stores every option in the arguments for onCreate to read back; the title is also set
         * directly on the new instance.
         */
        fun newInstance(reloadRequired: Boolean, source: String?,
                        reqType: Int, mTitle: String?, showOldOrders: Boolean, showBuyAgain: Boolean,
                        highLightedOrder: String?): MyOrdersFragment {
            val fragment = MyOrdersFragment()
            fragment.title = mTitle
            val bundle = Bundle()
            bundle.putBoolean(ARG_PARAM0, reloadRequired)
            bundle.putString(ARG_PARAM1, source)
            bundle.putInt(ARG_PARAM2, reqType)
            bundle.putString(ARG_PARAM3, mTitle)
            bundle.putBoolean(ARG_PARAM4, showOldOrders)
            bundle.putBoolean(ARG_PARAM5, showBuyAgain)
            bundle.putString(ARG_HIGHLIGHTED_ORDER, highLightedOrder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
