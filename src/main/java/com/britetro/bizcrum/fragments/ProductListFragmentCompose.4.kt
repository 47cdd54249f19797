package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.AdapterView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.models.GenericFilter

@SuppressLint("UseRequireInsteadOfGet")
class ProductListFragmentCompose : BaseProductListFragment, SkProductAdapter.InPageFilterListener,
    AutoLoadRecyclerView.LoadMoreListener, AdapterView.OnItemSelectedListener,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    constructor() : super()
    constructor(
        isFromQuickOrder: Boolean,
        location: String?,
        personalizeId: String?,
        identifier: String,
        code: String?,
        plpSubCategory: String?,
        isItLooseGridDesign: Boolean,
        curScreenName: String

    ) : super()

    constructor(
        isFromQuickOrder: Boolean,
        location: String?,
        personalizeId: String?,
        identifier: String,
        code: String?,
        plpSubCategory: String?,
        isItLooseGridDesign: Boolean,
        curScreenName: String,
        isFromSavedPrc: Boolean
    ) : super()

    private lateinit var binding : FragmentProductListComposeBinding;
    private var totalProds: String = "";
    private var oldTotalProds: String = ""
    private var filterDialog: FilterDialog? = null
    var oldFilterList: ArrayList<GenericFilter>? = null
    private var request: ProductListRequest? = null;
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var searchResultNotFoundText: String? = null
    private var isNoData: Boolean = false
    private var isSortByFilter: Boolean = false
    private var isFilterApplied = true// To track if filters are applied

    private fun showFilterBottomSheet(
        viewType: FilterDialog.FILTER_VIEW_TYPE,
        totalProds: String,
        selectedPillsFilter: GenericFilter?,
        filterSource: String
    ) {
        if (filterDialog == null) {
            filterDialog = FilterDialog()
        }
        // FilterDialog is kept and reused across calls, so bail out while it is still attached or
        // being torn down; showing an already-added DialogFragment again makes FragmentManager
        // throw.
        if (filterDialog!!.isRemoving || filterDialog!!.isVisible || filterDialog!!.isAdded) {
            return
        }
        filterDialog!!.setGenericFilterList(filterList)
        filterDialog!!.viewType = viewType
        filterDialog!!.request = request.toString()
        filterDialog!!.selectedPillsFilter = selectedPillsFilter
        filterDialog!!.totalProducts = totalProds
        // Holds the dialog's listener only while the dialog is open; apply, close and reset each
        // drop it.
        filterListUpdateListener = filterDialog!!.filterListUpdateListener

        filterDialog!!.setDialogActionListener(object :
            FilterDialog.FilterDialogActionListener {
            override fun onApplyGenericFilter(
                genericFilter: GenericFilter?,
                isApplyButtonClicked: Boolean,
                selectedFilter: String?,
                isSortByFilterSelected: Boolean
            ) {
                // Only a press of the apply button drops the listener; other apply events keep it.
                if (isApplyButtonClicked) {
                    filterListUpdateListener = null
                }
                isSortByFilter = isSortByFilterSelected
                onApplyFilter(genericFilter, isApplyButtonClicked, selectedFilter, filterSource)
            }

            // Dismissing without applying rolls filterList back to the oldFilterList snapshot, but
            // only when that snapshot has entries; an empty or null snapshot leaves filterList as
            // it is.
            override fun onCloseFilterDialog(genericFilter: GenericFilter?) {
                if (genericFilter != null) {
                    genericFilter.mark = false
                    if (oldFilterList != null &&
                        oldFilterList!!.isNotEmpty()
                    ) {
                        filterList?.clear()
                        filterList?.addAll(
                            oldFilterList ?: ArrayList()
                        )
                    }
                    updateFilterUIOnCloseOrReset()
                }
                filterListUpdateListener = null
            }

            override fun onResetGenericFilter() {
                filterListUpdateListener = null
                onClearFilter(null)
            }
        })
        filterDialog!!.show(requireActivity().supportFragmentManager, "BottomSheetFilter")
    }

    @SuppressLint("StringFormatInvalid")
    private fun showNoVariantFoundError() {
        val builder: BaseHomeActivity.ToolbarOptionBuilder =
            BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title)
                .setShowTruck(true)
                .setShowBottomNavigation(false)
                .setShowSearch(true)
                .setShowWishlist(true)
                .setShowCall(false)
                .setShowSamplingTag(false)
                .setShowShare(false)
        builder.setSubtitle("")
        applyToolbarOptions(builder)
        // Marks this screen as showing the empty state.
        isNoData = true
        // The "for your search:" part is added only when the request has a valid query; otherwise
        // the message ends after "results ".
        val searchResultText: String = "Oops! We Couldn't find results " +
            "${if (request != null && request!!.hasValidQuery()) "for your search: " else ""}"

        if (adapter != null) {
            adapter!!.setNoDataMessage(
                searchResultText,
                if (request != null && request!!.hasValidQuery()) "\"" + request?.query + "\"" else null
            )

        }
        adapter?.setShowNoData(true, true, false)
    }
    @SuppressLint("StringFormatInvalid")
    private fun showSearchNotFoundUi() {
        binding.collapsingToolbarNoSearch?.visibility = View.VISIBLE
        binding.noDataFoundCV?.visibility = View.VISIBLE
        // The title is rendered as HTML so the query shows in the font colour.
        val searchNotFoundTitle: String ="Result for * <font color='#1e88e5'>" + request?.query + "</font> * not found"
        binding.searchTitleTV?.text = Html.fromHtml(searchNotFoundTitle)
        binding.searchSubTitleTV?.text = searchResultNotFoundText
    }

    private fun toggleScrollToTopVisibility(glm: GridLayoutManager) {
        binding.scrollToTopLl.visibility = View.GONE
    }

    private fun updateFilterUI() {
        var showTopFilters : ArrayList<GenericFilter> = ArrayList()

        // Only filters marked showTop with more than one tag become pills; a filter with zero or
        // one tag is left out.
        for (filter in filterList!!) {
            if (filter != null && filter.showTop  == true) {
                if((filter.tags?.size ?: 0) > 1){
                    showTopFilters.add(filter)
                }
            }
        }

        if(showTopFilters.size > 1){
            showTopFilters.sortBy { it.position }
        }

        // Rebuild the pills when forced or when no adapter has been set yet
        if (isFilterApplied || binding.filtersRv?.adapter  == null) {
            // Moves selected filters to the front. Each one is inserted at index 0 in position
            // order, so the last selected ends up first; for A(1, selected), B(2), C(3, selected)
            // the pills read C, A, B.
            var copyOfShowTopFilters = ArrayList(showTopFilters)
            for (f in showTopFilters){
                if(f.isAnyFilterTagSelected){
                    copyOfShowTopFilters.remove(f)
                    copyOfShowTopFilters.add(0,f)
                }
            }
            val adapter = PLPTopOnPageFiltersAdapter(requireContext(), copyOfShowTopFilters)
            adapter.setPillsListener(this)
            binding.filtersRv.adapter = adapter
            // The flag is cleared only when pills were built, so an empty result rebuilds the
            // adapter again on the next call.
            if(copyOfShowTopFilters.isNotEmpty()) {
                isFilterApplied = false
            }
        }

        // The listener is set again on every call and always opens the full filter list with no
        // preselected pill.
        binding.filterTablet.setOnClickListener {
            showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS,
                totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL
            )
        }
    }
    private fun updateFilterUIOnCloseOrReset() {
        // Restores the product count saved before the dialog changed it, then rebuilds the pills.
        totalProds = oldTotalProds
        updateFilterUI()
    }

    /**
     * Draws a gray circle in a full-size column with 25dp top and bottom padding, placed
     * horizontally by alignment.
     */
    @Composable
    fun DrawCircle(alignment: Alignment.Horizontal) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp, vertical = 25.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = alignment
        ) {
            Canvas(
                modifier = Modifier.fillMaxHeight(),
                onDraw = {
                    drawCircle(color = Color.Gray)
                }

            )
        }
    }

}
