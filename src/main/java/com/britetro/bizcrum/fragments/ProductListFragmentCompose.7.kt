package com.britetro.bizcrum.fragments

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.tools.Methods
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Response

class ProductListFragmentCompose : BaseProductListFragment(),
    SkProductAdapter.InPageFilterListener,
    AutoLoadRecyclerView.LoadMoreListener,
    AdapterView.OnItemSelectedListener,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {


    private lateinit var binding: FragmentProductListComposeBinding

    var canCallProductListApi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            originalRequest = requireArguments().getParcelable("param3")
            appliedRequest = arguments?.getParcelable("param3")
            mainCategory = arguments?.getString("param4")
            subCategoryList = arguments?.getParcelableArrayList("param5")
            val extraParams: ExtraParams? = arguments?.getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
            extraParams?.let {
                // A sourceId of 0 means it was not supplied, so the default is kept.
                if(extraParams.sourceId != 0L){
                    sourceId = extraParams.sourceId

                }
                extraParams.segmentSource?.let {
                    if (extraParams.segmentSource != null && extraParams.segmentSource!!.isNotEmpty()) {
                        mSource = extraParams.segmentSource
                        mSourceTitle = extraParams.segmentSourceTitle
                    }
                }
                extraParams.segmentSourceLink?.let {
                    if (extraParams.segmentSourceLink != null && extraParams.segmentSourceLink!!.isNotEmpty()) {
                        mSourceLink = extraParams.segmentSourceLink
                    }
                }
                // An explicit appPageSource wins. Otherwise "HOME" is used when mSource contains
                // "//" or "Home". With the default empty mSource it stays null.
                if (extraParams.appPageSource != null && extraParams.appPageSource!!.isNotEmpty()) {
                    appPageSource = extraParams.appPageSource
                } else if (mSource != null) {
                    if (!mSource!!.contains("//")) {
                        if (mSource != null && mSource!!.contains("Home")) {
                            appPageSource = "HOME"
                        }
                    } else {
                        appPageSource = "HOME"
                    }
                }
                if (extraParams.searchMode != null && extraParams.searchMode!!.isNotEmpty()) {
                    searchMode = extraParams.searchMode
                }
                if (extraParams.title != null && extraParams.title!!.isNotEmpty()) {
                    extraTitle = extraParams.title
                }
                if (extraParams.subTitle != null && extraParams.subTitle!!.isNotEmpty()) {
                    extraSubtitle = extraParams.subTitle
                }
                if (extraParams.sellerType != null && extraParams.sellerType!!.isNotEmpty()) {
                    sellerType = extraParams.sellerType
                }
                extraParams.ctrInfo?.let {
                    ctrInfo = extraParams.ctrInfo
                }
            }

            if (!Methods.valid(title)) title = getString(R.string.fragment_product_list_title)
        }
        dialog = Dialog(requireContext())
        // Gives requests without a title a fallback: "Product Listing", or this.title when it is
        // set.
        if(originalRequest != null && originalRequest!!.title == null){
            var title = "Product Listing"
            if(this.title != null) title = this.title ?: ""
            originalRequest!!.title = title
        }
        // Clone of originalRequest, which keeps the untouched request for comparison or reset.
        if (originalRequest != null) request = originalRequest!!.makeClone()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The runnable runs on the main thread 300 ms later, after this method has returned and
        // binding is assigned.
        Handler(Looper.getMainLooper()).postDelayed({
            openShopListingPage()
        }, 300)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_product_list_compose,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        Log.d(TAG, "On Destroy Called")
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onDetach() {
        super.onDetach()
        // Drops the host listener so the detached host is not called back or kept reachable.
        mListener = null
    }


    fun onFailure(call: Call<*>, t: Throwable) {
        // Non-cancelled failures are recorded even when the fragment is no longer active; the UI
        // updates below run only while it is active.
        if (!call.isCanceled) super.recordNonFatal(TAG, call, t)
        if (!isFragmentActive()) return
        isLoading = false
        Log.e(TAG, t.toString(), t)

        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }

        var message = getString(R.string.app_some_error)
        // Timeouts and socket errors read as a slow network, and unresolved hosts or refused
        // connections as no connection. Anything else gets the generic message.
        if (t is SocketTimeoutException || t is SocketException)
            message = getString(R.string.internet_is_slow_or_server_not_responding)
        else if (t is UnknownHostException || t is ConnectException)
            message = getString(R.string.please_check_your_internet_connection)

        var source: String? = null
        if (call.request().tag() is RequestTag) {
            val requestTag = call.request().tag() as RequestTag
            source = requestTag.source
        }
        var isEmpty = variantList?.isEmpty()
        var retryCallback: RetryCallback? = null
        var showSnackBar = true
        // The request tag's source picks the recovery. A failed product page offers a retry, while
        // a failed filter load shows no snackbar and just clears its loading flag.
        if (source == "loadProductList") {
            // This file attaches the spinner listener only after a product-list call finishes, by
            // response or failure, so spinner selections made before that start no reload.
            binding.categorySpinner.onItemSelectedListener = this
            retryCallback = object : RetryCallback {
                override fun onRetry() {
                    load(false)
                }
            }
        }else if(source == "loadProductFilter"){
            showSnackBar = false
            isLoadingFilter = false
            isEmpty = false
        }

        if (showSnackBar) {
            showNoInternet(
                isEmpty == true,
                message,
                retryCallback
            )
        }
    }

    override fun onFilterSelected(selectedPillsFilter: GenericFilter?) {
        oldTotalProds = totalProds
        val selectedFilterName = selectedPillsFilter?.name
        var selectedFilter: GenericFilter? = null
        // Names are compared ignoring case and the last match wins. If nothing matches, the pill's
        // own filter is used. filterList must be non-null here.
        for(filter in filterList!!){
            if (filter?.name != null && filter?.name.equals(selectedFilterName, ignoreCase = true)) {
                selectedFilter = filter
            }
        }
        if (selectedFilter == null) selectedFilter = selectedPillsFilter
        // Unlike the loop above, this match is case-sensitive. A null name falls to the generic
        // pills view, and "Sort By" opens with no preselected filter.
        when(selectedFilterName ?: "na"){
             "Sort By" ->{
                 showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, totalProds, null, FilterDialog.FILTER_SOURCE_EXPOSED)
             }
            "Price" ->{
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PRICE, totalProds, selectedFilter, FilterDialog.FILTER_SOURCE_EXPOSED)
            }
            else ->{
                showFilterBottomSheet(FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER, totalProds, selectedFilter, FilterDialog.FILTER_SOURCE_EXPOSED)
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        Log.d(TAG, "Item Selected at Position:" + position)

        val selectedObject = parent.selectedItem

        if (selectedObject is BaseItem) {
            // Selections are ignored while a page is loading. Otherwise the item's targetRequest
            // JSON replaces the current listing, and a parse error is only logged.
            if (!isLoading) {
                try {
                    val baseItem = selectedObject

                    val productListRequest = Gson().fromJson(
                        baseItem.targetRequest,
                        ProductListRequest::class.java
                    )
                    if (productListRequest != null) {
                        originalRequest = productListRequest
                        // The working request is a clone, so later changes to it leave
                        // originalRequest as it was.
                        request = productListRequest.makeClone()
                        variantList?.clear()
                        adapter?.clearList()
                        adapter?.notifyDataSetChanged()
                        load(true)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.toString())
                }

            }
        }

    }



    override fun onLoadMore(tag: Any?) {
        Log.d(TAG, "OnLoad More Called")
        checkAndLoad()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing.
    }


    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause Called")
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        // Only when the fragment is inactive are the lists cleared and a reload requested under
        // this class's simple name.
        if (!isFragmentActive()) {
            if (variantList != null && adapter != null) {
                variantList!!.clear()
                adapter!!.clearList()
            }
            requestReloadByTag(ProductListFragmentCompose::class.java.simpleName)
        }
    }


    override fun onRecyclerScrollStateChanged(scrollState: Int, tag: Any?) {
        // 1 and 2 are RecyclerView's dragging and settling states; any scroll movement closes an
        // open dialog.
        if (scrollState == 1 || scrollState == 2) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    fun onResponse(call: Call<*>, response: Response<*>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            binding.recyclerViewProgress?.visibility = View.INVISIBLE
            if(response.body() is ProductListResponse) {
                if (variantList != null && variantList!!.isEmpty()) {
                    showNoVariantFoundError()
                } else {
                    Toast.makeText(requireContext(), "No more products found.", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        // Every non-null body is expected to be a BaseApiResponse, and the cast throws otherwise.
        // The active check comes after it.
        val brz = response.body() as BaseApiResponse
        if (!isFragmentActive()) return
        //Disable the blocking view if active
        if (binding.blockingView != null && binding.blockingView!!.visibility == View.VISIBLE) {
            binding.blockingView?.visibility = View.GONE
        }
        if (brz is ProductListResponse) {
            isLoading = false
            binding.categorySpinner?.onItemSelectedListener = this
            var reloadFilters = false
            // Only a RequestTag on the request can ask for filters to be reloaded; untagged or
            // differently tagged calls never reload them.
            val requestTag: RequestTag? = if (call.request().tag() is RequestTag) call.request().tag() as RequestTag? else null
            if (requestTag != null && requestTag.filtersReloadRequired) reloadFilters = true
           // True only when the page returned at least one product; a null or empty payload marks
           // the end of the list, so no further page is requested.
           canCallProductListApi = !(brz.payload == null || brz.payload?.isEmpty() == true)
            processResponseData(brz, reloadFilters)
            binding.recyclerViewProgress?.visibility = View.INVISIBLE
        }else if(brz is FilterListResponse){
            isLoadingFilter = false
            val (filters, total) = brz
            brz.component3()
            // The filter strip and totalProds change only when filters come back; with an empty
            // list the strip is hidden and the listener below still gets the previous total.
            if(filters?.isNotEmpty() == true) {
                binding.filterLLayout.visibility = View.VISIBLE
                totalProds = total
                populateFilters(filters)
            }else{
                binding.filterLLayout.visibility = View.GONE
            }
            binding.shimmerFilter.stopShimmer()
            binding.shimmerFilter.visibility = View.GONE
            updateFilterUI()
            filterListUpdateListener?.onNewListLoaded(totalProds)
        }
    }

    private var searchMode: String? =
        ""

    // MARK: - Objects
    private var originalRequest: ProductListRequest? = null

    private var request: ProductListRequest? = null

    private var appliedRequest: ProductListRequest? = null
    private var subCategoryList: List<BaseItem?>? =
        null

    private var isLoading = false
    private var isLoadingFilter = false

    private var mListener: InteractionListener? = null

    // MARK: - Attributes
    private var mainCategory: String? = null
    private var sellerType: String? = null
    private var mSource: String? = ""
    private var mSourceTitle: String? = ""

    private var mSourceLink: String? = ""
    private var totalProds: String = ""
    private var oldTotalProds: String = ""

    private var extraTitle: String? = ""
    private var extraSubtitle: String? = ""

    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var appPageSource: String? = null
    private var sourceId: Long = 0

    companion object {
        // Static Members
        @JvmField
        val TAG: String = ProductListFragmentCompose::class.java.simpleName
    }
}
