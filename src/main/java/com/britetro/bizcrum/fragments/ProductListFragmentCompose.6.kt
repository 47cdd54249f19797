package com.britetro.bizcrum.fragments

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.isVisible
import coil.compose.AsyncImage
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

/**
 * Compose product listing screen. The host activity must implement InteractionListener, and filter
 * changes rebuild the request from originalRequest each time.
 */
class ProductListFragmentCompose : BaseProductListFragment(), SkProductAdapter.InPageFilterListener, AutoLoadRecyclerView.LoadMoreListener, AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    private var filterDialog: FilterDialog? = null
    private var isFilterRequired = false
    private var wasPriceFilterApplied = false
    private var isPriceFilterApplied = false
    private var filterCount = 0
    private var mListener: InteractionListener? = null
    private var lastVisibleItemPosition = 0
    private var lastVisiblePosition = 0
    private var oldFilterList: ArrayList<GenericFilter>? = null
    private var appliedRequest: ProductListRequest? = null
    private var originalRequest: ProductListRequest? = null
    private var isSortByFilter = false
    private var appliedPriceFilter: GenericFilter? = null
    private var request: ProductListRequest? = null
    private lateinit var binding: FragmentProductListComposeBinding


    interface InteractionListener {
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun onContinueShopping()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, not at the first navigation callback, if the host does not
        // implement the listener.
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
    }

    fun checkAndLoad() {
        val isInternetConnected = Methods.isInternetConnected(context)
        if (isInternetConnected) {
            load(true)
        } else {
            // The first argument is true only when the list exists and is empty. A null list gives
            // false, the same as a list that already has items.
            showNoInternet(variantList?.isEmpty() == true, getString(R.string.please_check_your_internet_connection), object : RetryCallback {
                override fun onRetry() {
                    // Retrying runs the same connectivity check again, so each retry either loads
                    // page one or shows this message again.
                    checkAndLoad()
                }
            })
        }
    }

    var isFirst = true
        private set
    private var isFilterApplied = true
    lateinit var FontName: FontFamily
    val imageSize = 0

    var canCallProductListApi = false

    /**
     * Precondition: appliedRequest must be set, because updateFromList dereferences it with !!.
     */
    private fun updateRv() {
        binding.productLv!!.isVisible = false
        try {
            adapter?.notifyDataSetChanged()
        } catch (e: IllegalStateException) {
            Log.e("skpl", e.message, e)
        }
        // isFirst is cleared only for the mood-category page source. For every other source it
        // stays true.
        if (isFirst && pageSource == CleverTapEvent.PageSource.HOMEPAGE_MOOD_CATEGORY) {
            isFirst = false
        }
        binding.blockingView!!.setVisibility(View.GONE)
        binding.blockingView!!.setEnabled(true)
        // A null adapter counts as 0 items. At 3 or fewer items, visibility falls back to whether
        // variantList has any entries.
        if (adapter?.itemCount ?: 0 > 3) {
            binding.productLv!!.isVisible = true
        } else {
            binding.productLv!!.isVisible = variantList!!.size > 0
        }
        checkRoundOffValues()
        adapter?.updateFromList(binding.productLv!!, appliedRequest!!)
        setEmptyMsgWhenListEmpty()
    }

    /**
     * Creates the request on first use, so callers never get null. onApplyFilter and onClearFilter
     * replace it with a fresh clone.
     */
    fun getRequest(): ProductListRequest {
        if (request == null) {
            request = ProductListRequest()
        }
        return request as ProductListRequest
    }



    private fun checkAndLoadFilters() {
        restoreSelectedFilters()
        setRetryIfLoadFilterFails()
    }


    override fun canCallProductListAPI(): Boolean {
        return canCallProductListApi
    }

    /**
     * Marks the filter as changed so it passes the isChanged guard in onApplyFilter. The blocking
     * view stays visible and disabled until updateRv hides it.
     */
    override fun clusterFilterApplied(gf: GenericFilter?) {
        gf?.setIsGenericFilterChanged(true)
        binding.blockingView!!.setVisibility(View.VISIBLE)
        binding.blockingView!!.setEnabled(false)
        onApplyFilter(gf, true, gf?.name, "quick_filter")
    }

    @Composable
    fun WorldTwoCategoryCard(category: SkCategory?, extraParams: ExtraParams, itemPosition: Int, onCategorySelected: (SkCategory?, ExtraParams) -> Unit) {
        if (category == null) return  // Ensure category is not null

        val context = LocalContext.current
        val isLiked = remember { mutableStateOf(false) } // Ensure default value is false (not empty)

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCategorySelected(category, extraParams) }, // Pass correct parameters
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = Color.Black,
                disabledContainerColor = Color.LightGray,
                disabledContentColor = Color.Gray
            ),
            border = BorderStroke(0.2.dp, Color.LightGray),
            elevation = CardDefaults.cardElevation(1.dp)
        ) {
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxWidth()
            ) {
                // Without a media URL the square image box is skipped, and the card shows only the
                // spacer and the name.
                if (!category.mediaUrl.isNullOrEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f), // Maintain square image
                        contentAlignment = Alignment.Center
                    ) {
                        AsyncImage(
                            model = category.mediaUrl,
                            contentDescription = category.name ?: "Category Image",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }

                Spacer(modifier = Modifier.height(6.dp)) // Space between image and text

                Text(
                    text = category.name ?: "Unnamed Category", // Handle null name
                    fontFamily = FontName,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    modifier = Modifier.padding(
                        start = 2.dp, // Adjust horizontal padding
                        top = 2.dp,   // Adjust top padding
                        end = 2.dp    // Adjust right padding
                    )
                )
            }
        }
    }

    fun setEmptyMsgWhenListEmpty() {
        val emptyListTv = binding.tvEmptyList!!
        // The empty message appears only for the recently-visited and delivery-slots sources.
        // Other sources leave an empty list blank.
        if (variantList!!.isEmpty() && (pageSource == CleverTapEvent.PageSource.recentlyVisited || pageSource == CleverTapEvent.PageSource.deliverySlotsPage)) {
            emptyListTv.visibility = View.VISIBLE
        } else {
            emptyListTv.visibility = View.GONE
        }
    }

    @Composable
    fun WorldTwoProductCard(variant: SkVariant?, position: Int) {
        if (variant == null) return

        // Seeded from isFavourite once per composition slot. With no remember key, a different
        // variant in the same slot keeps the earlier value.
        val isLiked = remember { mutableStateOf(variant.isFavourite) }

        Card(
            onClick = { handleOnItemClicked(variant, position) },
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            border = BorderStroke(0.2.dp, Color.LightGray),
            elevation = CardDefaults.cardElevation(1.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(2.dp)
            ) {
                WorldTwoImageSection(variant, isLiked) {
                    handleLikeToggle(variant, isLiked)
                }
                WorldTwoTextSection(variant, this@ProductListFragmentCompose,position)
            }
        }
    }

    /**
     * Returns early, doing nothing, when there is no base request, no filter list, no context, an
     * unchanged filter, or an open dialog with no connection.
     */
    fun onApplyFilter(_genericFilter: GenericFilter?, isApplyButtonClicked: Boolean, selectedFilter: String?, filterSource: String?) {
        var genericFilter = _genericFilter
        Log.d(TAG, "onApplyFilter")
        if (originalRequest == null) {
            return
        }
        if (filterList == null || filterList!!.isEmpty()) {
            return
        }
        if (context == null) {
            return
        }
        if (genericFilter != null && !genericFilter.isChanged) {
            return
        }
        if (filterDialog != null && filterDialog!!.isVisible) {
            if (!Methods.isInternetConnected(requireContext())) {
                filterDialog!!.showNoInternetIssue()
                return
            } else {
                filterDialog!!.removeNoInternetIssue()
            }
        }
        canCallProductListApi = true
        request = null
        // Filters are re-applied onto a clone of the unfiltered base, so removed selections do not
        // linger from earlier passes.
        request = originalRequest!!.makeClone()
        isFilterApplied = isApplyButtonClicked
        binding.filterAppliedView?.visibility = View.VISIBLE
        // Only the first applied price filter is pinned. Later price changes do not replace
        // appliedPriceFilter while wasPriceFilterApplied is true.
        if (isApplyButtonClicked && genericFilter != null && genericFilter.isPriceFilter && !wasPriceFilterApplied) {
            wasPriceFilterApplied = true
            appliedPriceFilter = genericFilter
        }
        if (selectedFilter != null) {
            request?.setSelectedFilter(selectedFilter)
        }
        val superCat = SelectedSuperCategory.getInstance()
        if (superCat != null) {
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCat.superCategoryFilter)
            }
        }
        val selectedFiltersMap = HashMap<String?, ArrayList<Any?>>()
        val selectedFiltersListForSegment = ArrayList<Map<String, Any>>()
        for (filter in filterList!!) {
            var _filter = filter?.deepCloneSelectedFilters()
            // Once a price filter has been applied, the pinned copy replaces the price entry from
            // filterList.
            if (_filter != null && _filter.isPriceFilter && wasPriceFilterApplied) {
                _filter = appliedPriceFilter?.deepCloneAllFilters() ?: _filter
            }
            if (_filter != null && _filter.tags != null) {
                val _tagList = ArrayList<Any?>()
                for (tag in _filter.tags) {
                    // Price tag values are recorded only after a price filter has been applied.
                    // Tags of every other filter are always recorded.
                    if (tag != null && !_filter.isPriceFilter) _tagList.add(tag.value) else if (tag != null && _filter.isPriceFilter && wasPriceFilterApplied) _tagList.add(
                            tag.value
                        )
                }
                selectedFiltersMap[_filter.name] = _tagList
                request?.addOrUpdateFilter(_filter)
            } else if (_filter != null && _filter.tags == null) {
                if (selectedFiltersMap.containsKey(_filter.name)) selectedFiltersMap.remove(_filter.name)
                if (request?.appliedFilters?.contains(_filter) == true) request?.removeFilter(
                    _filter
                )
            }
        }
        // The filter passed in overrides its entry from the loop. Its name is removed, then
        // re-added with only the selected tag values.
        if (genericFilter != null) {
            val tempFilter = genericFilter.deepCloneSelectedFilters()
            if (tempFilter != null && selectedFiltersMap.containsKey(tempFilter.name)) selectedFiltersMap.remove(tempFilter.name)
            if (tempFilter?.tags != null && !selectedFiltersMap.containsKey(tempFilter.name)) {
                val _tagList = ArrayList<Any?>()
                for (tag in tempFilter.tags) {
                    if (tag != null && tag.isSelected) _tagList.add(tag.value)
                    // Each selected tag becomes its own Segment entry. For example, two selected
                    // sizes give two entries with type = filter name and value = tag value.
                    if (tag != null && tag.isSelected) {
                        val selectedFilterForSegment = Properties()
                        selectedFilterForSegment["type"] = tempFilter.name
                        selectedFilterForSegment["value"] = tag.value
                        selectedFiltersListForSegment.add(selectedFilterForSegment)
                    }
                }
                selectedFiltersMap[tempFilter.name] = _tagList
                request?.addOrUpdateFilter(tempFilter)
            } else if (tempFilter != null && tempFilter.tags == null) {
                if (selectedFiltersMap.containsKey(tempFilter.name)) selectedFiltersMap.remove(tempFilter.name)
                if (request?.appliedFilters != null) {
                    for (appliedFilter in request?.appliedFilters.orEmpty()) {
                        if (appliedFilter?.name.equals(tempFilter.name, ignoreCase = true)) request?.removeFilter(
                            tempFilter
                        )
                    }
                }
            }
            // Reflects only the filter just passed in. A null filter leaves isPriceFilterApplied
            // unchanged.
            isPriceFilterApplied = (genericFilter.isPriceFilter && isPriceFilterUsed(genericFilter))
        }
        updateFilterUI()

        // A null filter or a sort-by change leaves filterCount at its previous value.
        if (genericFilter != null && !isSortByFilter) filterCount = request?.getAppliedFiltersCount() ?: 0
        isFilterRequired = false
        // Without the apply button, only the request and filter UI are rebuilt. The list is not
        // cleared and nothing is loaded.
        if (isApplyButtonClicked) {
            variantList?.clear()
            adapter?.clearList()
            adapter?.notifyDataSetChanged()
        }

        checkAndLoadFilters()
        if (isApplyButtonClicked) {
            // appliedRequest is the same object as request, so loadMore's page increments also
            // change request.
            appliedRequest = request
            checkAndLoad()
            CleverTapEvent.Builder()
                .createEvent(this@ProductListFragmentCompose.activity, "event_filter")
                .setAction("filter_apply")
                .setLabel(selectedFiltersMap.toString())
                .addCustomDimension("page_source", pageSource)
                .addCustomDimension("filter_source", filterSource)
                .useCommonDimension()
                .build().send()
            val selectedFilters = Properties()
            selectedFilters["filter"] = selectedFiltersListForSegment
            selectedFilters["source"] = filterSource
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", selectedFilters, true)
        }
    }

    override fun getViewForQuickFilter(): View? {
        return null
    }

    override fun inPageFiltersText(): String {
        return ""
    }

    override fun onApplyInPageFilter(genericFilter: GenericFilter?, filterSource: String?) {
        onApplyFilter(genericFilter, true, genericFilter?.name, filterSource)
    }



    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {}
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun loadMore() {
        // Paging does nothing until a filter has been applied and appliedRequest set.
        if (appliedRequest == null) {
            return
        }
        isFilterApplied = false
        // The page index advances before the load. Example: pageIndex 2 becomes 3, then
        // load(false) appends that page.
        appliedRequest!!.pageIndex = appliedRequest!!.pageIndex + 1
        load(false)
    }

    override fun onLoadParams(): ProductListRequest? {
        return appliedRequest
    }

    override fun isAutoLoadingEnabled(): Boolean {
        return true
    }

    override fun initFilterUI(leftContainer: Any?, rightContainer: Any?) {
        updateFilterUI()
    }

    override fun onFilterPillsAdapterFinished() {
    }

    fun onClearFilter(_genericFilter: GenericFilter?) {
        var genericFilter = _genericFilter
        Log.d(TAG, "onClearFilter")
        if (originalRequest == null) {
            return
        }
        // Set before the filter-list check, so it stays true even when this returns early on an
        // empty list.
        canCallProductListApi = true
        if (filterList == null || filterList!!.isEmpty()) {
            return
        }
        request = null
        // Clearing drops the pinned price filter, so the next applied price filter is pinned
        // again.
        wasPriceFilterApplied = false
        request = originalRequest!!.makeClone()
        filterCount = 0
        val superCat = SelectedSuperCategory.getInstance()
        if (superCat != null) {
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCat.superCategoryFilter)
            }
        }
        updateFilterUI()
        variantList?.clear()
        adapter?.clearList()
        isFilterApplied = true
        // INVISIBLE keeps the view's layout space, unlike the GONE used elsewhere in this class.
        binding.filterAppliedView?.visibility = View.INVISIBLE
        adapter?.notifyDataSetChanged()
        isFilterRequired = false
        checkAndLoadFilters()
        checkAndLoad()
        isPriceFilterApplied = false
        CleverTapEvent.Builder()
            .createEvent(this@ProductListFragmentCompose.activity, "event_filter")
            .setAction("filter_clear")
            .setLabel(
                if (genericFilter == null) "clear_all" else "clear_filter")
            .useCommonDimension()
            .build().send()
    }

    override fun getTopFilterColorHex(): Int? {
        return null
    }

    override fun getTopFilterBackgroundHex(): Int? {
        return null
    }

    override fun getBottomFilterColorHex(): Int? {
        return null
    }

    override fun getBottomFilterBackgroundHex(): Int? {
        return null
    }

    fun getLastVisibleItemPosition(): Int {
        return lastVisibleItemPosition
    }

    fun getLastVisiblePosition(): Int {
        return lastVisiblePosition
    }

    fun getOldFilterList(): ArrayList<GenericFilter>? {
        return oldFilterList
    }

    companion object {
        private val TAG = ""
        private const val C_FOR_ACTION_BAR_BLINKING = 1001
        const val RECYCLER_VIEW_PERCENTAGE = 0.75

        fun newInstance(): ProductListFragmentCompose {
            return ProductListFragmentCompose()
        }
    }

}
