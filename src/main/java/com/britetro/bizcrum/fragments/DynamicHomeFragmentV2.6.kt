package com.britetro.bizcrum.fragments

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.segment.analytics.Properties
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class DynamicHomeFragmentV2 : BaseProductListFragment(), ManualResumable,
    View.OnClickListener, MasterHomeAdapter.Callback,
    TapListener<Any?>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener, SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener, MasterHomeAdapter.ProductListCallback {

    override fun onApplyInPageFilter(genericFilter: GenericFilter?, filterSource: String?) {
        onApplyFilter(genericFilter, true, genericFilter?.getName(), filterSource, false)
    }

    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun highlightView(highlightViewData: HighlightViewData)
        fun navigateToSearch(source: String?, query: String?)
        fun onContinueShopping()
        fun destroyUpdateInfo()
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun onPageScrolled(yDirection: Int)
        fun onSearchVoiceButtonTap()
        fun onFragmentViewCreated()
        fun handleAddToCollection(variant: SkVariant?, position: Int)
    }

    internal var mAdapter: MasterHomeAdapter? = null
    internal var darkStoreId: Long? = null
    internal var isLoading = false
    private var request: ProductListRequest? = null
    private var entityName: String? = null
    private var scrollToLastPositionRequired = false

    private var shouldScrollRvToBottom = false
    private var categorySwitchCoolingPeriod = false
    internal var mListener: InteractionListener? = null
    internal var viewModel: HomeDashboardViewModel? = null
    private var filterDialog: FilterDialog? = null
    private var shouldCallFilterApiWithPlp = false

    private val SOURCE_NAME = ""

    internal var list: ArrayList<HomeContainer> = ArrayList()
    internal lateinit var binding: FragmentDynamicHomeBinding
    private var skipConatinerIdsList: ArrayList<String>? = null
    private var originalRequest: ProductListRequest? = null
    private var wasPriceFilterApplied = false
    private var appliedPriceFilter: GenericFilter? = null

    fun onApplyFilter(_genericFilter: GenericFilter?, isApplyButtonClicked: Boolean, selectedFilter: String?, filterSource: String?, isFromPillsV2: Boolean) {
        Log.d("DynamicHomeFragmentV2", "onApplyFilter")
        // Nothing is applied until a base request exists, filters are loaded and the fragment is
        // attached; a filter passed in unchanged is ignored.
        if (originalRequest == null) {
            return
        }
        if (filterList == null || filterList!!.isEmpty() || context == null) {
            return
        }

        if (_genericFilter != null && !_genericFilter.isChanged()) {
            return
        }

        if (isApplyButtonClicked) {
            viewModel?.resetPlpReachedEndCounter(entityName)
            // Blocks category switching for 500 ms after an explicit apply; the Handler posts back
            // on the thread that created it.
            categorySwitchCoolingPeriod = true
            Handler().postDelayed({ categorySwitchCoolingPeriod = false }, 500)
        }
        scrollToLastPositionRequired = true
        shouldCallFilterApiWithPlp = isApplyButtonClicked
        shouldScrollRvToBottom = isApplyButtonClicked
        var filterProperties = ArrayList<Any?>()

        // With the filter dialog open and no connection, the dialog shows the offline state and
        // the method stops before a new request is fetched, although the scroll flags above are
        // already set.
        filterDialog?.let {
            if (it.isVisible) {
                if (!Methods.isInternetConnected(requireContext())) {
                    it.showNoInternetIssue()
                    return
                } else {
                    it.removeNoInternetIssue()
                }
            }
        }

        request = viewModel?.getNextApplicableRequest(entityName, isApplyButtonClicked) //fetch request which is applicable for current entity

        mAdapter?.setFilterApplied(true)


        // Only the first applied price filter is remembered; later price filters applied with the
        // button do not replace appliedPriceFilter.
        if (isApplyButtonClicked && _genericFilter != null && _genericFilter.isPriceFilter && !wasPriceFilterApplied) {
            wasPriceFilterApplied = true
            appliedPriceFilter = _genericFilter
        }
        if (selectedFilter != null) {
            request?.setSelectedFilter(selectedFilter)
        }
        var instance = SelectedSuperCategory.getInstance();
        // The global super-category filter is added only when the request has none, so a
        // super-category already set on the request wins.
        if (instance != null && request?.hasSuperCategoryFilter() == false) {
            request?.addOrUpdateFilter(instance.superCategoryFilter)
        };
        val slugValueMap = HashMap<String?, ArrayList<Any?>>()
        filterList?.let { list ->
            for (i in 0 until list.size) {
                var filter = list[i]
                if (filter != null) {
                    filter = filter.deepCloneSelectedFilters()
                    // After a price slider has been applied once, every later pass swaps the price
                    // entry in filterList for a full clone of that first applied price filter, so
                    // its range survives later edits to other filters.
                    if (filter != null && filter.isPriceFilter && wasPriceFilterApplied) {
                        filter = appliedPriceFilter?.deepCloneAllFilters()
                    }
                    if (!isFromPillsV2) {
                        if (filter?.tags != null) {
                            val tags = ArrayList<Any?>()
                            filter.tags?.let { tagList ->
                                for (j in 0 until tagList.size) {
                                    val tag = tagList[j]
                                    if (tag != null && !filter.isPriceFilter) {
                                        // For non-price filters, slugValueMap records every tag
                                        // value, not just the selected ones, so the logged label
                                        // lists each filter's full tag set.
                                        tags.add(tag.value) // add all and not selected as well, if this filter is not price filter
                                    } else if (tag != null && filter.isPriceFilter && wasPriceFilterApplied) {
                                        tags.add(tag.value)  // If this filter is price filter and the user has applied the price slider, add all of its tags
                                    }
                                }
                            }
                            slugValueMap[filter.name] = tags
                            request?.addOrUpdateFilter(filter)
                        } else if (filter != null && filter.tags == null) {
                            if (filter.applyFilterWithoutTag && filter.isChanged) {
                                filter.tags = ArrayList()
                                slugValueMap[filter.name] = ArrayList()
                                request?.addOrUpdateFilter(filter)
                            } else {
                                slugValueMap.remove(filter.name)
                                if (request?.appliedFilters != null && request?.appliedFilters?.contains(
                                        filter
                                    ) == true
                                ) {
                                    request?.removeFilter(filter)
                                }
                            }
                        }
                    } else {
                        // Pills V2 adds each filter to the request as it is, without filling
                        // slugValueMap.
                        request?.addOrUpdateFilter(filter)
                    }
                }
            }
        }

        // The filter that triggered this call is merged last, so its selected tags overwrite
        // whatever the loop stored under the same name.
        _genericFilter?.let {
            var filter = _genericFilter.deepCloneSelectedFilters()
            filter?.let {
                slugValueMap.remove(filter.name)
            }
            if (filter?.tags != null && !slugValueMap.containsKey(filter.name)) {
                val tags = ArrayList<Any?>()
                filter.tags?.let { gf ->
                    for (i in gf.indices) {
                        val s = gf[i]
                        // Unlike the loop above, only selected tags are kept here, and each one
                        // adds a type/value entry to the Segment "Filter Applied" payload.
                        if (s != null && (s.isSelected)) tags.add(s.value)
                        if (s != null && (s.isSelected)) {
                            var properties = Properties()
                            properties.put("type", filter?.name)
                            properties.put("value", s?.value)
                            filterProperties.add(properties)
                        }
                    }
                }
                slugValueMap[filter.name] = tags
                filter.let { it -> request?.addOrUpdateFilter(it) }
            } else if (filter != null && filter.tags == null) {
                if (filter.applyFilterWithoutTag && filter.isChanged) {
                    filter.tags = ArrayList()
                    slugValueMap[filter.name] = ArrayList()
                    request?.addOrUpdateFilter(filter)
                } else {
                    slugValueMap.remove(filter.name)
                    if (request?.appliedFilters != null && request?.appliedFilters?.contains(
                            filter
                        ) == true
                    ) {
                        request?.removeFilter(filter)
                    }
                }
            }
        }
        // isLoading is set before the list is cleared and filters reload, so paging does not fire
        // against the emptied list.
        isLoading = true
        if (isApplyButtonClicked) {
            variantList?.clear()
            mAdapter?.notifyDataSetChanged()
        }
        checkAndLoadFilters(isApplyButtonClicked)

        if (isApplyButtonClicked) {//if apply filter is clicked
            val eventSource = "none"
            var productList: ArrayList<*>? = null
            val plpFilterPosition = viewModel?.getPlpFilterPosition(entityName ?: eventSource) ?: -1
            productList = viewModel?.mapOfProductLists?.get(entityName) as ArrayList<*>?
            if (plpFilterPosition >= 1) {
                list.subList(plpFilterPosition, list.size).clear()
                viewModel?.loadingContainer?.let { list.add(it) }
                mAdapter?.notifyItemRangeRemoved(plpFilterPosition, productList?.size ?: plpFilterPosition)
            } else {
                list.clear()
                viewModel?.loadingContainer?.let { list.add(it) }
                mAdapter?.notifyDataSetChanged()
            }
            viewModel?.clearPLPListingAndOldFilterAndApplyNewFilter(entityName ?: eventSource)
            loadPlp()
            if (originalRequest?.hasValidQuery() == true) {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_apply")
                    .setLabel(slugValueMap.toString())
                    .addCustomDimension("page_source", pageSource)
                    .addCustomDimension("filter_source", filterSource)
                    .addCustomDimension("dark_store_seller_id", darkStoreId)
                    .useCommonDimension()
                    .build()
                    .send()
            } else {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_apply")
                    .setLabel(slugValueMap.toString())
                    .addCustomDimension("page_source", pageSource)
                    .addCustomDimension("filter_source", filterSource)
                    .addCustomDimension("dark_store_seller_id", darkStoreId)
                    .useCommonDimension()
                    .build()
                    .send()
            }

            var p = com.segment.analytics.Properties()
            p.put("filter", filterProperties)
            p.put("source", filterSource)
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", p, true)
        }
        // The scroll waits for the view lifecycle scope so the cleared list is laid out first;
        // with no view model it falls back to position 0.
        viewLifecycleOwner.lifecycleScope.launch {
            val plpFilterPosition = viewModel?.getPlpFilterPosition(getEntityName() ?: "none") ?: 0
            binding.recyclerView.scrollToPosition(plpFilterPosition)
            viewModel?.notifyFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement InteractionListener; attaching to any other host throws
        // at once.
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
        Log.d("DynamicHomeFragmentV2", "On Attach called")
        // This fragment is registered with the EventBus on every attach.
        val eventBus = EventBus.getInstance()
        eventBus?.register(this)
    }


    override fun onCancelContainer(source: String?, homeContainer: HomeContainer?) {
        if (homeContainer == null) return
        val index =
            viewModel?.matchAndRemoveAHomeContainer(context, this.entityName, 102, SOURCE_NAME, homeContainer) ?: -1
        // A negative index means no matching container was found, so no removal is announced to
        // the adapter.
        if (index >= 0) {
            mAdapter?.notifyItemRemoved(index)
        }

        // A container id is saved only once; if skipConatinerIdsList is null, nothing is added and
        // the saved skip list is left unchanged.
        if (containsSkipId(homeContainer.id.toString())) {
            return
        }
        skipConatinerIdsList?.add(homeContainer.id.toString())
        Methods.saveSkipIds(activity, skipConatinerIdsList)
        refilterAndUpdateList()
    }
}
