package com.britetro.bizcrum.fragments

import android.view.View
import android.widget.AdapterView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.ShareInfo
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.databinding.FragmentProductListComposeBinding
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.BaseSellerInfo
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.tools.Methods

/**
 * A product listing screen that handles in-page filters, loading more items, spinner selection and
 * filter pills.
 */
class ProductListFragmentCompose : BaseProductListFragment(),
    SkProductAdapter.InPageFilterListener, AutoLoadRecyclerView.LoadMoreListener,
    AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    private var appPageSource: String? = null
    private var appliedPriceFilter: GenericFilter? = null
    private var appliedRequest: ProductListRequest? = null
    private lateinit var binding: FragmentProductListComposeBinding
    private var filterCount = 0
    private var filterDialog: FilterDialog? = null
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var isFilterRequired = false
    private var isLoading = false
    private var isLoadingFilter = false
    private var isNoData = false
    private var isPriceFilterApplied = false
    private var isSearchFailedSegmentEventFired = false
    private var isSortByFilter = false
    private var lastVisibleItemPosition = 0
    private var lastVisiblePosition = 0
    private var mListener: InteractionListener? = null
    private var mainCategory: String? = null
    private var oldFilterList: ArrayList<GenericFilter>? = null
    private var originalRequest: ProductListRequest? = null
    private var pageContentSize = 0
    private var productCount: String? = null
    private var request: ProductListRequest? = null
    private var resultCount = 0
    private var scrollToLastPositionRequired = false
    private var searchResultNotFound = false
    private var searchResultNotFoundText: String? = null
    private var sellerInfo: BaseSellerInfo? = null
    private var sellerType: String? = null
    private var shareInfo: ShareInfo? = null
    private var sourceId: Long = 0
    private var subCategoryList: List<BaseItem>? = null
    private var toShowReloadUI = false
    private var wasPriceFilterApplied = false
    private var isFirst = true
    private var searchMode: String? = ""
    private var mSource: String? = ""
    private var mSourceTitle: String? = ""
    private var mSourceLink: String? = ""
    private var totalProds: String = ""
    private var oldTotalProds: String = ""
    private var isFilterApplied = true
    private var extraTitle: String? = ""
    private var extraSubtitle: String? = ""
    private val SHOW_TOP_AFTER_PRODUCTS = 20
    /**
     * Font weights map onto Poppins files: ExtraLight uses the thin face and ExtraBold uses the
     * black face.
     */
    private val FontName: FontFamily = FontFamily(
        Font(R.font.poppins_thin, FontWeight.ExtraLight),
        Font(R.font.poppins_light, FontWeight.Light),
        Font(R.font.poppins_regular, FontWeight.Normal),
        Font(R.font.poppins_medium, FontWeight.Medium),
        Font(R.font.poppins_semibold, FontWeight.SemiBold),
        Font(R.font.poppins_bold, FontWeight.Bold),
        Font(R.font.poppins_black, FontWeight.ExtraBold)
    )
    private val imageSize = 250
    internal var canCallProductListApi = true

    private fun checkAndLoadFilters() {
        if (Methods.isInternetConnected(context)) {
            loadFilters()
        } else {
            // The dialog is told about the lost connection only while it is showing.
            if (filterDialog?.isVisible == true) {
                filterDialog?.showNoInternetIssue()
            }
            // The first argument is true only when variantList exists and is empty. A null list
            // passes false.
            showNoInternet(variantList?.isEmpty() == true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback {
                    override fun onRetry() {
                        // Retrying goes through this check again, so connectivity is tested before
                        // every filter load.
                        checkAndLoadFilters()
                    }
                })
        }
    }

    /**
     * Implemented by the host to open product details and to handle continue shopping.
     */
    interface InteractionListener {
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun onContinueShopping()
    }

    /**
     * Returns a 1-based page number for an item index. With pageContentSize 20, index 45 gives 45
     * / 20 = 2, so page 3. It falls back to page 1 when pageContentSize is 0, when variantList is
     * null, or when the index is past the end of the list.
     */
    private fun findCalculatedPageNumber(index: Int): Int {
        var pageNumber = 0
        if (pageContentSize > 0 && variantList != null && index < variantList!!.size) {
            pageNumber = index / pageContentSize
        }
        pageNumber++
        return pageNumber
    }

    private fun firePageScrollGTMEvent() {
        val contentSize = pageContentSize
        // This is the count of full pages already in the list. With 40 items and a page size of
        // 20, count is 2, so pageNumber is 3. An empty or null list, or a zero page size, gives
        // page 1, which is reported as page_load.
        val count = if (contentSize > 0) if (variantList == null || variantList!!.isEmpty()) 0 else variantList!!.size / contentSize else 0
        val pageNumber = count + 1

        // A query that passes hasValidQuery is reported as a search-result event. Anything else is
        // reported as a product-list event.
        if (originalRequest != null && originalRequest!!.hasValidQuery()) {
            // The first page carries page_source. Later pages carry page_no instead.
            if (pageNumber == 1) {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_searchresult")
                    .setAction("page_load")
                    .setLabel("Search Result")
                    .addCustomDimension("page_source", mSource)
                    .addCustomDimension("search_text", originalRequest!!.query)
                    .addCustomDimension("super_category",
                        if (SelectedSuperCategory.getInstance()?.getCategoryName() != null) SelectedSuperCategory.getInstance()
                            ?.getCategoryName() else "No Selected SuperCategory")
                    .addCustomDimension("seller_type", sellerType)
                    .useCommonDimension().build().send()
            } else {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_searchresult")
                    .setAction("on_scroll")
                    .setLabel("Search Result")
                    .addCustomDimension("page_no", pageNumber.toString())
                    .addCustomDimension("search_text", originalRequest!!.query)
                    .addCustomDimension("super_category",
                        if (SelectedSuperCategory.getInstance()?.getCategoryName() != null) SelectedSuperCategory.getInstance()
                            ?.getCategoryName() else "No Selected SuperCategory")
                    .addCustomDimension("seller_type", sellerType)
                    .useCommonDimension().build().send()
            }
        } else {
            if (pageNumber == 1) {
                CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                    .setAction("page_load")
                    .setLabel(title)
                    .addCustomDimension("page_source", mSource)
                    .addCustomDimension("super_category",
                        if (SelectedSuperCategory.getInstance()?.getCategoryName() != null) SelectedSuperCategory.getInstance()
                            ?.getCategoryName() else "No Selected SuperCategory")
                    .addCustomDimension("sells_type", sellerType)
                    .useCommonDimension().build().send()
            } else {
                // The scroll event for a plain product list sends only page_no. It has no
                // super_category or seller dimension.
                CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                    .setAction("on_scroll")
                    .setLabel(title)
                    .addCustomDimension("page_no", pageNumber.toString())
                    .useCommonDimension().build().send()
            }
        }
    }

    /**
     * Navigation starts before any analytics are sent, so the click events follow the listener
     * call.
     */
    private fun handleOnItemClicked(variant: SkVariant, position: Int) {
        launchProDetails(variant, position)
        scrollToLastPositionRequired = true
        CleverTapEvent.Builder().createEvent(activity, "event_productlist")
            .setAction("list_click_" + (index + 1))
            .setLabel(variant.title)
            .addCustomDimension("product_score", variant.productScore)
            .useCommonDimension().build().send()
        val properties = Properties()
        properties["seller_id"] = variant.sellerId
        properties["brand"] = variant.brandName
        properties["product_id"] = variant.productId.toString()
        properties["variant_id"] = variant.id.toString()
        properties["price"] = variant.skPrice
        // A non-positive MRP is sent as null so that zero is not reported as a real value.
        properties["mrp"] =
            if (variant.mrp > 0) variant.mrp else null
        // If extractInt returns null, the !! throws. That exception, like any other thrown here,
        // records moq as null instead of failing the click event.
        try {
            properties["moq"] = Methods.extractInt(variant.moq)!!.toInt()
        } catch (e: Exception) {
            properties["moq"] = null
        }
        properties["position"] = index + 1
        properties["category"] = variant.category
        properties["sub_category"] = variant.subCategory
        properties["image_url"] = variant.imageUrl
        properties["name"] = variant.title
        properties["seller"] = variant.sellerName
        properties["variant_count"] = variant.getvCount()
        properties["variant_tag"] = variant.variantTag
        properties["source"] = appPageSource
        // Non-positive scores are sent as null, the same as MRP.
        properties["product_score"] = if (variant.productScore > 0) variant.productScore else null
        properties["l3category_id"] = variant.subCategoryId
        // Funnel fields are added only when CTR info is present, so these keys are absent
        // otherwise.
        if (ctrInfo != null) {
            properties["funnel_id"] = ctrInfo!!.funnelId
            properties["funnel_type"] = ctrInfo!!.funnelType
        }
        properties["darkStoreId"] =
            Methods.getIsDarkStore(requireContext())
        SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
    }

    private fun initSellerUi() {
        if (sellerInfo != null) {
            binding.collapsingToolbarNoSearch?.visibility = View.VISIBLE
            binding.sellerInfoStrip?.visibility = View.VISIBLE
            binding.minOrderValueTV?.text = sellerInfo?.sellerMOV
            binding.priceRangeTV?.text = sellerInfo?.priceRange
            binding.sellerRatingTV?.text = sellerInfo?.sellerRating
            // The rating section is shown only when the seller has a rating. Otherwise it is
            // hidden, while the rest of the strip stays visible.
            if (sellerInfo?.hasRating() == true) {
                Methods.setTextColor(
                    activity, binding.sellerRatingTV, sellerInfo?.ratingColor,
                    R.color.appTextColor_op_80
                )
                binding.ratingSection?.visibility = View.VISIBLE
            } else {
                binding.ratingSection?.visibility = View.GONE
            }
        } else {
            binding.sellerInfoStrip?.visibility = View.GONE
            binding.collapsingToolbarNoSearch?.visibility = View.GONE
        }
    }

    // The price filter counts as used when either bound differs from its limit.
    private fun isPriceFilterUsed(priceFilter: GenericFilter): Boolean {
        if ((priceFilter.tags?.size ?: 0) > 1) {
            val minPrice = priceFilter.tags!![0]!!
            val maxPrice = priceFilter.tags!![1]!!
            return (minPrice.key !== minPrice.limit || maxPrice.key !== maxPrice.limit)
        }
        return false
    }

    /**
     * Nothing happens when the variant is null or when no InteractionListener is set.
     */
    private fun launchProDetails(variant: SkVariant?, prodPosition: Int) {
        if (variant == null) return

        mListener?.let { listener->
            val extraParams = ExtraParams()
            extraParams.title = title
            extraParams.source = "product-listing"
            // Search results outside a seller page get a fixed internal UTM
            if (sellerInfo == null && binding.collapsingToolbarNoSearch.visibility == View.VISIBLE) {
                val utm = InternalUtm()
                utm.utmTerms = "Search"
                utm.utmContent = "product-listing"
                utm.utmBrand = "Recommended"
                extraParams.setInternalUtm(utm)
            } else {
                // Every other case forwards the fragment's own internal UTM unchanged.
                extraParams.setInternalUtm(internalUtm)
            }
            extraParams.appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
            extraParams.segmentSourceTitle = title
            ctrInfo?.let { extraParams.ctrInfo = it }
            // This is set to true whenever navigation to details starts.
            isFilterApplied = true
            listener.navigateToProductDetails(extraParams, variant.id, variant.productScore, prodPosition)
        }
    }

    companion object {
        private val TAG: String = ProductListFragmentCompose::class.java.getSimpleName()
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        private const val ARG_PARAM5 = "param5"
        private const val ARG_PARAM_SELLER_INFO = "sellerInfo"
        private const val ARG_PARAM_SOURCE = "source"
        private const val ARG_PARAM6 = "searchMode"
    }
}
