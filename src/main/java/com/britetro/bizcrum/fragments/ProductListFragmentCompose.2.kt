package com.britetro.bizcrum.fragments

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductListFragmentCompose:
    BaseProductListFragment(),
    SkProductAdapter.InPageFilterListener,
    AutoLoadRecyclerView.LoadMoreListener,
    AdapterView.OnItemSelectedListener,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    val TAG=ProductListFragmentCompose::class.java.simpleName
    private var sellerType:String?=null
    private var isLoading:Boolean=false
    var canCallProductListApi:Boolean=false
    private var request: ProductListRequest? = null
    private lateinit var binding: FragmentProductListComposeBinding
    private var filterCount: Int = 0
    private var isLoadingFilter = false
    private var mListener: InteractionListener? = null
    private var isFilterRequired: Boolean = false
    private var oldFilterList: ArrayList<GenericFilter>? = null
    private var filterDialog: FilterDialog? = null
    private var productCount: String? = null

    private fun load(reloadFilters: Boolean) {
        // The flag is cleared before any request is built, so a second call returns early until
        // the flag is set true again.
        if (!canCallProductListApi) return
        canCallProductListApi = false
        isLoading = true
        Log.d(TAG, "Loading Api called")
        binding.recyclerViewProgress?.visibility = View.VISIBLE
        // The spinner listener is detached for the load; attachCategorySpinnerListener sets it
        // back.
        binding.categorySpinner?.onItemSelectedListener = null
        if (request == null) {
            request = ProductListRequest()
        }
        // Paging offset is the number of variants already loaded. With 40 shown, the next page
        // starts at 40. A null list starts at 0.
        request?.start = variantList?.size ?: 0
        ctrInfo?.let { request?.setCtrInfo(it) }
        if (filterList?.isEmpty() == true) {
            isFilterRequired = true
        }
        // Filters are requested only with the first page. An empty filter list and 0 loaded
        // variants gives true; 20 loaded variants gives false.
        request?.setGetFilter(isFilterRequired && variantList?.size == 0)
        request?.categoryAgnostic = true

        // add super category filter to the request if it exists
        val superCategory: SelectedSuperCategory? = SelectedSuperCategory.getInstance()
        if (superCategory != null) {
            // The request is reused across pages, so the super category filter is added only if it
            // is not already there, which avoids duplicates.
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCategory.superCategoryFilter)
            }
        }
        // This is counted after the super category filter is added, so that filter is included in
        // the count.
        filterCount = request?.appliedFiltersCount ?: 0

        // add location filters if geo location is available
        val preferredGeoLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
        // Without a valid location, city and state keep whatever the reused request already held.
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            request?.city = preferredGeoLocation.city
            request?.state = preferredGeoLocation.state
        }
        val config =
            listApiConfig
        // With no list config, the retry action continues shopping instead of reloading, and the
        // progress indicator is hidden.
        if (config == null) {
            showNoData(false, "Api not configured, Retry", object : RetryCallback {
                override fun onRetry() {
                    if (mListener != null) {
                        mListener?.onContinueShopping()
                    }
                }
            })
            binding.recyclerViewProgress?.visibility = View.INVISIBLE
            return
        }
        val url: String = "https://api.catalog.example/g/ba/" + config.path


        val call = ApiClient.getApiInterface()?.loadAllProductsV6(
            sellerType,
            "webp",
            url,
            request
        )

        if (call == null) return

        // The request is labelled through its tag only when the tag is a RequestTag. Any other tag
        // is left untouched.
        if (call.request()
                .tag() is RequestTag) {
            (call.request()
                .tag() as RequestTag?)?.source = "loadProductList"
            (call.request()
                .tag() as RequestTag?)?.requestInfo = request.toString()
            (call.request()
                .tag() as RequestTag?)?.filtersReloadRequired = reloadFilters
        }
        // Both outcomes go to the fragment's own handlers, which also receive the filter call's
        // results.
        call.enqueue(object : Callback<ProductListResponse> {
            override fun onResponse(
                call: Call<ProductListResponse>,
                response: Response<ProductListResponse>
            ) {
                this@ProductListFragmentCompose.onResponse(call, response)
            }

            override fun onFailure(call: Call<ProductListResponse>, t: Throwable) {
                this@ProductListFragmentCompose.onFailure(call, t)
            }
        })
        firePageScrollGTMEvent()
    }
    private fun loadFilters() {
        Log.d(TAG, "Filters Loading Api called")
        // The shimmer starts before the guards, so it shows even when this call returns early.
        binding.shimmerFilter.visibility = View.VISIBLE
        binding.shimmerFilter.startShimmer()
        if (isLoadingFilter) return
        // Filters are built from the request that load creates, so nothing is sent before load has
        // run once.
        if (request == null) {
            return
        }
        request?.categoryAgnostic = true

        // add super category filter to the request if it exists
        val superCategory: SelectedSuperCategory? = SelectedSuperCategory.getInstance()
        if (superCategory != null) {
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCategory.superCategoryFilter)
            }
        }

        // add location filters if geo location is available
        val preferredGeoLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
        if (preferredGeoLocation != null) {
            if (preferredGeoLocation.isValidGeoLocation) {
                request?.city = preferredGeoLocation.city
                request?.state = preferredGeoLocation.state
            }
        }
        val config =
            filtersApiConfig
        if (filterDialog != null) {
            filterDialog?.hideProgressLayout()
        }
        if (config != null) {
            // Unlike the product list URL, the filters URL has no "ba/" segment.
            val filtersUrl: String = "https://api.catalog.example/g/" + config.path

            val call = ApiClient.getApiInterface()?.loadProductFiltersV6(sellerType, filtersUrl , request)

            if (call == null) return

            if (call.request()
                    .tag() is RequestTag && null != call.request()
                    .tag()
            ) {
                (call.request()
                    .tag() as RequestTag?)?.source = "loadProductFilter"
                (call.request()
                    .tag() as RequestTag?)?.requestInfo = call.request()
                    .tag()
                    .toString()
            }
            // This is set only once a call exists, so the earlier returns leave later calls free
            // to proceed.
            isLoadingFilter = true
            call.enqueue(object : Callback<FilterListResponse> {

                override fun onResponse(
                    call: Call<FilterListResponse>,
                    response: Response<FilterListResponse>
                ) {
                    this@ProductListFragmentCompose.onResponse(call, response)
                }

                override fun onFailure(call: Call<FilterListResponse>, t: Throwable) {
                    this@ProductListFragmentCompose.onFailure(call, t)
                }

            })
        } else {
            Log.e(TAG, "Filters Api not configured")
        }
    }

    private fun buildToolbarOptions(fragment: ProductListFragmentCompose) {
        val builder: BaseHomeActivity.ToolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(fragment.title).setShowTruck(true).setShowBottomNavigation(false)
            .setShowSearch(true).setShowWishlist(true).setShowCall(false).setShowSamplingTag(false)
            .setShowShare(true)
        // The subtitle is the product count string, which may be null.
        builder.setSubtitle(fragment.productCount)
        fragment.applyToolbarOptions(builder)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreViewClick(view: View?) {
    }

    private fun attachCategorySpinnerListener(fragment: ProductListFragmentCompose) {
        fragment.binding.categorySpinner.onItemSelectedListener = fragment
    }

    private fun populateFilters(_filterList: List<GenericFilter?>?) {
        // A null list leaves the current filters untouched, while an empty list clears them.
        if (_filterList == null) return
        if (null != binding.filterLLayout) binding.filterLLayout.visibility = View.VISIBLE
        oldFilterList?.clear()
        if (filterList != null && filterList?.isNotEmpty() == true) {
            // The previous filters are copied out before filterList is cleared below.
            oldFilterList?.addAll(filterList!!)
        }
        filterList?.clear()
        val inlineFiltersList: MutableList<GenericFilter> = ArrayList()
        for (filter in _filterList) {
            if (filter == null) continue
            // Only filters that are shown and named are kept.
            if (filter.show && filter.name != null) {
                filterList?.add(filter)
                if (filter.inline != null) {
                    // Inline filters need more than one tag to be collected.
                    if (filter.inline!! && filter.tags != null) {
                        if ((filter.tags?.size ?: 0) > 1) {
                            inlineFiltersList.add(filter)
                        }
                    }
                }
                // the cluster flag is read but has no effect here
                if (null != filter.isCluster) {
                    filter.isCluster?.toInt()
                }
            }
        }
        if (inlineFiltersList.size > 1) {
            inlineFiltersList.sortBy { it.name }
        }
        updateFilterUI()
    }


    /**
     * onContinueShopping also serves as the retry action when the list API has no config.
     */
    interface InteractionListener {
        fun onContinueShopping()
        fun navigateToProductDetails(
            extraParams: ExtraParams?,
            id: Long,
            productScore: Double,
            prodPosition: Int
        )
    }
}
