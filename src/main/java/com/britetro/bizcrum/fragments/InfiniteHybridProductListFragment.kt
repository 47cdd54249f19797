/*
 * Shows a product listing screen that mixes injected home containers with an endlessly paged
 * product list, under a collapsible header and with a filter bottom sheet. onCreate reads the
 * request from the arguments and keeps two copies: originalRequest stays as given, and request is
 * a working clone that filters change. onCreateView builds the adapter over the shared list and
 * registers observers that refill that list from the view model. From then on, the scroll listener
 * drives paging through loadPlp and checkAndLoad. Filter actions from the dialog or from pills go
 * through onApplyFilter or onClearFilter, which rebuild the request, trim the list and reload it.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.AddToCollectionResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.chat.conversation.ConversationsUiState
import com.britetro.bizcrum.chat.conversation.ConversationsViewModel
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentInfiniteHybridProductListBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.PriceCategoryUnlockedEvent
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SellerInfoV2
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.JsonElementConverter
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.isValidColor
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.px
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.util.showItOnlyIf
import com.britetro.bizcrum.viewmodels.InfiniteHybridPLPViewModel
import com.britetro.bizcrum.viewmodels.MasterHomeVM
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment for the listing screen. It is also the adapter's tap and container callback, and the
 * host activity must implement InteractionListener, which onAttach enforces.
 */
@AndroidEntryPoint(ProductListDynamicConfigurationFragment::class)
class InfiniteHybridProductListFragment : Hilt_InfiniteHybridProductListFragment(), ManualResumable, TapListener<Any>,
    MasterHomeAdapter.Callback {

    /**
     * Full clone of the first price filter applied since the last clear. While
     * wasPriceFilterApplied is true, onApplyFilter sends this clone in place of the price filter
     * from filterList, so the chosen range survives later changes to other filters.
     */
    private var appliedPriceFilter: GenericFilter? = null
    private lateinit var binding: FragmentInfiniteHybridProductListBinding
    private var boldTypeFace: Typeface? = null
    /**
     * True for 500 ms after a filter apply or clear. While it is set, the scroll listener skips
     * its load-more step, so a scroll caused by the list being rebuilt does not start a second
     * page load.
     */
    private var categorySwitchCoolingPeriod: Boolean = false
    private lateinit var conversationsViewModel: ConversationsViewModel
    private var extraParams: ExtraParams? = null
    private var filterDialog: FilterDialog? = null
    /**
     * Filter definitions for the current category. Observers and the close handler clear and
     * refill this list in place, so FilterDialog, which is given this list in
     * showFilterBottomSheet, sees the updated entries.
     */
    private var filterList: ArrayList<GenericFilter>? = null
    /**
     * Taken from the open dialog when it is shown. While set, product counts from the filter
     * response go to the dialog; it is set to null on apply, close and reset, after which counts
     * are stored in totalProds instead.
     */
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var isLoading: Boolean = false
    /**
     * Read from the request's header data in onCreate and passed to the adapter in onCreateView.
     */
    private var isPageLocked: Boolean = false
    private var isSortByFilter: Boolean = false
    var mAdapter: MasterHomeAdapter? = null
    private lateinit var mLayoutManager: LinearLayoutManager

    var mListener: InteractionListener? = null
    private var oldTotalProds: String? = null
    /**
     * Request as passed in the arguments. Filters never change it; onClearFilter clones it again
     * to start over. loadPlp and onClearFilter fall back to the view model's stored copy when it
     * is null.
     */
    private var originalRequest: ProductListRequest? = null
    private var regularTypeFace: Typeface? = null
    /**
     * Working request that filters, paging start, location and super category are applied to
     * before each product list call. It is replaced outright in onApplyFilter (from the view
     * model) and in onClearFilter (a fresh clone).
     */
    private var request: ProductListRequest? = null
    private var scrollToLastPositionRequired: Boolean = false
    private var sellerInfo: SellerInfoV2? = null
    private var shouldScrollRvToBottom: Boolean = false
    private var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null
    /**
     * Set by the adapter's toBeHighLightedView callback. When a price-locked product is tapped,
     * the list scrolls back to toBeHighlightedViewPosition and this view is handed to the host for
     * highlighting.
     */
    private var toBeHighlightedView: HighlightViewData? = null
    private var toBeHighlightedViewPosition: Int = 0
    /**
     * Product count from the last filter response that arrived while no dialog listener was set;
     * the previous value moves to oldTotalProds.
     */
    private var totalProds: String? = null
    private lateinit var viewModel: InfiniteHybridPLPViewModel

    private var wasPriceFilterApplied: Boolean = false
    /**
     * Once the scroll-to-top button has been pressed, this stays true and showItOnlyIf keeps the
     * button hidden from then on.
     */
    private var wasScrollToTOpPressed: Boolean = false

    /**
     * Log tag, replaced in onCreate by the fragmentTag argument and also passed into
     * HighlightViewData.
     */
    private var TAG: String = "InfiniteHybridProductListFragment"
    private var categoryType: CATEGORY_TYPE = CATEGORY_TYPE.REGULAR
    /**
     * Rows shown by the adapter, which is built over this list in onCreateView. Every change edits
     * it in place and then notifies mAdapter, so it is cleared and refilled rather than
     * reassigned.
     */
    private var list: ArrayList<HomeContainer> = ArrayList()
    /**
     * When true, the next product page load also reloads the filters. loadPlp recomputes it on
     * entry, and onApplyFilter and onClearFilter also set it.
     */
    private var shouldCallFilterApiWithPlp: Boolean = true
    /**
     * Lazy, so requireContext() only runs on first use, which happens during a highlight callback
     * after the fragment is attached. Uses the literal package name when the application context
     * is not available.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(
            requireContext(),
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            Context.MODE_PRIVATE
        )
    }
    /**
     * While true, an upward scroll that ends does not collapse the header. onCategorySwitched sets
     * it back to true.
     */
    var isFirstLoading: Boolean = true
    private var move: Int = 5

    /**
     * Decides whether the floating scroll-to-top button shows, based on the last visible row and
     * the number of regular home containers (negative sizes count as 0). Below row 10 it is always
     * hidden. Above 3 + size it is shown unless already visible or already pressed. Below size it
     * is hidden, and between those bounds nothing changes. For example, with 20 containers, row 15
     * hides it, row 22 leaves it as it is, and row 24 shows it.
     */
    private fun handleScrollToTopVisibility(lastVisiblePosition: Int) {
        if (lastVisiblePosition < 10) {
            binding.scrollToTopLl.hideIt()
            return
        }
        val isScrollToTopVisible = binding.scrollToTopLl.visibility == View.VISIBLE
        val dataListSize = (viewModel.getHomeResponseListSize(CATEGORY_TYPE.REGULAR) ?: 0).coerceAtLeast(0)
        if (lastVisiblePosition > 3 + dataListSize && !isScrollToTopVisible) {
            binding.scrollToTopLl.showItOnlyIf(!wasScrollToTOpPressed)
            // Layout params are rebuilt each time the button appears: a 70.px square pinned to the
            // bottom-right corner with a 20.px margin on the right and bottom.
            val layoutParams = FrameLayout.LayoutParams(70.px, 70.px).apply {
                this.gravity = Gravity.BOTTOM or Gravity.RIGHT
                setMargins(0, 0, 20.px, 20.px)
            }
            binding.scrollToTopLl.layoutParams = layoutParams
            binding.scrollToTopLl.setOnClickListener {
                wasScrollToTOpPressed = true
                binding.scrollToTopLl.hideIt()
                val params = CATEGORY_TYPE.REGULAR
                // The target is the first row after the home containers and the injected
                // containers. For example, 5 home containers and 3 injectable ones scroll to row
                // 8. The header is expanded first by resetting the motion progress to 0.
                val rowNumber = (viewModel.getHomeResponseListSize(params) ?: 0).coerceAtLeast(0) +
                        viewModel.getInjectableListSize(params)
                binding.motionLl.progress = 0f
                binding.infiniteRv.smoothScrollToPosition(rowNumber)
                viewLifecycleOwner.lifecycleScope.launch { delay(500) }
            }
        } else if (lastVisiblePosition < dataListSize) {
            binding.scrollToTopLl.hideIt()
        }
    }


    /**
     * Creates the sticky header decorator once per view and attaches it to the RecyclerView with
     * the adapter as both its data source and its header provider. It dereferences mAdapter with
     * !!, so it must run after the adapter is created. onDestroyView sets the field to null so the
     * next view gets a new decorator.
     */
    private fun initStickyItemDecorator() {
        if (stickyHeaderItemDecorator == null) {
            // attach View Decorator
            stickyHeaderItemDecorator = StickyHeaderItemDecorator().apply {
                this.attachRecyclerView(mAdapter!!, binding.infiniteRv, mAdapter!!)
            }
        }
    }


    /**
     * Opens a tapped product through the host. A variant whose target is set and is not
     * "product-details" (case ignored) goes to the generic onItemTap. A variant with an empty
     * target or a "product-details" target goes to navigateToProductDetails with its id, score and
     * the given 1-based position. Does nothing when the variant or the listener is null.
     */
    private fun launchProDetails(variant: SkVariant?, prodPosition: Int) {
        if (variant == null) return

        mListener?.let { listener ->
            val params = ExtraParams()
            params.title = title
            params.source = "product-listing"
            params.internalUtm = internalUtm
            params.appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
            params.segmentSourceTitle = title
            if (!variant.target.isNullOrEmpty() && !variant.target.equals(
                    "product-details",
                    ignoreCase = true
                )
            ) {
                listener.onItemTap(params, variant)
            } else {
                listener.navigateToProductDetails(
                    params,
                    variant.id,
                    variant.productScore,
                    prodPosition
                )
            }
        }
    }

    /**
     * Puts the adapter's filter row into its loading state, then asks the view model for the
     * current category's filters built from the working request. The view model answers through
     * the filter LiveData that onCategorySwitched observes.
     */
    private fun loadFilters(applied: Boolean) {
        Log.d(TAG, "Filters Loading Api called")
        mAdapter?.setFilterLoading(true)
        request ?: return
        viewModel.loadFilters(applied, categoryType.name, request!!, null)
    }

    /**
     * Opens the filter bottom sheet, reusing a single FilterDialog instance. It returns early
     * while that dialog is being removed, is visible or is already added, so repeated taps cannot
     * show it twice. The dialog gets the shared filterList, the request as a string, the
     * preselected pill filter and the product count, and its listener routes every action back
     * into this fragment.
     */
    private fun showFilterBottomSheet(
        viewType: FilterDialog.FILTER_VIEW_TYPE,
        @DrawableRes icon: Int,
        totalProds: String,
        selectedPillsFilter: GenericFilter?,
        filterSource: String
    ) {
        if (filterDialog == null) {
            filterDialog = FilterDialog()
        }
        if (filterDialog != null) {
            if (filterDialog?.isRemoving == true) return
            if (filterDialog?.isVisible == true) return
        }
        if (filterDialog?.isAdded == true) return
        filterDialog?.setGenericFilterList(filterList)
        filterDialog?.viewType = viewType
        filterDialog?.setRequest(request.toString())
        filterDialog?.setSelectedPillsFilter(selectedPillsFilter)
        filterDialog?.setTotalProducts(totalProds)
        filterListUpdateListener = filterDialog?.filterListUpdateListener
        filterDialog?.setDialogActionListener(object : FilterDialog.FilterDialogActionListener {
            // Called for intermediate selections as well as for the final Apply.
            // filterListUpdateListener is kept until Apply, so count updates from reloaded filters
            // keep reaching the dialog while the user is still choosing.
            override fun onApplyGenericFilter(
                genericFilter: GenericFilter?,
                isApplyButtonClicked: Boolean,
                selectedFilter: String?,
                isSortByFilterSelected: Boolean
            ) {
                if (isApplyButtonClicked) {
                    filterListUpdateListener = null
                }
                isSortByFilter = isSortByFilterSelected
                onApplyFilter(genericFilter, isApplyButtonClicked, selectedFilter, filterSource, false)
            }

            // On close, the filter list is restored from the view model's last applied filter
            // response, which drops unapplied selections. The 10-pixel smooth scroll runs the
            // scroll listeners once the list has changed.
            override fun onCloseFilterDialog(genericFilter: GenericFilter?) {
                if (genericFilter != null) {
                    genericFilter.mark = false
                    viewModel.updatePlpFilterWithAppliedFilter(categoryType.name)
                    if (!viewModel.getAppliedPlpFilterResponseForEntity(categoryType.name)?.payload.isNullOrEmpty()) {
                        getFilterList()?.clear()
                        getFilterList()?.addAll(
                            viewModel.getAppliedPlpFilterResponseForEntity(categoryType.name)?.payload!!
                        )
                        binding.infiniteRv.smoothScrollBy(0, 10)
                    }
                    updateFilterUIOnCloseOrReset()
                }
                filterListUpdateListener = null
            }

            override fun onResetGenericFilter() {
                filterListUpdateListener = null
                onClearFilter()
            }
        })
        filterDialog?.show(requireActivity().supportFragmentManager, "BottomSheetFilter")
    }

    private fun updateFilterUIOnCloseOrReset() {}

    /**
     * Loads the home structure when online. When offline it shows the no-internet state
     * (full-screen when the home screen is empty), and its retry calls loadHomeStructure directly
     * without checking connectivity again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            loadHomeStructure()
        } else {
            showNoInternet(
                viewModel.isHomeScreenEmpty(categoryType.name),
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        loadHomeStructure()
                    }
                })
        }
    }

    /**
     * Same connectivity gate for filters, except that retry calls this method again, so
     * connectivity is checked on every retry.
     */
    fun checkAndLoadFilters(applied: Boolean) {
        if (Methods.isInternetConnected(context)) {
            loadFilters(applied)
        } else {
            showNoInternet(false,
                getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoadFilters(applied)
                    }
                })
        }
    }

    /**
     * Builds the entity home request from the working request, using 0 for missing entity or group
     * category ids. The result arrives through the home response observer set in
     * onCategorySwitched.
     */
    fun loadHomeStructure() {
        val entityHomeRequest = EntityHomeRequest()
        entityHomeRequest.entityId = request?.getEntityId() ?: 0L
        entityHomeRequest.groupCatId = request?.getGroupCatId() ?: 0L
        entityHomeRequest.pageType = request?.getPageType()
        viewModel.loadEntityHomeStructure(categoryType.name, entityHomeRequest, context, request)
    }

    fun getCategorySwitchCoolingPeriod(): Boolean {
        return this.categorySwitchCoolingPeriod
    }

    protected fun getFilterList(): ArrayList<GenericFilter>? {
        return this.filterList
    }

    fun getMove(): Int {
        return this.move
    }

    fun getShouldCallFilterApiWithPlp(): Boolean {
        return this.shouldCallFilterApiWithPlp
    }

    fun getStickyHeaderItemDecorator(): StickyHeaderItemDecorator? {
        return this.stickyHeaderItemDecorator
    }

    fun getWasScrollToTOpPressed(): Boolean {
        return this.wasScrollToTOpPressed
    }

    fun isLoading(): Boolean {
        return this.isLoading
    }

    /**
     * Requests the next product page. Filters are reloaded with it only on the first page, meaning
     * the REGULAR start is 0 or missing and the list has not come back empty. Without an
     * originalRequest, even after trying the view model's stored copy, no page is requested.
     */
    fun loadPlp() {
        shouldCallFilterApiWithPlp =
            (viewModel.plpStartList[CATEGORY_TYPE.REGULAR.name] ?: 0) == 0 && viewModel.hasProductListReturnedEmpty[CATEGORY_TYPE.REGULAR.name] != true
        if (shouldCallFilterApiWithPlp) {
            checkAndLoadFilters(true)
        }

        if (originalRequest == null) {
            originalRequest = viewModel.mapOfFilterOriginalRequest?.get(categoryType.name)
            request = viewModel.mapOfFilterAppliedRequest?.get(categoryType.name)
        }
        if (originalRequest == null) return
        if (request == null) {
            request = originalRequest?.makeClone()
        }
        // The paging start always comes from the view model, so the request object carries no
        // paging state of its own across calls.
        request?.let {
            it.start = viewModel.getPlpStartValue(categoryType.name)
            it.setCategoryAgnostic(true)
        }
        // A valid preferred location overrides the request's city and state on every page load.
        PreferredGeoLocation.getInstance()?.let { preferredGeoLocation ->
            if (preferredGeoLocation.isValidGeoLocation) {
                request?.city = preferredGeoLocation.city
                request?.state = preferredGeoLocation.state
            }
        }

        // Search text is the title and subtitle joined by a space. With title "Shoes" and no
        // subtitle it is "Shoes " with a trailing space.
        val searchQuery = "${title} ${getSubtitle() ?: ""}"
        viewModel.loadProductList(context, categoryType.name, searchQuery, request)
    }

    /**
     * Applies a filter change: either an intermediate selection or, when isApplyButtonClicked is
     * true, a final apply that rebuilds the list. Filters go into a new request from the view
     * model, are recorded in filterMap for analytics, and on a final apply the product rows are
     * swapped for a loading row and the first page is reloaded. When isFromPillsV2 is true, only
     * genericFilter is applied and the loop over filterList is skipped.
     */
    fun onApplyFilter(genericFilter: GenericFilter?, isApplyButtonClicked: Boolean, selectedFilter: String?, filterSource: String?, isFromPillsV2: Boolean) {
        Log.d(TAG, "onApplyFilter")
        // Nothing happens without an original request, with an empty filter list, while detached,
        // or when the given filter reports no change.
        if (this.originalRequest == null) return
        if (filterList.isNullOrEmpty() || context == null) return

        if (genericFilter != null && !genericFilter.isChanged) return

        // Final apply: paging is reset, scroll-driven loads are blocked for 500 ms, and after the
        // same delay the list jumps to the row just past the containers. The coroutine is tied to
        // the view lifecycle, so it is cancelled if the view is destroyed first.
        if (isApplyButtonClicked) {
            viewModel.resetPlpReachedEndCounter(CATEGORY_TYPE.REGULAR.name)
            categorySwitchCoolingPeriod = true
            Handler().postDelayed({
                categorySwitchCoolingPeriod = false
            }, 500)
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                binding.infiniteRv.scrollToPosition(viewModel.getContainerListSize(categoryType.name))
                viewModel.notifyFragment()
            }

        }

        scrollToLastPositionRequired = true
        shouldCallFilterApiWithPlp = isApplyButtonClicked
        shouldScrollRvToBottom = isApplyButtonClicked

        // With the dialog open and no connection, the error is shown inside the dialog and the
        // method returns before the request is touched.
        if (filterDialog != null && filterDialog!!.isVisible) {
            if (!Methods.isInternetConnected(requireContext())) {
                filterDialog!!.showNoInternetIssue()
                return
            } else {
                filterDialog!!.removeNoInternetIssue()
            }
        }
        // From here on, filter changes are applied to a request supplied by the view model for
        // this kind of apply, not to the previous working request.
        request = viewModel.getNextApplicableRequest(CATEGORY_TYPE.REGULAR.name, isApplyButtonClicked)
        mAdapter?.setFilterApplied(true)

        // Track first time price filter selection
        if (isApplyButtonClicked && genericFilter != null && (genericFilter.isPriceFilter() && !wasPriceFilterApplied)) {
            wasPriceFilterApplied = true
            appliedPriceFilter = genericFilter
        }

        if (selectedFilter != null) {
            request?.setSelectedFilter(selectedFilter)
        }
        val selectedSuperCategory = SelectedSuperCategory.getInstance()
        if (selectedSuperCategory != null && request?.hasSuperCategoryFilter() == false) {
            request?.addOrUpdateFilter(selectedSuperCategory.superCategoryFilter)
        }

        // filterMap maps each filter name to its selected tag values and becomes the CleverTap
        // label; list holds one {type, value} map per selected tag of genericFilter and goes to
        // Segment.
        val filterMap: MutableMap<String?, Any?> = HashMap<String?, Any?>()
        val list: MutableList<MutableMap<String, Any?>?> = ArrayList<MutableMap<String, Any?>?>()
        if (filterList != null) {
            for (i in filterList!!.indices) {
                val filter: GenericFilter? = filterList!!.get(i).deepCloneSelectedFilters()

                // If this is a price filter and we've previously applied one, use the applied filter
                val filterToUse = if (filter != null && filter.isPriceFilter() && wasPriceFilterApplied) {
                    appliedPriceFilter?.deepCloneAllFilters()
                } else {
                    filter
                }
                if (!isFromPillsV2) {
                    if (filterToUse?.tags != null) {
                        val tags: MutableList<String?> = ArrayList<String?>()
                        for (j in filterToUse.tags!!.indices) {
                            // Tag values from non-price filters are always collected. Price tags
                            // are collected only after a price filter has been applied, so before
                            // that a price filter is still added to the request, but with an empty
                            // value list in filterMap.
                            if (filterToUse.tags!![j] != null && !filterToUse.isPriceFilter()) {
                                tags.add(filterToUse.tags!![j]!!.value)
                            } else if (filterToUse.tags!![j] != null && filterToUse.isPriceFilter() && wasPriceFilterApplied) {
                                tags.add(filterToUse.tags!![j]!!.value)
                            }
                        }
                        if (filterToUse.tags == null) {
                            filterToUse.tags = ArrayList()
                        }
                        filterMap[filterToUse.name] = tags
                        request?.addOrUpdateFilter(filterToUse)

                    } else if (filterToUse != null) {
                        // Skip filters that still carry tags
                        if (!filterToUse.tags.isNullOrEmpty()) {
                            continue
                        } else if (filterToUse.applyFilterWithoutTag && filterToUse.isChanged) {
                            // Handle checkbox-type filters (no tags but have applyFilterWithoutTag=true)
                            filterToUse.tags = ArrayList()
                            filterMap[filterToUse.name] = ArrayList<String>()
                            request?.addOrUpdateFilter(filterToUse)
                        } else { // Nothing selected - remove from request and map
                            // A tagless filter that is not a changed checkbox-type filter is taken
                            // out of both filterMap and the request's applied filters, matched by
                            // name.
                            filterMap.remove(filterToUse.name)
                            val filtertoBeRemoved =
                                request?.getAppliedFilters()?.find { it -> it?.name == filterToUse.name }
                            filtertoBeRemoved?.let { it1 ->
                                request?.removeFilter(
                                    it1
                                )
                            }
                        }
                    }
                }
            }
        }

        // The filter the user just acted on overrides whatever the loop recorded for its name, and
        // only its selected tags count. For example, a "Brand" filter with A selected and B not
        // selected gives filterMap["Brand"] = ["A"] and one list entry {type: Brand, value: A}.
        if (genericFilter != null) {
            val selectedFilter: GenericFilter? = genericFilter.deepCloneSelectedFilters()
            if (selectedFilter != null) {
                filterMap.remove(selectedFilter.name)
            }
            if (selectedFilter?.tags != null && !filterMap.containsKey(selectedFilter.name)) {
                val tags: MutableList<String?> = ArrayList<String?>()
                for (j in selectedFilter.tags!!.indices) {
                    if (selectedFilter.tags!![j] != null && selectedFilter.tags!![j]!!
                            .isSelected
                    ) tags.add(selectedFilter.tags!![j]!!.value)
                    if (selectedFilter.tags!![j] != null && selectedFilter.tags!![j]!!
                            .isSelected
                    ) {
                        val filterMap2: MutableMap<String, Any?> = Properties()
                        filterMap2.put("type", selectedFilter.name)
                        filterMap2.put("value", selectedFilter.tags!![j]!!.value)
                        list.add(filterMap2)
                    }
                }
                if (selectedFilter.tags == null) {
                    selectedFilter.tags = ArrayList()
                }
                filterMap[selectedFilter.name] = tags
                request?.addOrUpdateFilter(selectedFilter)
            } else if (selectedFilter != null && selectedFilter.tags == null) {
                // Filters without tags
                if (selectedFilter.applyFilterWithoutTag && selectedFilter.isChanged) {
                    // Add the selected filter to request
                    selectedFilter.tags = ArrayList()
                    filterMap[selectedFilter.name] = ArrayList<String>()
                    request?.addOrUpdateFilter(selectedFilter)
                } else {
                    filterMap.remove(selectedFilter.name)
                    val filtertoBeRemoved =
                        request?.getAppliedFilters()?.find { it -> it?.name == selectedFilter.name }
                    filtertoBeRemoved?.let { it1 ->
                        request?.removeFilter(
                            it1
                        )
                    }
                }
            }
        }
        // Filters are reloaded on every call, intermediate or final, so the dialog's counts follow
        // each selection.
        isLoading = true
        if (isApplyButtonClicked) {
            mAdapter?.notifyDataSetChanged()

        }
        checkAndLoadFilters(isApplyButtonClicked)
        // On a final apply, the adapter rows from the filter row (type 607) onward are dropped and a
        // single loading row takes their place. For example, with 30 rows and the filter row at
        // 12, rows 12 to 29 are removed and the loading row becomes row 12, leaving 13 rows. With
        // a position below 1, the whole list is replaced by the loading row.
        if (isApplyButtonClicked) {
                val filterIndex=this.list.indexOfFirst { it.type == 607 }
                val filterlistSize=(viewModel.mapOfProductLists[CATEGORY_TYPE.REGULAR.name] as ArrayList<*>?)?.size
                if(filterIndex>=1){
                        this.list.subList(filterIndex,this.list.size).clear()
                        val loadingContainer=viewModel.loadingContainer
                        this.list.add(loadingContainer)
                        mAdapter?.notifyItemRangeRemoved(filterIndex,filterlistSize?:0+filterIndex)
                }
                else{
                    this.list.clear()
                    this.list.add(viewModel.loadingContainer)
                    mAdapter?.notifyDataSetChanged()

                }
                // After the rows are trimmed, the view model drops the old listing and applies the
                // new filter, and loadPlp then fetches the first page into the loading row's
                // place.
                viewModel.clearPLPListingAndOldFilterAndApplyNewFilter(CATEGORY_TYPE.REGULAR.name,true)
                loadPlp()
            if(originalRequest?.hasValidQuery()==true) {
                // The label is filterMap rendered with toString, for example {Brand=[A]}.
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_apply")
                    .setLabel(filterMap.toString())
                    .addCustomDimension("page_source", pageSource)
                    .addCustomDimension("filter_source", filterSource)
                    .useCommonDimension()
                    .build()
                    .send()
            }
            else{
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_apply")
                    .setLabel(filterMap.toString())
                    .addCustomDimension("page_source", pageSource)
                    .addCustomDimension("filter_source", filterSource)
                    .useCommonDimension()
                    .build()
                    .send()
            }
            // Segment receives the per-tag list built from genericFilter together with the filter
            // source.
            val bundle = Properties()
            bundle.put("filter", list)
            bundle.put("source", filterSource)
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", bundle, true)
        }
       // Runs on every call, final or not: after 500 ms the list scrolls to the filter position
       // the view model reports.
       viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            binding.infiniteRv.scrollToPosition(viewModel.getPlpFilterPosition())
        }
    }

    /**
     * The host must implement InteractionListener, otherwise a RuntimeException is thrown.
     * Registering with the event bus is what delivers PriceCategoryUnlockedEvent to
     * priceCategoryUnlocked.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            mListener = context
            Log.d(TAG, "On Attach called")
            EventBus.getInstance()?.register(this)
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }
    }

    override fun onCancelContainer(source: String?, homeContainer: HomeContainer?) {
    }

    /**
     * Points the screen at a category: it resets the header and loading state, registers observers
     * for that category's home rows, adapter refresh requests and filter responses, and refreshes
     * filterList. Observers are tied to the view lifecycle and only deliver once it has started,
     * which during onCreateView is after the adapter exists. Each call registers a new set of
     * observers.
     */
    fun onCategorySwitched(category: CATEGORY_TYPE) {
        viewModel.setSelectedEntity(category.name)
        binding.emptyScreenPb.showItOnlyIf(list.isEmpty())
        binding.motionLl.progress = 0f
        isFirstLoading = true
        stickyHeaderItemDecorator?.refreshHeader()
        categoryType = category
        // A non-empty response replaces every row; a null or empty one is ignored, so the current
        // rows stay.
        viewModel.getHomeResponseObserver(categoryType.name)?.observe(viewLifecycleOwner) { resp ->
            if (!resp.isNullOrEmpty()) {
                binding.emptyScreenPb.hideIt()
                binding.infiniteRv.scrollBy(0, 0)
                list.clear()
                list.addAll(resp)
                mAdapter?.notifyDataSetChanged()
            }
        }
        // The flag is reset to false after each refresh, so one request from the view model causes
        // exactly one full refresh.
        viewModel.notifyAdapterItemUpdate.observe(viewLifecycleOwner) { notify ->
            if (notify == true) {
                mAdapter?.notifyDataSetChanged()
                viewModel.notifyAdapterItemUpdate.value = false
            }
        }

        // A list that already has entries is refilled from the cached filter response for the new
        // category. If that response has no entries, the list is left empty and a filter reload is
        // requested with the next page.
        if (filterList?.isNotEmpty() == true) {
            filterList?.clear()
            if (viewModel.getPlpFilterResponseForEntity(categoryType.name)?.value != null && viewModel.getPlpFilterResponseForEntity(
                    categoryType.name
                )?.value?.payload?.isNotEmpty() == true
            ) {
                filterList?.addAll(
                    viewModel.getPlpFilterResponseForEntity(categoryType.name)?.value?.payload!!
                )
            } else {
                shouldCallFilterApiWithPlp = true
            }
        }

        // From here on filterList is never null, which onApplyFilter and onClearFilter rely on.
        if (filterList == null) {
            filterList = ArrayList()
        }

        val existingFilterObserver =
            viewModel.getPlpFilterResponseForEntity(categoryType.name)
        if (existingFilterObserver != null) {
            existingFilterObserver.observe(viewLifecycleOwner) { response: FilterListResponse? ->
                if (response == null) return@observe
                // An API error reaches the open dialog as its count text "No products found", and
                // the filter list is left unchanged.
                if (response.isApiError()) {
                    filterListUpdateListener?.onNewListLoaded("No products found")
                    return@observe
                }

                // A non-empty payload replaces filterList in place and is saved in the view model
                // as the original filter list for this category.
                if (response.payload?.isNotEmpty() == true) {
                    getFilterList()?.clear()
                    getFilterList()?.addAll(response.payload?:ArrayList())
                    getStickyHeaderItemDecorator()?.refreshHeader()
                    viewModel.updateOriginalFilterList(
                        categoryType.name,
                        ArrayList(response.payload?:ArrayList()),
                        false
                    )
                    if (getFilterList().isNullOrEmpty()) {
                        setShouldCallFilterApiWithPlp(true)
                    }
                }

                if (filterListUpdateListener != null) {
                    filterListUpdateListener?.onNewListLoaded(response.totalProductCount)
                } else {
                    oldTotalProds = totalProds
                    totalProds = response.totalProductCount
                }
            }
        }
    }

    /**
     * Removes all filters and reloads the listing with a fresh clone of originalRequest. It does
     * nothing when filterList is null or empty. Rows from the filter row onward are swapped for a
     * loading row, the same way as on a final apply in onApplyFilter.
     */
    fun onClearFilter() {
        Log.d(TAG, "onClearFilter")
        if (originalRequest == null) {
            originalRequest = viewModel.mapOfFilterOriginalRequest?.get(CATEGORY_TYPE.REGULAR.name)
        }
        val filterList = filterList ?: return
        if (filterList.isNotEmpty()) {
            categorySwitchCoolingPeriod = true
            Handler().postDelayed({
                categorySwitchCoolingPeriod = false
            }, 500)
            scrollToLastPositionRequired = false


            val filterIndex=list.indexOfFirst { it.type == 607 }
            val filterlistSize=(viewModel.mapOfProductLists[CATEGORY_TYPE.REGULAR.name] as ArrayList<*>?)?.size

            if(filterIndex>=1){
                list.subList(filterIndex,list.size).clear()
                val loadingContainer=viewModel.loadingContainer
                list.add(loadingContainer)
                mAdapter?.notifyItemRangeRemoved(filterIndex,filterlistSize?:0+filterIndex)
            }
            else{
                list.clear()
                list.add(viewModel.loadingContainer)
                mAdapter?.notifyDataSetChanged()

            }
            // Same view model reset as on apply, with false passed as the second argument.
            viewModel.clearPLPListingAndOldFilterAndApplyNewFilter(CATEGORY_TYPE.REGULAR.name,false)
            request = null
            wasPriceFilterApplied = false // Reset flag when clearing filters
            shouldCallFilterApiWithPlp = true
            shouldScrollRvToBottom=true

            // A new clone means no filter from earlier applies carries over. Only the selected
            // super category, if there is one, is added back.
            request = originalRequest?.makeClone()
            val selectedSuperCategory = SelectedSuperCategory.getInstance()
            if (selectedSuperCategory != null && request?.hasSuperCategoryFilter() == false) {
                request?.addOrUpdateFilter(selectedSuperCategory.superCategoryFilter)
            }

            isLoading = true
            mAdapter?.setFilterApplied(false)
            mAdapter?.notifyDataSetChanged()
            checkAndLoadFilters(true)

            loadPlp()
            if(originalRequest?.hasValidQuery()==true) {
            CleverTapEvent.Builder()
                .createEvent(activity, "event_filter")
                .setAction("filter_clear")
                .setLabel("clear_all")
                .useCommonDimension()
                .build()
                .send()
            }
            else{
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_clear")
                    .setLabel("clear_all")
                    .useCommonDimension()
                    .build()
                    .send()
            }
            // After 500 ms the list scrolls two rows past the container count, for example to row
            // 8 with 6 containers. notifyFragment runs now and again after the scroll.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                binding.infiniteRv.scrollToPosition(viewModel.getContainerListSize(categoryType.name)+2)
                viewModel.notifyFragment()
            }
            viewModel.notifyFragment()
        }
    }

    /**
     * Reads the arguments and sets up the view models before any view exists, so onCreateView can
     * rely on viewModel and the requests.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationsViewModel = ViewModelProvider(this).get(ConversationsViewModel::class.java)
        conversationsViewModel.initialize("plp")

        boldTypeFace = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold)
        regularTypeFace = ResourcesCompat.getFont(requireContext(), R.font.poppins_regular)

        // Android 13 (API 33) and later use the typed getParcelable, older versions the untyped
        // one. The working request is cloned so that filters never change originalRequest.
        arguments?.let {
            originalRequest =
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                    ARG_REQUEST,
                    ProductListRequest::class.java
                ) else it.getParcelable(
                    ARG_REQUEST
                )
            request = originalRequest?.makeClone()
            sellerInfo =
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                    ARG_SELLER_INFO,
                    SellerInfoV2::class.java
                ) else it.getParcelable(
                    ARG_SELLER_INFO
                )
            TAG = it.getString(ARG_TAG, "InfiniteHybridProductListFragment")
            extraParams =
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable(
                    ARG_EXTRA_PARAMS,
                    ExtraParams::class.java
                ) else it.getParcelable(ARG_EXTRA_PARAMS)
        }

        // The view model is scoped to this fragment and starts with the working request; ctrInfo
        // is copied in for product list analytics.
        viewModel = ViewModelProvider(this)[InfiniteHybridPLPViewModel::class.java]
        viewModel.setPlpRequest(request)
        viewModel.infinitePlpCtrInfo = ctrInfo
        isPageLocked = request?.getHeaderData()?.isLocked == true
        // The screen type is set only when the request has a page type, and it depends on whether
        // the page is locked.
        if (!request?.getPageType().isNullOrEmpty()) {
            request?.setScreenType(
                request?.getValidScreenType(request?.getPageType(), isPageLocked))
        }
        // The seller type defaults to "BRAND_AGGREGATOR" when the extra params do not carry one.
        val sellerType = extraParams?.sellerType ?: "BRAND_AGGREGATOR"
        viewModel.sellerType = sellerType


    }

    /**
     * Builds the view, starts the injectable container fetch, wires the adapter, header and scroll
     * listener, and returns the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_infinite_hybrid_product_list,
            container,
            false
        )
        binding.scrollToTopLl.hideIt()

        // Each signal from the view model scrolls the list by one pixel, which runs the onScrolled
        // listeners again.
        viewModel.fragmentScrollerObserver.observe(viewLifecycleOwner) {
            binding.infiniteRv.scrollBy(0, 1)
        }

            // The container fetch falls back to page type "GROUP_CAT" and group category id 39
            // when the request has no page type or no positive id.
            var pageType: String =  "GROUP_CAT"
            if (!request?.getPageType().isNullOrEmpty()) {
                pageType = request?.getPageType() ?: "GROUP_CAT"
            }

            var groupCatId: Long? = 39L
            if (request?.getGroupCatId() != null && request?.getGroupCatId()!! > 0) {
                groupCatId = request?.getGroupCatId()
            }
            viewModel.fetchInjectableContainers(
                context,
                pageType,
                groupCatId,
                null,
                categoryType,
                request
            )

            val options = BaseHomeActivity.ToolbarOptionBuilder()
            options.setTitle("")
                .setShowToolbar(false)
                .setIsLightTheme(viewModel.getHeaderData()?.lightTheme == true)
            applyToolbarOptions(options)


        // The screen always starts on the REGULAR category.
        viewModel.setSelectedEntity(CATEGORY_TYPE.REGULAR.name)
        onCategorySwitched(CATEGORY_TYPE.REGULAR)

        binding.motionLl.setOnClickListener {}
        // With RM details and a valid peerJid, the tap opens chat through the host, with the
        // details serialized to JSON as the item's targetRequest; otherwise it only logs.
        binding.rmConnectLl.setOnClickListener {
            if (originalRequest?.getRmDetails() != null && Methods.valid(originalRequest?.getRmDetails()?.peerJid)) {
                mListener?.onItemTap(BaseItem().apply {
                    target = "chat-to-expert"
                    targetRequest = JsonElementConverter.fromStringToJson(Gson().toJson(originalRequest?.getRmDetails()))
                })
                return@setOnClickListener
            }
            Log.e(TAG, "rmDetails not found")
        }

        Glide.with(requireContext())
            .load(originalRequest?.getRmDetails()?.imageUrl)
            .transform(CenterCrop(), RoundedCorners(150))
            .into(binding.profileImage)

        context.also {
            mLayoutManager = LinearLayoutManager(it)
        }

        // The master view model is shared at activity scope and is only provided when a list API
        // config exists; otherwise null is passed.
        mAdapter = MasterHomeAdapter(activity, list, this, viewModel).apply {
            setSharedViewModel(sharedViewModel)
            setMasterViewModel(
                getListApiConfig()?.let { config ->
                    ViewModelProvider(requireActivity()).get(MasterHomeVM::class.java).apply {
                        listApiConfig = config
                    }
                }
            )
        }
        mAdapter?.setIsPageLocked(isPageLocked)
        mAdapter?.setSellerType("BRAND_AGGREGATOR")
        mAdapter?.setIsCalledOnHomePage(false)
        mAdapter?.setConversationsViewModel(conversationsViewModel)
        mAdapter?.setAppCompactActivity(requireActivity())
        mAdapter?.setmListener(this)

        // Both onItemTap overloads behave the same, except that the source variant first scrolls
        // by one pixel. A price-locked product (isPriceLocked == 1) expands the header and scrolls
        // back to the recorded unlock view to highlight it; any other product opens details and
        // sends analytics events with the 1-based position getIndex() + 1.
        mAdapter?.setPlpListner(object : DynamicHomeFragmentV2.ProductTapListener<SkVariant> {
            override fun onItemTap(item: SkVariant) {
                item ?: return
                if (item.isPriceLocked == 1) {
                    binding.motionLl.progress = 0f
                    binding.infiniteRv.scrollToPosition(toBeHighlightedViewPosition)
                    toBeHighlightedView?.let {
                        mListener?.highlightView(it)
                    }
                } else {
                    launchProDetails(item, getIndex() + 1)
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_${getIndex() + 1}")
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .addCustomDimension(
                            "product_is_locked",
                            item.isLocked
                        )
                        .useCommonDimension()
                        .build().send()
                    val properties = Properties().apply {
                        put("seller_id", item.sellerId)
                        put("brand", item.brandName)
                        put("product_id", item.productId.toString())
                        put("variant_id", item.id.toString())
                        put("price", item.skPrice)
                        // Values of zero or less for mrp and product_score are sent as null, and
                        // so is an moq that cannot be parsed (any exception).
                        put("mrp", if (item.mrp > 0) item.mrp else null)
                        try {
                            put("moq", Methods.extractInt(item.moq)?.toInt())
                        } catch (e: Exception) {
                            put("moq", null)
                        }
                        put("position", getIndex() + 1)
                        put("category", item.category)
                        put("sub_category", item.subCategory)
                        put("image_url", item.imageUrl)
                        put("name", item.title)
                        put("seller", item.sellerName)
                        put("variant_count", item.vCount)
                        put("variant_tag", item.variantTag)
                        put("source", pageSource)
                        put(
                            "product_score",
                            if (item.productScore > 0) item.productScore else null
                        )
                        put("l3category_id", item.subCategoryId)
                        // Funnel fields are added only when funnelId is present, and
                        // source_funnel_id only when it is present too.
                        ctrInfo?.let { ctrInfo ->
                            if (ctrInfo.funnelId != null) {
                                put("funnel_id", ctrInfo.funnelId)
                                put("funnel_type", ctrInfo.funnelType)
                                if (ctrInfo.sourceFunnelId != null) {
                                    put("source_funnel_id", ctrInfo.sourceFunnelId)
                                }
                            }
                        }
                    }
                    SegmentHandlerV2.sendEvent(
                        activity, "Product Clicked", properties,
                        true
                    )
                }
            }

            override fun onItemTap(source: String?, item: SkVariant) {
                item ?: return

                binding.infiniteRv.scrollBy(0, 1)

                if (item.isPriceLocked == 1) {
                    binding.motionLl.progress = 0f
                    binding.infiniteRv.scrollToPosition(toBeHighlightedViewPosition)
                    toBeHighlightedView?.let {
                        mListener?.highlightView(it)
                    }
                } else {
                    launchProDetails(item, getIndex() + 1)
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_${getIndex() + 1}")
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .addCustomDimension(
                            "product_is_locked",
                            item.isLocked
                        )
                        .useCommonDimension()
                        .build().send()

                    val properties = Properties().apply {
                        put("seller_id", item.sellerId)
                        put("brand", item.brandName)
                        put("product_id", item.productId.toString())
                        put("variant_id", item.id.toString())
                        put("price", item.skPrice)
                        put("mrp", if (item.mrp > 0) item.mrp else null)
                        try {
                            put("moq", Methods.extractInt(item.moq)?.toInt())
                        } catch (e: Exception) {
                            put("moq", null)
                        }
                        put("position", getIndex() + 1)
                        put("category", item.category)
                        put("sub_category", item.subCategory)
                        put("image_url", item.imageUrl)
                        put("name", item.title)
                        put("seller", item.sellerName)
                        put("variant_count", item.vCount)
                        put("variant_tag", item.variantTag)
                        put("source", pageSource)
                        put(
                            "product_score",
                            if (item.productScore > 0) item.productScore else null
                        )
                        put("l3category_id", item.subCategoryId)
                        ctrInfo?.let { ctrInfo ->
                            if (ctrInfo.funnelId != null) {
                                put("funnel_id", ctrInfo.funnelId)
                                put("funnel_type", ctrInfo.funnelType)
                                if (ctrInfo.sourceFunnelId != null) {
                                    put("source_funnel_id", ctrInfo.sourceFunnelId)
                                }
                            }
                        }
                    }
                    SegmentHandlerV2.sendEvent(
                        activity, "Product Clicked", properties,
                        true
                    )
                }
            }

            // Asks the host to highlight the view only on a locked page whose guide has not been
            // shown, according to the "PLP_locked_guide_shown" preference.
            override fun highlightView(view: View, text: String) {
                if (viewModel.getHeaderData()?.isLocked == true && sharedPreferences?.getBoolean("PLP_locked" + "_guide_shown", false) == false) {
                    mListener?.highlightView(
                        HighlightViewData(view, false, false, true, text, "PLP_locked", TAG)
                    )
                }
            }

            override fun toBeHighLightedView(
                view: View,
                text: String,
                position: Int
            ) {
                this@InfiniteHybridProductListFragment.toBeHighlightedViewPosition = position
                toBeHighlightedView = HighlightViewData(view, false, false, true, text, null, TAG)
            }

            // A null view type opens nothing. A missing count becomes an empty string and a
            // missing source becomes "Home".
            override fun showFilterBottomSheetUi(
                viewType: FilterDialog.FILTER_VIEW_TYPE?,
                icon: Int,
                totalProds: String?,
                selectedPillsFilter: GenericFilter?,
                filterSource: String?
            ) {
                viewType?.let {
                    showFilterBottomSheet(
                        viewType,
                        icon,
                        totalProds ?: "",
                        selectedPillsFilter,
                        filterSource ?: "Home"
                    )
                }
            }

            override fun onFilterSelectedUi(selectedFilter: GenericFilter?) {}
            // Selecting a pill tag applies it right away as a final apply. isFromPillsV2 is true,
            // so only this filter changes the request, and its name is passed as the selected
            // filter.
            override fun onFilterTagSelectedForApplication(
                filter: GenericFilter,
                isApplied: Boolean
            ) {
               onApplyFilter(filter, true, filter.name, null, true)
            }

            // Unfavouriting (isFavourite false) is handed to the host. Favouriting calls the API
            // directly for a logged-in user with a session token and posts a RegisterRequestEvent
            // for anyone else.
            override fun onUpdateFavourite(
                skVariant: SkVariant?,
                position: Int,
                isFavourite: Boolean
            ) {
                if (!isFavourite) {
                    mListener?.handleAddToCollection(skVariant, position)
                } else {
                    val user: BUser? = BUser.getCurrentUser()
                    if (user != null && user.isLogin && Methods.valid(user.sessionToken)) {
                        val apiInterface = ApiClient.apiInterface
                        val favouriteRequest = VariantCollectionRequest()
                        val variantIds: ArrayList<Long> = ArrayList()
                        skVariant?.let {
                            variantIds.add(it.id)
                        }
                        favouriteRequest.variantIds = variantIds

                        val call: Call<AddToCollectionResponse?>? =
                            apiInterface?.addVariantsToFavourite(favouriteRequest)
                        // The request's source tag is set only when the call carries a RequestTag.
                        if (call?.request()?.tag() is RequestTag) {
                            val tag =
                                call.request()?.tag() as RequestTag?
                            tag?.source = "updateFavRequest"
                        }

                        call?.enqueue(object : Callback<AddToCollectionResponse?> {
                            override fun onResponse(
                                call: Call<AddToCollectionResponse?>,
                                response: Response<AddToCollectionResponse?>
                            ) {
                                // Success requires exactly one added item. The variant is then
                                // marked favourite and the row at the position captured when it
                                // was tapped is refreshed; any other outcome shows a snackbar if
                                // the activity is still there.
                                if (response.isSuccessful && response.body()?.payload?.successfullyAddedCount == 1) {
                                    skVariant?.let {
                                        it.isFavourite = true
                                        mAdapter?.notifyItemChanged(position)
                                    }
                                } else {
                                    activity?.let { act ->
                                        Methods.showSnackBarNegative(
                                            act,
                                            act.getString(R.string.something_went_wrong)
                                        )
                                    }
                                }
                            }

                            override fun onFailure(
                                call: Call<AddToCollectionResponse?>,
                                t: Throwable
                            ) {
                                activity?.let { act ->
                                    Methods.showSnackBarNegative(
                                        act,
                                        act.getString(R.string.something_went_wrong)
                                    )
                                }
                            }
                        })
                    } else {
                        EventBus.getInstance()
                            ?.post(RegisterRequestEvent(title ?: ""))
                    }
                }
            }
        })

        val headerData = viewModel.getHeaderData()

        // The header title falls back to the fragment title. A background image takes precedence,
        // and without one the bottom-rounded colour from backgroundColor2 is used.
        binding.titleTv.text = headerData?.title ?: title
        binding.subtitleTv.text = headerData?.subtitle
        binding.productCountTv.text = headerData?.totalProductCount
        if (headerData?.backgroundImage.isNullOrEmpty()) {
            binding.backgroundImg.setBackgroundColorWithBottomRadiusToView(
                headerData?.backgroundColor2,
                headerData?.orientation
            )
        } else {
            Glide.with(requireContext())
                .load(headerData?.backgroundImage)
                .into(binding.backgroundImg)
        }


        // Header type 0 picks the locked light, locked dark or unlocked transition from the lock
        // and theme flags. Type 2 uses dailyUse, and any other type, or no header data, uses
        // unlockedCat.
        if (headerData?.headerType == 0) {
            if (headerData.isLocked == true && headerData.lightTheme == true) {
                binding.motionLl.setTransition(R.id.lockedCatLight)
            } else if (headerData.isLocked == true && headerData.lightTheme != true) {
                binding.motionLl.setTransition(R.id.lockedCatDark)
            } else if (headerData.isLocked != true) {
                binding.motionLl.setTransition(R.id.unlockedCat)
            }
        } else if (headerData?.headerType == 2) {
            binding.motionLl.setTransition(R.id.dailyUse)
        } else {
            binding.motionLl.setTransition(R.id.unlockedCat)
        }
        // Icons and header texts take titleColor when it is a valid colour; otherwise they are
        // white for a light theme and black for any other.
        if (headerData?.titleColor.isValidColor()) {
            binding.truckIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor(headerData?.titleColor))
            binding.searchIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor(headerData?.titleColor))
            binding.favouritesIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor(headerData?.titleColor))
            binding.backBtn.imageTintList =
                ColorStateList.valueOf(Color.parseColor(headerData?.titleColor))
            binding.productCountTv.setTextColor(
                Color.parseColor(
                    headerData?.titleColor
                )
            )
            binding.titleTv.setTextColor(Color.parseColor(headerData?.titleColor))
            binding.subtitleTv.setTextColor(
                Color.parseColor(
                    headerData?.titleColor
                )
            )
            binding.lockedIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor(headerData?.titleColor))
        } else if (headerData?.lightTheme == true) {
            binding.truckIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.searchIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.favouritesIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.backBtn.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
            binding.productCountTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.titleTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.subtitleTv.setTextColor(Color.parseColor("#FFFFFF"))
            binding.lockedIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#FFFFFF"))


        } else {
            binding.truckIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.searchIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.favouritesIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.backBtn.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.productCountTv.setTextColor(Color.parseColor("#000000"))
            binding.titleTv.setTextColor(Color.parseColor("#000000"))
            binding.subtitleTv.setTextColor(
                Color.parseColor(
                    "#000000"
                )
            )
            binding.lockedIv.imageTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
        }

        sharedViewModel?.truckCount?.observe(viewLifecycleOwner) {
            binding.fragTruckCountTv.text = it.toString()
        }


        binding.infiniteRv.apply {

            layoutManager = mLayoutManager
            adapter = mAdapter
        }

        // Must come after the adapter is set, because the decorator is attached to the adapter.
        initStickyItemDecorator()
        binding.backgroundView.setBackgroundColorWithBottomRadiusToView(
            headerData?.backgroundColor2,
            headerData?.orientation
        )
        binding.truckIv.setOnClickListener {
            mListener?.onItemTap(BaseItem().apply {
                target = "my-truck"
            })
        }
        binding.favouritesIv.setOnClickListener {
            mListener?.onItemTap(BaseItem().apply {
                target = "my-favourites"
            })
        }
        binding.searchIv.setOnClickListener {
            mListener?.onItemTap(BaseItem().apply {
                target = "search-page"
                // The group category id is narrowed to Int, with 0 when it is missing.
                this.groupCatId = originalRequest?.getGroupCatId()?.toInt() ?: 0
            })
        }
        binding.backBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        viewModel.motionProgress.observe(viewLifecycleOwner) { progress ->
            binding.motionLl.progress = progress.toFloat()
        }

        // Drives the header animation, the scroll-to-top button and paging. lastDy holds the dy of
        // the most recent onScrolled call, which decides the direction once scrolling stops.
        binding.infiniteRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            private var lastDy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any open dialog is dismissed as soon as the user drags or a fling settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (dialog != null && dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
                val visibleItemCount: Int = mLayoutManager.childCount
                val totalItemCount: Int = mLayoutManager.itemCount
                val firstVisibleItemPosition: Int =
                    mLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel.updateEntityScrolledPosition(categoryType.name, lastVisibleItemPosition)
                    Log.d("SCROLLED_POSITION_TO_BE",lastVisibleItemPosition.toString()+" "+categoryType.name)
                }

                // When scrolling stops, the last movement decides: upward collapses the header
                // over 500 ms (unless this is still the first load) and re-checks the
                // scroll-to-top button; downward expands it over 300 ms. For example, a fling
                // whose last onScrolled had dy = 3 collapses the header.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("Rishabh::: Scroll", "User scrolled " + lastDy)
                    if (lastDy > 0) {
                        if(!isFirstLoading){
                            Log.d("Rishabh::: Scroll", "User swiped up")
                            // User swiped up: collapse the header
                            binding.motionLl.setTransitionDuration(500);
                            binding.motionLl.transitionToEnd();
                        }
                        viewLifecycleOwner.lifecycleScope.launch {
                            handleScrollToTopVisibility(lastVisibleItemPosition)
                        }

                    } else if (lastDy < 0) {
                        // User swiped down
                        binding.motionLl.setTransitionDuration(300);
                        binding.motionLl.transitionToStart();
                        Log.d("Rishabh::: Scroll", "User swiped down")
                    } else {
                        // No vertical scrolling
                        Log.d("Rishabh::: Scroll", "No vertical scroll")
                    }
                }

                // Runs on every state change. Outside the cooling period, with isLoadingAnyApi
                // known to be false, reaching the bottom starts the next load. For example, 5
                // visible rows starting at row 45 out of 50 counts as the bottom. A null loading
                // value blocks the load.
                if (!getCategorySwitchCoolingPeriod()) {
                    if (viewModel.isLoadingAnyApi?.value == false && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                        Log.d(
                            TAG,
                            "Load more data when user reaches the bottom : " + viewModel.canInjectPLP(
                                categoryType.name
                            )
                        )
                        setLoading(false)
                        // If the view model allows a product page, one is loaded. Otherwise the
                        // home structure is loaded when containers exist, and the first product
                        // page is started if it has not been requested yet. loadPlp recomputes
                        // shouldCallFilterApiWithPlp on entry.
                        if(viewModel.canInjectPLP(categoryType.name)){
                            loadPlp()
                            setShouldCallFilterApiWithPlp(false)
                        }
                        else{
                            if(viewModel.getContainerListSize(categoryType.name)>0){
                                checkAndLoad()
                            }
                            if(viewModel.initialPlpCallMade(categoryType.name)!=true){
                                setShouldCallFilterApiWithPlp(true)
                                loadPlp()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                lastDy = dy

                val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
                handleScrollToTopVisibility(lastVisibleItemPosition)
            }
        })
        return binding.root
    }

    /**
     * Frees the decorator's references and drops it, so the next onCreateView attaches a new one
     * to the new RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickyHeaderItemDecorator?.clearReferences()
        stickyHeaderItemDecorator = null
    }

    override fun onItemTap(item: Any) {
        mListener?.onItemTap(item)
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * The status bar follows the header theme, and the sticky header views are rebuilt on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        makeStatusBarTransparent(viewModel.getHeaderData()?.lightTheme == true)
        stickyHeaderItemDecorator?.clearHeaderViews()
        stickyHeaderItemDecorator?.refreshHeader()
    }

    override fun onSingleItemTap(source: String?, baseItem: Any?) {

    }

    override fun onSliderTap(source: String?, baseItem: BaseItem?) {

    }

    override fun onViewAll(source: String?, homeContainer: HomeContainer?) {

    }

    /**
     * Shows the unread count of the conversation whose peerJid matches the RM's; the badge is
     * hidden when no conversation matches or the count is 0. Only success states change the badge.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversationsViewModel.uiStateObserver.observe(viewLifecycleOwner) { uiState ->
            if (uiState is ConversationsUiState.Success) {
                val conversation = uiState.conversations.firstOrNull {
                    it.peerJid == originalRequest?.getRmDetails()?.peerJid
                }
                if (conversation != null) {
                    if (conversation.unreadMessagesCount == 0) {
                        binding.rmButtsCounterTv.visibility = View.GONE
                    } else {
                        binding.rmButtsCounterTv.visibility = View.VISIBLE
                        binding.rmButtsCounterTv.text =
                            conversation.unreadMessagesCount.toString()
                    }
                } else {
                    binding.rmButtsCounterTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Delivered by the event bus registered in onAttach. Events with a null or negative container
     * position are ignored; otherwise the view model updates that REGULAR container and its
     * adapter row is refreshed.
     */
    @Subscribe
    fun priceCategoryUnlocked(event: PriceCategoryUnlockedEvent) {
        if ((event.containerPos ?: -1) >= 0) {
            viewModel.updatePriceUnlockRequestedContainer(
                CATEGORY_TYPE.REGULAR.name,
                event.containerPos,
                event.itemPos,
                event.imageUrl,
                event.priceRangeText,
                event.bgImageUrl,
                event.backgroundColor,
                event.titleColor
            )
            mAdapter?.notifyItemChanged(event.containerPos!!)
            viewModel.notifyFragment()
        }
    }

    fun setCategorySwitchCoolingPeriod(categorySwitchCoolingPeriod: Boolean) {
        this.categorySwitchCoolingPeriod = categorySwitchCoolingPeriod
    }

    fun setLoading(isLoad: Boolean) {
        this.isLoading=isLoad
    }

    fun setMove(move: Int) {
        this.move = move
    }

    fun setShouldCallFilterApiWithPlp(shouldCallFilterApiWithPlp: Boolean) {
        this.shouldCallFilterApiWithPlp = shouldCallFilterApiWithPlp
    }

    fun setStickyHeaderItemDecorator(stickyHeaderItemDecorator: StickyHeaderItemDecorator?) {
        this.stickyHeaderItemDecorator = stickyHeaderItemDecorator
    }

    fun setWasScrollToTOpPressed(wasScrollToTOpPressed: Boolean) {
        this.wasScrollToTOpPressed = wasScrollToTOpPressed
    }

    /**
     * Only applies the toolbar options while the fragment is added and has a view.
     */
    override fun updateToolbar() {
        if (isAdded && view != null) {
            val options = BaseHomeActivity.ToolbarOptionBuilder()
            options.setTitle("")
                .setShowToolbar(false)
                .setIsLightTheme(viewModel.getHeaderData()?.lightTheme == true)
            applyToolbarOptions(options)
        }
    }

    override fun onItemTap(
        source: String?,
        item: Any
    ) {
        if (mListener != null) {
            mListener?.onItemTap(source, item)
        }
    }

    /**
     * Navigation and highlight callbacks the host activity must provide; onAttach rejects any host
     * that does not implement it.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductDetails(
            extraParams: ExtraParams?,
            id: Long,
            productScore: Double,
            prodPosition: Int
        )

        fun navigateToSearch(source: String?, query: String?)
        fun onSearchVoiceButtonTap()
        fun onContinueShopping()

        fun handleAddToCollection(variant: SkVariant?, position: Int)
        fun highlightView(highlightViewData: HighlightViewData)

        fun onFragmentViewCreated()
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun destroyUpdateInfo()
        fun onPageScrolled(yDirection: Int)
    }

    companion object {

        private const val ARG_REQUEST = "plp_request"
        private const val ARG_SELLER_INFO = "seller_info"
        private const val ARG_TAG = "fragmentTag"
        private const val ARG_EXTRA_PARAMS = "extraParams"

        /**
         * Puts the arguments under the same keys that onCreate reads back, so the request, seller
         * info, tag and extra params reach the fragment even after it is re-created.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            request: ProductListRequest?,
            infoV2: SellerInfoV2?,
            fragmentTag: String
        ): InfiniteHybridProductListFragment {
            val fragment = InfiniteHybridProductListFragment()
            val args = Bundle()
            args.putParcelable(ARG_EXTRA_PARAMS, extraParams)
            args.putParcelable(ARG_REQUEST, request)
            args.putParcelable(ARG_SELLER_INFO, infoV2)
            args.putString(ARG_TAG, fragmentTag)
            fragment.arguments = args
            return fragment
        }
    }


}
