package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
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
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.launch

// This file shows one part of the DynamicHomeFragmentV2 class: its filter clearing,
// the click and lifecycle handling, and the interaction listener it exposes.
// Members used here and declared elsewhere in the class:
//   private fun getSharedPreferences(): SharedPreferences?
//   private fun showFilterBottomSheet(viewType: FilterDialog.FILTER_VIEW_TYPE, icon: Int, totalProds: String, selectedPillsFilter: GenericFilter?, b: String)
//   fun checkAndLoadFilters(d: Boolean)
//   fun getEntityName(): String?
//   fun loadPlp()
//   companion object, holding ARG_PARAM3
class DynamicHomeFragmentV2 : BaseProductListFragment(), ManualResumable, View.OnClickListener,
        MasterHomeAdapter.Callback, TapListener<Any>,
        PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler,
        HomeRatingsAdapter.HomeRatingActionListener,
        NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
        SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
        SkProductAdapter.InPageFilterListener,
        VariantUnFavouriteListener,
        AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
        MasterHomeAdapter.ProductListCallback {

    private val SOURCE_NAME: String
    internal var isLoading: Boolean = false
    private var config: ThemeConfig? = null

    private var skipConatinerIdsList: ArrayList<String>? = null
    private var HOME_guide_shown: Boolean = false
    internal var darkStoreId: Long? = null
    private var isDarkStore: Boolean? = null
    private var sellerType: String? = null

    private var scrollToLastPositionRequired: Boolean = false
    private var shouldScrollRvToBottom: Boolean = false

    internal var mListener: InteractionListener? = null
    internal var viewModel: HomeDashboardViewModel? = null
    internal var list: ArrayList<HomeContainer>
    internal var totalProds: String
    internal var oldTotalProds: String
    internal var mAdapter: MasterHomeAdapter? = null
    internal lateinit var binding: FragmentDynamicHomeBinding
    private lateinit var mLayoutManager: LinearLayoutManager
    private var shouldCallFilterApiWithPlp: Boolean = false
    private var categorySwitchCoolingPeriod: Boolean = false
    private var request: ProductListRequest? = null
    private var originalRequest: ProductListRequest? = null
    private var wasPriceFilterApplied: Boolean = false
    private var entityName: String? = null

    interface InteractionListener : BaseInteractionListener {
        fun onContinueShopping()
        fun destroyUpdateInfo()
        fun onFragmentViewCreated()
        fun onPageScrolled(yDirection: Int)
        fun onSearchVoiceButtonTap()
        fun handleAddToCollection(variant: SkVariant?, position: Int)
        fun navigateToSearch(source: String?, query: String?)
        fun highlightView(highlightViewData: HighlightViewData)
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
    }

    override fun onClick(view: View?) {
        // Views with other ids, and a null view, are ignored.
        when (view?.id) {
            R.id.searchContainer -> {
                val properties = Properties()
                properties.put("search_mode", "text")
                properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)
                SegmentHandlerV2.sendEvent(activity, "Search Tapped", properties, true)

                mListener?.navigateToSearch(SOURCE_NAME, null)
            }

            R.id.searchVoiceBT ->
                mListener?.onSearchVoiceButtonTap()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("PERFORMANCE_DHFragV2", "onCreate_Called")
        if (arguments != null) {
            // sellerType stays null when no arguments are given, and then no screen event is sent
            // in onCreateView.
            sellerType = arguments?.getString(ARG_PARAM3)
        }
        config = ThemeConfig.instance

        skipConatinerIdsList = ArrayList()

        mLayoutManager = LinearLayoutManager(activity)

        // The dark store values are read once here. Later changes in sharedViewModel do not reach
        // this fragment until it is created again.
        isDarkStore = sharedViewModel.isDarkStorePincode
        darkStoreId = sharedViewModel.darkStoreSellerId
        Log.d("PERFORMANCE_DHFragV2", "onCreate_Finished")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        Log.d("PERFORMANCE_DHFragV2", "onCreateView_Called")
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentDynamicHomeBinding>(inflater, R.layout.fragment_dynamic_home, container, false)

        // Defaults to false when there are no shared preferences or no stored value.
        HOME_guide_shown = getSharedPreferences()?.getBoolean("HOME_guide_shown", false) ?: false

        Log.d("DynamicHomeFragmentV2", "On Create View called")

        val properties = Properties()
        if (SelectedSuperCategory.getInstance() != null) {
            properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName)
        }

        // Only the BRAND and BRAND_AGGREGATOR seller types send a screen event. Any other seller
        // type sends none.
        if ("BRAND" == sellerType) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Brands Home", properties, true)
        } else if ("BRAND_AGGREGATOR" == sellerType) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Factory Home", properties, true)
        }

        binding.devTv.hideIt()
        Log.d("PERFORMANCE_DHFragV2", "onCreateView_Finished")

        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The temporary id is reset only when it belongs to this fragment's seller type. A
        // temporary id set for another seller is kept.
        if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.tempSeller != null
                && SelectedSuperCategory.getInstance()?.tempSeller == sellerType) {
            SelectedSuperCategory.getInstance()?.resetTempId()
        }

    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        // Drops the adapter from the RecyclerView so the detached view no longer holds it. This
        // needs binding to have been inflated in onCreateView.
        binding.recyclerView.adapter = null
        Log.d("DynamicHomeFragmentV2", "On detached")
        var bus = EventBus.getInstance()
        // Unregisters this fragment from the event bus so no events reach it after detach.
        bus?.unregister(this)

    }

    override fun onFilterSelected(selectedFilter: GenericFilter?) {

        // Keeps the count from before the sheet opens so it can be compared once a filter is
        // applied.
        oldTotalProds = totalProds
        var filter = selectedFilter
        var name = selectedFilter?.name
        // Matches filterList entries to the selected name ignoring case. When several match, the
        // last one wins. With no match, the selected filter itself is used.
        filterList?.forEach {
            if (it?.name != null && it?.name?.equals(name, true)!!) {
                filter = it
            }
        }
        if (filter == null)
            filter = selectedFilter

        // A null name becomes "na", which falls through to the pills sheet.
        val filterName = name ?: "na"

        if (filterName == "Sort By") {

            // Sort By opens without a filter. Only Price and the pills sheet receive the matched
            // filter.
            showFilterBottomSheet(
                    FilterDialog.FILTER_VIEW_TYPE.SORT_BY,
                    R.drawable.ic_sort_by,
                    totalProds,
                    null,
                    FilterDialog.FILTER_SOURCE_EXPOSED
            )
        } else if (filterName == "Price")
            showFilterBottomSheet(
                    FilterDialog.FILTER_VIEW_TYPE.PRICE,
                    R.drawable.ic_price_range,
                    totalProds,
                    filter,
                    FilterDialog.FILTER_SOURCE_EXPOSED
            )
        else
            showFilterBottomSheet(
                    FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER,
                    R.drawable.ic_price_range,
                    totalProds,
                    filter,
                    FilterDialog.FILTER_SOURCE_EXPOSED
            )

    }

    fun onClearFilter(_genericFilter: GenericFilter?) {
        Log.d("DynamicHomeFragmentV2", "onClearFilter")
        // The original request is fetched only while it is still null, so later clears reuse the
        // first one found for entityName. This fetch happens even when the method then returns
        // early.
        if (originalRequest == null) originalRequest =
                viewModel?.getMapOfFilterOriginalRequest()?.get(entityName)
        if (filterList == null || filterList!!.isEmpty()) return
        categorySwitchCoolingPeriod = true
        // Blocks category switching for 500 ms after a clear. The no-argument Handler posts the
        // reset to the looper of the calling thread, so the flag only drops once that thread runs
        // the posted Runnable.
        Handler().postDelayed(Runnable { categorySwitchCoolingPeriod = false }, 500)
        scrollToLastPositionRequired = false
        // Removes the filter and its data from the list, starting at the PLP position.

        val index = viewModel?.getPlpFilterPosition(entityName ?: "none") ?: -1
        val productList = viewModel?.getMapOfProductLists()?.get(entityName)
        // A PLP position of 1 or more keeps the containers above it and drops everything from that
        // index to the end. Otherwise (-1 when there is no viewModel or position) the whole list
        // is emptied.
        if (index >= 1) {
            list.subList(index, list.size).clear()
            // Either branch leaves a loading container at the tail when the viewModel supplies
            // one, so the list shows progress until loadPlp refills it.
            if (viewModel?.getLoadingContainer() != null) list.add(viewModel?.getLoadingContainer()!!)
            mAdapter?.notifyItemRangeRemoved(index, productList?.size ?: index)
        } else {
            list.clear()
            if (viewModel?.getLoadingContainer() != null) list.add(viewModel?.getLoadingContainer()!!)
            mAdapter?.notifyDataSetChanged()
        }

        viewModel?.clearPLPListingAndOldFilterAndApplyNewFilter(entityName ?: "none")
        request = null
        wasPriceFilterApplied = false
        shouldCallFilterApiWithPlp = true
        shouldScrollRvToBottom = true

        // The request is rebuilt from the original request. It stays null when no original request
        // was found.
        request = originalRequest?.makeClone()
        val selectedSuperCategory = SelectedSuperCategory.getInstance()
        //ApplyingCategoryFilterApi
        if (selectedSuperCategory != null && request?.hasSuperCategoryFilter() == false) {
            request?.addOrUpdateFilter(selectedSuperCategory.superCategoryFilter)
        }
        isLoading = true
        variantList?.clear()
        mAdapter?.setFilterApplied(false)
        mAdapter?.notifyDataSetChanged()
        // The filters are reloaded before the product list is requested, with isLoading already
        // set above.
        checkAndLoadFilters(true)
        loadPlp()

        if (originalRequest != null && originalRequest!!.hasValidQuery()) {
            // The label is "clear_filter" when one filter was cleared and "clear_all" when the
            // argument is null.
            CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_clear")
                    .setLabel(if (_genericFilter != null) "clear_filter" else "clear_all")
                    .addCustomDimension("dark_store_seller_id", darkStoreId)
                    .useCommonDimension()
                    .build()
                    .send()
        } else {
            CleverTapEvent.Builder()
                    .createEvent(activity, "event_filter")
                    .setAction("filter_clear")
                    .setLabel(if (_genericFilter != null) "clear_filter" else "clear_all")
                    .addCustomDimension("dark_store_seller_id", darkStoreId)
                    .useCommonDimension()
                    .build()
                    .send()
        }
        // Navigating to the position after clearing the filter

        viewLifecycleOwner.lifecycleScope.launch {
            // The position here is looked up by getEntityName() and falls back to 0, not -1.
            // viewLifecycleOwner throws if the fragment has no view at this point.
            val pos = viewModel?.getPlpFilterPosition(getEntityName() ?: "none") ?: 0
            binding.recyclerView.scrollToPosition(pos)
            viewModel?.notifyFragment()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reapplies the toolbar each time the fragment is shown again. A null light-theme flag
        // counts as not light.
        if (!hidden) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            val headerData = ToolbarHeaderDataManager.getHeaderData()
            builder.setTitle("").setShowToolbar(false).setIsLightTheme(headerData.getLightTheme() == true)
            applyToolbarOptions(builder)
        }
    }

    override fun onItemTap(item: Any) {
        // Forwards the tap to the listener with an empty first argument.
        mListener?.onItemTap("", item)
    }

}
