/*
 * Shows a paged, filterable product grid inside a fragment. It fetches product pages and filter
 * definitions over Retrofit and draws the items with Jetpack Compose cards. Two requests drive it:
 * originalRequest holds the base query from the arguments or a chosen category, and request is
 * rebuilt as a clone of it whenever filters are applied or cleared. load() and loadFilters() tag
 * their calls with a RequestTag source, and the shared onResponse and onFailure route replies by
 * body type or by that tag, appending products to variantList and refreshing the filter pills and
 * the open FilterDialog. Along the way it sends CleverTapEvent and SegmentHandlerV2 events for
 * page loads, clicks, filters and failed searches, and builds share links from the current
 * request.
 */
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
import android.util.Log
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.ProductListResponse
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.models.PreferredGeoLocation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.segment.analytics.Properties.Product
import com.britetro.bizcrum.persistence.RecentSearchRepository
import com.britetro.bizcrum.persistence.RecentSearchV2
import java.util.Locale
import android.annotation.SuppressLint
import android.text.Html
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.core.view.isVisible
import coil.compose.AsyncImage
import com.britetro.bizcrum.models.SkCategory
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.britetro.bizcrum.api.models.BaseApiResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import android.graphics.PorterDuff
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.bizcrum.api.models.ApiData
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.UpdateFavRequest
import com.britetro.bizcrum.api.models.UpdateFavResponse
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.util.disableTouch
import android.graphics.Typeface
import android.widget.TextView
import com.britetro.bizcrum.analytics.branch_io.BranchIoHelper
import com.britetro.bizcrum.analytics.branch_io.ShareBean
import com.britetro.bizcrum.models.SellerInfoV2
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.SharingHelper
import io.branch.referral.util.ShareSheetStyle

/**
 * The fragment is its own listener for in-page filters, auto-load paging, the category spinner and
 * the top filter pills. The host activity must implement InteractionListener, and onAttach throws
 * a RuntimeException otherwise.
 */
class ProductListFragmentCompose() : BaseProductListFragment(),
    SkProductAdapter.InPageFilterListener, AutoLoadRecyclerView.LoadMoreListener,
    AdapterView.OnItemSelectedListener, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener {
    /**
     * Page source sent with Segment events. It is set in onCreate from ExtraParams or derived from
     * mSource. processResponseData rewrites it in place, so click events after the first page send
     * the rewritten value.
     */
    private var appPageSource: String? = null
    /**
     * Full price filter kept from the first apply that used one. Later rebuilds in onApplyFilter
     * use it in place of the filterList entry.
     */
    private var appliedPriceFilter: GenericFilter? = null
    /**
     * Starts as the request from the arguments. onApplyFilter points it at the rebuilt request on
     * each apply, and loadMore advances its pageIndex. onLoadParams returns it, and while it is
     * null loadMore does nothing.
     */
    private var appliedRequest: ProductListRequest? = null
    private lateinit var binding: FragmentProductListComposeBinding
    /**
     * Number of filters applied to request. It is recounted in load and after a non-sort apply,
     * and onClearFilter sets it to 0.
     */
    private var filterCount = 0
    private var filterDialog: FilterDialog? = null
    /**
     * Callback taken from the open FilterDialog, so a fresh filter reply can pass the new product
     * total to it. It is dropped when the dialog applies, resets or closes.
     */
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    /**
     * Asks load to fetch filters along with the first page. It is set when filterList is empty and
     * cleared once filters are applied or cleared.
     */
    private var isFilterRequired = false
    /**
     * True from load until a product reply or failure arrives. onItemSelected ignores spinner
     * changes while it is set.
     */
    private var isLoading = false
    /**
     * Keeps loadFilters from starting a second call. It is set just before the enqueue and cleared
     * by the filter reply or its failure.
     */
    private var isLoadingFilter = false
    /**
     * Set when the no-results state is shown and cleared when a page brings items.
     */
    private var isNoData = false
    private var isPriceFilterApplied = false
    /**
     * Set by the first shootSegmentSearchNotFoundEvent call and never cleared in this class, so a
     * failed search is considered for reporting at most once per fragment.
     */
    private var isSearchFailedSegmentEventFired = false
    /**
     * Copied from the dialog's last apply. While it is true, onApplyFilter leaves filterCount
     * unchanged, so a sort choice does not count as a filter.
     */
    private var isSortByFilter = false
    private var lastVisibleItemPosition = 0
    private var lastVisiblePosition = 0
    private var mListener: InteractionListener? = null
    private var mainCategory: String? = null
    /**
     * Snapshot of filterList taken by populateFilters before the list is replaced. A dialog closed
     * without applying restores filterList from it. It starts null, and populateFilters only
     * writes into a list supplied through setOldFilterList.
     */
    private var oldFilterList: ArrayList<GenericFilter>? = null
    /**
     * Base request read from the arguments or from a chosen spinner category. request is cloned
     * from it before each filter change, so every apply or clear starts from the same base.
     */
    private var originalRequest: ProductListRequest? = null
    /**
     * Size of the first non-empty page. It is set while variantList is still empty and used to
     * turn list sizes into page numbers for analytics; it stays 0 until that page arrives.
     */
    private var pageContentSize = 0
    /**
     * Toolbar subtitle built from the reply's result count.
     */
    private var productCount: String? = null
    /**
     * Request that load and loadFilters send. The offset, filters, super category and location are
     * written into it before each call.
     */
    private var request: ProductListRequest? = null
    private var resultCount = 0
    /**
     * Set when a product is opened. onResume clears it once the saved position lies inside the
     * list.
     */
    private var scrollToLastPositionRequired = false
    private var searchResultNotFound = false
    private var searchResultNotFoundText: String? = null
    /**
     * Taken from the first reply that carries seller info. When present, it turns on the seller
     * strip and changes the internal UTM used for details.
     */
    private var sellerInfo: BaseSellerInfo? = null
    private var sellerType: String? = null
    /**
     * Share text and image from the latest reply that has them; sharePageDetails prefers it over
     * the page title.
     */
    private var shareInfo: ShareInfo? = null
    private var sourceId: Long = 0
    private var subCategoryList: List<BaseItem>? = null
    private var toShowReloadUI = false
    /**
     * Becomes true on the first apply that carries a price filter. Until then, price tag values
     * are left out of the rebuilt request.
     */
    private var wasPriceFilterApplied = false
    /**
     * True until the first onResume, which then loads filters and products. updateRv also clears
     * it.
     */
    private var isFirst = true
    /**
     * Search mode from ExtraParams. While it is empty, the failed-search event is never sent.
     */
    private var searchMode: String? = ""
    private var mSource: String? = ""
    private var mSourceTitle: String? = ""
    private var mSourceLink: String? = ""
    /**
     * Product total from the last filter reply, shown in the filter dialog.
     */
    private var totalProds: String = ""
    /**
     * Total saved when a pill is tapped. Closing or resetting the dialog puts it back, because
     * previews replace totalProds with each filter reply.
     */
    private var oldTotalProds: String = ""
    /**
     * While true, the next updateFilterUI rebuilds the pill adapter, and a zero-result reply
     * reports a failed search only when its status is 0. Applies, clears and opening details set
     * it; loadMore and a rebuild that shows pills clear it.
     */
    private var isFilterApplied = true
    private var extraTitle: String? = ""
    private var extraSubtitle: String? = ""
    private val SHOW_TOP_AFTER_PRODUCTS = 20
    /**
     * Poppins family mapped by weight for the Compose texts. For example, FontWeight.Normal
     * selects poppins_regular.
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
    val imageSize = 250
    /**
     * Gate for load. A call clears it when it starts, and the reply sets it from whether the
     * payload had items, so an empty page stops further paging. Applies, clears, failures and null
     * bodies set it back to true.
     */
    internal var canCallProductListApi = true

    /**
     * Loads filters when online. Offline, it shows the problem inside an open filter dialog and on
     * the page, passing whether the product list is still empty, with a retry that reruns this
     * check.
     */
    private fun checkAndLoadFilters() {
        if (Methods.isInternetConnected(context)) {
            loadFilters()
        } else {
            if (filterDialog?.isVisible == true) {
                filterDialog?.showNoInternetIssue()
            }
            showNoInternet(variantList?.isEmpty() == true, getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoadFilters()
                    }
                })
        }
    }

    /**
     * Implemented by the host activity. navigateToProductDetails receives the built ExtraParams
     * for the tapped variant. onContinueShopping is the retry action used when the list API has no
     * configuration.
     */
    interface InteractionListener {
        fun navigateToProductDetails(extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int)
        fun onContinueShopping()
    }

    /**
     * Maps a 0-based list index to a 1-based page number using the first page's size. With
     * pageContentSize 20 and 60 items, index 45 gives 45 / 20 = 2, so page 3. An index outside the
     * list, or a zero page size, gives page 1.
     */
    private fun findCalculatedPageNumber(index: Int): Int {
        var pageNumber = 0
        if (pageContentSize > 0 && variantList != null && index < variantList!!.size) {
            pageNumber = index / pageContentSize
        }
        pageNumber++
        return pageNumber
    }

    /**
     * Runs right after load enqueues and before the reply adds items, so the number is that of the
     * page being requested: with 20 per page and 40 items held, 40 / 20 + 1 = 3. Before the first
     * page arrives, pageContentSize is 0 and the result is page 1.
     */
    private fun firePageScrollGTMEvent() {
        val contentSize = pageContentSize
        val count = if (contentSize > 0) if (variantList == null || variantList!!.isEmpty()) 0 else variantList!!.size / contentSize else 0
        val pageNumber = count + 1

        // A request with a query reports under the search event, and any other request under the
        // product list event. Page 1 is sent as page_load and later pages as on_scroll.
        if (originalRequest != null && originalRequest!!.hasValidQuery()) {
            if (pageNumber == 1) {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_searchresult")
                    .setAction("page_load")
                    .setLabel("Search Result")
                    .addCustomDimension("page_source", mSource)
                    .addCustomDimension("search_text", originalRequest!!.getQuery())
                    .addCustomDimension("super_category",
                        if (SelectedSuperCategory.getInstance()?.categoryName != null) SelectedSuperCategory.getInstance()
                            ?.categoryName else "No Selected SuperCategory")
                    .addCustomDimension("seller_type", sellerType)
                    .useCommonDimension().build().send()
            } else {
                CleverTapEvent.Builder()
                    .createEvent(activity, "event_searchresult")
                    .setAction("on_scroll")
                    .setLabel("Search Result")
                    .addCustomDimension("page_no", pageNumber.toString())
                    .addCustomDimension("search_text", originalRequest!!.getQuery())
                    .addCustomDimension("super_category",
                        if (SelectedSuperCategory.getInstance()?.categoryName != null) SelectedSuperCategory.getInstance()
                            ?.categoryName else "No Selected SuperCategory")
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
                        if (SelectedSuperCategory.getInstance()?.categoryName != null) SelectedSuperCategory.getInstance()
                            ?.categoryName else "No Selected SuperCategory")
                    .addCustomDimension("sells_type", sellerType)
                    .useCommonDimension().build().send()
            } else {
                // Later pages of a plain listing send only the page number on top of the common
                // dimensions.
                CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                    .setAction("on_scroll")
                    .setLabel(title)
                    .addCustomDimension("page_no", pageNumber.toString())
                    .useCommonDimension().build().send()
            }
        }
    }

    /**
     * Click path of the Compose cards. It opens details with the card's position, marks the list
     * position to be kept, and then sends a CleverTap click and a Segment "Product Clicked" event.
     * Both events number the click with getIndex() + 1.
     */
    private fun handleOnItemClicked(variant: SkVariant, position: Int) {
        launchProDetails(variant, position)
        scrollToLastPositionRequired = true
        CleverTapEvent.Builder().createEvent(activity, "event_productlist")
            .setAction("list_click_" + (getIndex() + 1))
            .setLabel(variant.title)
            .addCustomDimension("product_score", variant.productScore)
            .useCommonDimension().build().send()
        val properties = Properties()
        properties["seller_id"] = variant.sellerId
        properties["brand"] = variant.brandName
        properties["product_id"] = variant.productId.toString()
        properties["variant_id"] = variant.id.toString()
        properties["price"] = variant.skPrice
        // mrp and product_score are sent as null unless they are positive.
        properties["mrp"] =
            if (variant.mrp > 0) variant.mrp else null
        // moq is parsed to an Int. A null result or a failed parse throws inside the try, and moq
        // is then sent as null.
        try {
            properties["moq"] = Methods.extractInt(variant.moq)!!.toInt()
        } catch (e: Exception) {
            properties["moq"] = null
        }
        properties["position"] = getIndex() + 1
        properties["category"] = variant.category
        properties["sub_category"] = variant.subCategory
        properties["image_url"] = variant.imageUrl
        properties["name"] = variant.title
        properties["seller"] = variant.sellerName
        properties["variant_count"] = variant.getvCount()
        properties["variant_tag"] = variant.variantTag
        properties["source"] = appPageSource
        properties["product_score"] = if (variant.productScore > 0) variant.productScore else null
        properties["l3category_id"] = variant.subCategoryId
        // Funnel fields are added only when click-tracking info came with the page.
        if (ctrInfo != null) {
            properties["funnel_id"] = ctrInfo!!.funnelId
            properties["funnel_type"] = ctrInfo!!.funnelType
        }
        properties["darkStoreId"] =
            Methods.getIsDarkStore(requireContext())
        SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
    }

    /**
     * With sellerInfo, it shows the seller strip with minimum order value, price range and rating,
     * and hides the rating row for a seller without a rating. Without a seller, the strip and the
     * collapsing toolbar are hidden. It runs from onViewCreated and again when a reply first
     * brings sellerInfo.
     */
    private fun initSellerUi() {
        if (sellerInfo != null) {
            binding.collapsingToolbarNoSearch?.visibility = View.VISIBLE
            binding.sellerInfoStrip?.visibility = View.VISIBLE
            binding.minOrderValueTV?.text = sellerInfo?.sellerMOV
            binding.priceRangeTV?.text = sellerInfo?.priceRange
            binding.sellerRatingTV?.text = sellerInfo?.sellerRating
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
        // Only the first two tags are compared. A filter with fewer than two tags counts as
        // unused.
        if ((priceFilter.tags?.size ?: 0) > 1) {
            val minPrice = priceFilter.tags!![0]!!
            val maxPrice = priceFilter.tags!![1]!!
            return (minPrice.key !== minPrice.limit || maxPrice.key !== maxPrice.limit)
        }
        return false
    }

    private fun launchProDetails(variant: SkVariant?, prodPosition: Int) {
        // Does nothing for a null variant, or when no listener is attached (before onAttach or
        // after onDetach).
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
                extraParams.internalUtm = utm
            } else {
                extraParams.internalUtm = internalUtm
            }
            // The details screen receives the page title, the product-list page source and any
            // click-tracking info.
            extraParams.appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
            extraParams.segmentSourceTitle = title
            ctrInfo?.let { extraParams.ctrInfo = it }
            // The next updateFilterUI will rebuild the pill adapter.
            isFilterApplied = true
            listener.navigateToProductDetails(extraParams, variant.id, variant.productScore, prodPosition)
        }
    }

    /**
     * The factories store the request under "param3" and the ExtraParams under the base fragment
     * key. onCreate reads those exact keys back, so renaming either side breaks argument passing.
     */
    companion object {
        // Static Members
        @JvmField
        val TAG: String = ProductListFragmentCompose::class.java.simpleName
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "param3"
        private const val ARG_PARAM4 = "param4"
        private const val ARG_PARAM5 = "param5"
        private const val ARG_PARAM_SELLER_INFO = "sellerInfo"
        private const val ARG_PARAM_SOURCE = "source"
        private const val ARG_PARAM6 = "searchMode"

        private const val C_FOR_ACTION_BAR_BLINKING = 1001

        const val RECYCLER_VIEW_PERCENTAGE = 0.75

        /**
         * No arguments: originalRequest stays null, so onApplyFilter and onClearFilter return at
         * once, and load sends a fresh empty ProductListRequest.
         */
        fun newInstance(): ProductListFragmentCompose {
            return ProductListFragmentCompose()
        }

        fun newInstance(extraParams: ExtraParams?, request: ProductListRequest?): ProductListFragmentCompose {
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            args.putParcelable("param3", request)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(extraParams: ExtraParams?, request: ProductListRequest?, sellerInfo: SellerInfoV2?): ProductListFragmentCompose {
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            args.putParcelable("param3", request)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            args.putParcelable("sellerInfo", sellerInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * newInstance constructor for creating fragment with arguments
         *
         * @param request request input
         * @return A new instance of fragment ProductListFragmentCompose.
         */
        @JvmStatic
        fun newInstance(
            extraParams: ExtraParams?,
            source: String?,
            mainCategory: String?,
            subcategoryList: ArrayList<BaseItem>?,
            request: ProductListRequest?
        ): ProductListFragmentCompose {
            // mainCategory and subcategoryList feed the category spinner in onViewCreated, which
            // appears only when both are present and non-empty.
            val fragment = ProductListFragmentCompose()
            val args = Bundle()
            args.putString("source", source)
            args.putParcelable("param3", request)
            args.putString("param4", mainCategory)
            args.putParcelableArrayList("param5", subcategoryList)
            args.putParcelable(BaseFragment.Companion.ARG_PARAM_EXTRA_PARAMS, extraParams)
            fragment.arguments = args
            return fragment
        }
    }

    val TAG=ProductListFragmentCompose::class.java.simpleName

    /**
     * Fetches the next product page, using the number of items already held as the offset: after
     * 40 items start is 40, and an emptied list restarts at 0. Nothing runs while
     * canCallProductListApi is false; load clears it itself, and the reply or failure sets it
     * again.
     */
    private fun load(reloadFilters: Boolean) {
        if (!canCallProductListApi) return
        canCallProductListApi = false
        isLoading = true
        Log.d(TAG, "Loading Api called")
        binding.recyclerViewProgress?.visibility = View.VISIBLE
        // Spinner callbacks are detached while the call runs. onResponse and onFailure attach them
        // again.
        binding.categorySpinner?.onItemSelectedListener = null
        if (request == null) {
            request = ProductListRequest()
        }
        request?.start = variantList?.size ?: 0
        ctrInfo?.let { request?.setCtrInfo(it) }
        if (filterList?.isEmpty() == true) {
            isFilterRequired = true
        }
        // Filters are requested with the page only for the first page, and only when none are
        // known yet.
        request?.setGetFilter(isFilterRequired && variantList?.size == 0)
        request?.setCategoryAgnostic(true)

        // add super category filter to the request if it exists
        val superCategory: SelectedSuperCategory? = SelectedSuperCategory.getInstance()
        // A selected super category is added as a filter once; a request that already has one
        // keeps it.
        if (superCategory != null) {
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCategory.superCategoryFilter)
            }
        }
        filterCount = request?.getAppliedFiltersCount() ?: 0

        // add location filters if geo location is available
        val preferredGeoLocation: PreferredGeoLocation? = PreferredGeoLocation.getInstance()
        // City and state are sent only for a valid stored location.
        if (preferredGeoLocation != null && preferredGeoLocation.isValidGeoLocation) {
            request?.city = preferredGeoLocation.city
            request?.state = preferredGeoLocation.state
        }
        val config =
            getListApiConfig()
        // Without a list API configuration, the page shows a no-data state whose retry hands
        // control back to the host through onContinueShopping.
        if (config == null) {
            showNoData(false, "Api not configured, Retry", object : RetryCallback() {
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

        // The request tag carries the call's source, the request text and whether filters should
        // reload. onResponse reads the reload flag, and the failure and null-body paths use the
        // source to recognise a product call.
        if (call.request()
                .tag() is RequestTag) {
            (call.request()
                .tag() as RequestTag?)?.source = "loadProductList"
            (call.request()
                .tag() as RequestTag?)?.requestInfo = request.toString()
            (call.request()
                .tag() as RequestTag?)?.filtersReloadRequired = reloadFilters
        }
        // Both callbacks forward to the fragment's shared onResponse and onFailure, which the
        // filter call uses as well.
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

    /**
     * Fetches filter definitions for the current request, so they reflect filters that are applied
     * or being previewed in the dialog. The shimmer starts first, and the filter reply stops it.
     */
    private fun loadFilters() {
        Log.d(TAG, "Filters Loading Api called")
        binding.shimmerFilter.visibility = View.VISIBLE
        binding.shimmerFilter.startShimmer()
        // A second call while one is in flight is dropped, and so is a call before any request
        // exists.
        if (isLoadingFilter) return
        if (request == null) {
            return
        }
        // Super category and location are added the same way as in load, so filters and products
        // are computed for the same request.
        request?.setCategoryAgnostic(true)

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
            getFiltersApiConfig()
        if (filterDialog != null) {
            filterDialog?.hideProgressLayout()
        }
        if (config != null) {
            val filtersUrl: String = "https://api.catalog.example/g/" + config.path

            val call = ApiClient.getApiInterface()?.loadProductFiltersV6(sellerType, filtersUrl , request)

            if (call == null) return

            // The source "loadProductFilter" makes onFailure skip the snackbar and clear
            // isLoadingFilter.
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

    /**
     * Same toolbar that processResponseData sets: search, wishlist, truck and share on, bottom
     * navigation off, with productCount as the subtitle.
     */
    private fun buildToolbarOptions(fragment: ProductListFragmentCompose) {
        val builder: BaseHomeActivity.ToolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(fragment.title).setShowTruck(true).setShowBottomNavigation(false)
            .setShowSearch(true).setShowWishlist(true).setShowCall(false).setShowSamplingTag(false)
            .setShowShare(true)
        builder.setSubtitle(fragment.productCount)
        fragment.applyToolbarOptions(builder)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreViewClick(view: View?) {
    }

    /**
     * Makes the fragment receive spinner selections, which onItemSelected turns into a new
     * category load.
     */
    private fun attachCategorySpinnerListener(fragment: ProductListFragmentCompose) {
        fragment.binding.categorySpinner.onItemSelectedListener = fragment
    }

    /**
     * Replaces filterList with the server's filters, keeping only those marked to show that also
     * have a name, and then refreshes the pills. A null list changes nothing.
     */
    private fun populateFilters(_filterList: List<GenericFilter?>?) {
        if (_filterList == null) return
        if (null != binding.filterLLayout) binding.filterLLayout.visibility = View.VISIBLE
        // The previous list is copied into oldFilterList first, so a dialog closed without
        // applying can restore it.
        oldFilterList?.clear()
        if (filterList != null && filterList?.isNotEmpty() == true) {
            oldFilterList?.addAll(filterList!!)
        }
        filterList?.clear()
        val inlineFiltersList: MutableList<GenericFilter> = ArrayList()
        for (filter in _filterList) {
            if (filter == null) continue
            if (filter.show && filter.name != null) {
                filterList?.add(filter)
                if (filter.inline != null) {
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
	 * Applies one product page. It updates the count and toolbar, fires search analytics, appends
	 * the payload to variantList, sends "Product List Viewed" and renders the Compose grid again.
	 * A reply that arrives after the fragment is no longer active is dropped.
	 */
	private fun processResponseData(response: ProductListResponse?, isLoadMore: Boolean) {
		Log.d(TAG, "Products list:$response")
		if (!isFragmentActive()) {
			return
		}
		// A non-zero count lets further pages load while this page brought products, and sets the
		// subtitle; for example, 24 becomes "24 products".
		if (response?.resultCount != null && response.resultCount != 0) {
			canCallProductListApi = !response.payload.isNullOrEmpty()
			productCount = """${response.resultCount} products"""

			val toolbarOptionBuilder = BaseHomeActivity.ToolbarOptionBuilder()
			toolbarOptionBuilder.setTitle(title)
					.setShowTruck(true)
					.setShowBottomNavigation(false)
					.setShowSearch(true)
					.setShowWishlist(true)
					.setShowCall(false)
					.setShowSamplingTag(false)
					.setShowShare(true)
			toolbarOptionBuilder.setSubtitle(productCount)
			applyToolbarOptions(toolbarOptionBuilder)
		}
		//avoid duplicate event with separate variable
		else if (response?.resultCount != null &&
				!isFilterApplied) {
			// Reached only with a zero count. With no pending filter apply, the failed search is
			// reported here. When isFilterApplied is true, the branch below reports it only for a
			// reply whose status is 0.
			if (!isSearchFailedSegmentEventFired) {
				shootSegmentSearchNotFoundEvent(request?.getQuery())
			}
		} else if (response?.status == 0 && response?.resultCount != null) {
			if (response?.resultCount == 0 &&
					!isSearchFailedSegmentEventFired) {
				shootSegmentSearchNotFoundEvent(request?.getQuery())
			}
		}
		// Status 1 with an empty list means this is the first page of a search. The query from
		// originalRequest, without later filters, is stored as a recent search, with the full
		// request as JSON.
		if ((response?.status == 1) && variantList?.isEmpty() == true) {
			if (request?.hasValidQuery() == true) {
				binding.scrollToTopLl?.visibility = View.VISIBLE

				//Fire Insert Recent Search
				val recentSearch = RecentSearchV2()
				recentSearch.query = originalRequest?.getQuery()
				recentSearch.time = System.currentTimeMillis()
				recentSearch.target = "product-listing"
				recentSearch.targetRequest = Gson().toJsonTree(originalRequest)
				recentSearch.brandType = sellerType
				// With no selected super category, 0 is stored, the category that the search
				// screen's recent list falls back to.
				recentSearch.superCategory = SelectedSuperCategory.getInstance()?.categoryId ?: 0L
				RecentSearchRepository(requireContext()).insertSearchItem(recentSearch)
			}
		}
		if (response?.shareInfo != null) {
			shareInfo = response.shareInfo
		}
		// Later replies do not replace seller info that is already set.
		if (response?.sellerInfo != null && sellerInfo == null) {
			sellerInfo = response.sellerInfo
			initSellerUi()
		}
		if (response?.payload != null) {
			// pageContentSize is fixed by the first non-empty page, measured before its items are
			// added.
			if (response.status == 1 && (if (response?.payload != null) response?.payload?.size else 0)!! > 0 && variantList?.isEmpty() == true) {
				pageContentSize = if (response.payload != null) response.payload!!.size else 0
			}
			var productIds: ArrayList<Long?>? = null
			var products: Array<Product?>? = null
			var productIndex = 0
			// Each item is appended to variantList and turned into a Segment Product. Its position
			// is the list size after appending, so numbering runs across pages: with 20 items
			// held, the third new item is position 23.
			for (productVariant in response.payload!!) {
				if (productIds == null) {
					productIds = ArrayList()
				}
				variantList?.add(productVariant)
				val lastVisiblePosition = variantList?.size
				productIds.add(productVariant.id)
				/** Segment code starts  */
				if (products == null) {
					// The Product array is sized to the payload and filled in order through
					// productIndex.
					products = arrayOfNulls(if (response.payload != null) response.payload!!.size else 0)
				}

				val product = Product(
						"" + productVariant.productId,
						"" + productVariant.id,
						productVariant.skPrice)
				val sellerProps = Properties()
				sellerProps.put("seller_name", productVariant.sellerName)
				sellerProps.put("seller_id", productVariant.sellerId)
				sellerProps.put("seller_type", productVariant.factoryType)
				product.put("seller", sellerProps)
				product.put("product_id", productVariant.productId)
				product.put("product_score", productVariant.productScore)
				if (productVariant.sizeSet != null) {
					product.put("size_set", productVariant.sizeSet)
				}
				product.put("group", productVariant.subCategory)
				product.put("variant_count", productVariant.vCount)
				product.put("variant_tag", productVariant.variantTag)
				product.put("variant_color", productVariant.colorName)
				product.put("variant_id", productVariant.id)
				// price_breakup groups the pricing fields, and mrp is added only when it is
				// positive.
				val deliveryMeta = Properties()
				deliveryMeta.put("total_price", productVariant.totalPrice)
				deliveryMeta.put("surge", productVariant.surgePrice)
				deliveryMeta.put("is_geo_pricing_applicable", productVariant.geoPricing)
				deliveryMeta.put("discount", productVariant.discountAmount)
				deliveryMeta.put("base_price", productVariant.basePrice)
				if (productVariant.mrp > 0) {
					deliveryMeta.put("mrp", if (productVariant.mrp > 0) productVariant.mrp else null)
				}
				product.put("price_breakup", deliveryMeta)
				product.put("brand", productVariant.brandName)
				product.put("image_url", productVariant.imageUrl)
				product.put("name", productVariant.title)
				product.put("position", lastVisiblePosition)
				try {
					product.put("moq", Methods.extractInt(productVariant.moq)!!.toInt())
				} catch (e: Exception) {
					product.put("moq", null)
				}
				product.put("category", productVariant.category)
				product.put("sub_category", productVariant.subCategory)
				products!![productIndex++] = product
			}

			// With more than four items, the scroll-to-top row fades to full opacity over one
			// second.
			if (variantList?.isNotEmpty() == true && (variantList?.size ?: 0) > 4) {
				binding.scrollToTopLl?.animate()?.alpha(1f)?.setDuration(1000.toLong())
			}
			findFavourites(productIds?.filterNotNull(), 1)
			val properties = Properties()
			// Title and subtitle joined by a space; with no subtitle, only a trailing space
			// follows the title.
			properties.put("list_id", title + " " + (getSubtitle() ?: ""))
			if (products != null) {
				properties.putProducts(*products)
			}
			// resultCount keeps the last non-zero count, so a reply reporting 0 sends the earlier
			// figure as result_count.
			if (response.resultCount != null && response.resultCount != 0) {
				resultCount = response.resultCount!!
			}
			properties.put("result_count", resultCount)
			// Brand shop pages with a known seller send the seller's user id; all others send
			// sourceId from ExtraParams.
			if ("BRAND_SHOP" == appPageSource && sellerInfo != null) {
				properties.put("source_id", sellerInfo!!.userId)
			} else {
				properties.put("source_id", sourceId)
			}
			// A value containing "Entity " first becomes "ENTITY_HOME". After that, any value
			// containing "home" in any case becomes "CONTAINER", so "Home/Offers" and "HOME" both
			// end as "CONTAINER".
			if (appPageSource != null && appPageSource!!.contains("Entity ")) {
				appPageSource = "ENTITY_HOME"
			}
			if (appPageSource != null && (appPageSource!!.lowercase(Locale.getDefault()).contains("home/"))) {
				appPageSource = "CONTAINER"
			} else if (appPageSource != null && appPageSource!!.lowercase(Locale.getDefault()).contains("home")) {
				appPageSource = "CONTAINER"
			}
			properties.put("source", appPageSource)
			// Doubled slashes are collapsed first, for example "Home//Deals" to "Home/Deals".
			// source_title is then chosen in this order: the source itself when it equals the
			// title; the page title when the source is empty; source/extraTitle/extraSubtitle when
			// both extras are set and the subtitle differs from the title; otherwise "source -
			// title".
			if (mSourceTitle != null && mSourceTitle!!.contains("//")) {
				mSourceTitle = mSourceTitle!!.replace("//", "/")
			}
			if (mSourceTitle == title) {
				properties.put("source_title", mSourceTitle)
			} else if (mSourceTitle != null && mSourceTitle!!.isEmpty()) {
				properties.put("source_title", title)
			} else if (extraTitle != null && extraTitle!!.isNotEmpty() && extraSubtitle != null && extraSubtitle!!.isNotEmpty() && extraSubtitle != title) {
				properties.put("source_title", "$mSourceTitle/$extraTitle/$extraSubtitle")
			} else {
				properties.put("source_title", "$mSourceTitle - ${title}")
			}
			if (mSourceLink != null && mSourceLink!!.isNotEmpty()) {
				properties.put("source_link", mSourceLink)
			}

			if (ctrInfo != null) {
				properties.put("funnel_id", ctrInfo!!.funnelId)
				properties.put("funnel_type", ctrInfo!!.funnelType)
			}


			properties.put("seller_type", sellerType)

			if (request?.hasValidQuery() == true) {
				properties.put("query", request?.getQuery())
			}
			if (response?.correctedText != null && response?.correctedText!!.isNotEmpty()) {
				properties.put("corrected_query", response?.correctedText)
			}

			properties.put("darkStoreId", Methods.getIsDarkStore(requireContext()))
			// The list-viewed event goes out only for a non-zero count.
			if (response.resultCount != null && response.resultCount != 0) {
				SegmentHandlerV2.sendEvent(activity, "Product List Viewed", properties, true)
			}


			// The whole grid is composed again from variantList on every page, with the
			// lastVisiblePosition field as its initial position.
			view?.findViewById<ComposeView>(com.britetro.bizcrum.R.id.composeView)?.setContent {
				RenderCard(variantList, lastVisiblePosition)
			}


		}
		// A list that is still empty after this page shows the not-found message on a white
		// background. Otherwise the normal background returns and the progress row hides.
		if (variantList?.isEmpty() == true) {
			showNoVariantFoundError()
			binding.guideline1.visibility = View.GONE
			binding.mainLayout.setBackgroundResource(com.britetro.bizcrum.R.color.appWhite)
		} else {
			isNoData = false
			binding.guideline1.visibility = View.VISIBLE
			binding.mainLayout.setBackgroundResource(com.britetro.bizcrum.R.color.background_new)
			binding.recyclerViewProgress.visibility = View.INVISIBLE
		}
		isResumed
	}

	/**
	 * The fired flag is set before the search mode check, so without a search mode the event is
	 * skipped and is not tried again. super_category is uppercased in the default locale, and is
	 * null when none is selected.
	 */
	private fun shootSegmentSearchNotFoundEvent(query: String?) {
		isSearchFailedSegmentEventFired = true
		if (searchMode == null || searchMode!!.isEmpty()) {
			return
		}
		val properties = Properties()
		properties.put("query", query)
		properties.put("search_mode", searchMode)
		properties.put("seller_type", sellerType)
		properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName?.uppercase(Locale.getDefault()))
		SegmentHandlerV2.sendEvent(activity, "Search Failed", properties, true)
	}

    constructor(
        isFromQuickOrder: Boolean,
        location: String?,
        personalizeId: String?,
        identifier: String,
        code: String?,
        plpSubCategory: String?,
        isItLooseGridDesign: Boolean,
        curScreenName: String

    ) : this()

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
    ) : this()

    /**
     * Opens the shared FilterDialog for one view type. A dialog that is already added, visible or
     * being removed is left alone, so repeated taps open only one sheet.
     */
    private fun showFilterBottomSheet(
        viewType: FilterDialog.FILTER_VIEW_TYPE,
        totalProds: String,
        selectedPillsFilter: GenericFilter?,
        filterSource: String
    ) {
        if (filterDialog == null) {
            filterDialog = FilterDialog()
        }
        if (filterDialog!!.isRemoving || filterDialog!!.isVisible || filterDialog!!.isAdded) {
            return
        }
        // The dialog gets the live filterList and the request text. Its update listener is kept so
        // a later filter reply can pass it the new total.
        filterDialog!!.setGenericFilterList(filterList)
        filterDialog!!.viewType = viewType
        filterDialog!!.setRequest(request.toString())
        filterDialog!!.setSelectedPillsFilter(selectedPillsFilter)
        filterDialog!!.setTotalProducts(totalProds)
        filterListUpdateListener = filterDialog!!.filterListUpdateListener

        filterDialog!!.setDialogActionListener(object :
            FilterDialog.FilterDialogActionListener {
            override fun onApplyGenericFilter(
                genericFilter: GenericFilter?,
                isApplyButtonClicked: Boolean,
                selectedFilter: String?,
                isSortByFilterSelected: Boolean
            ) {
                // Apply drops the update listener, and the selection then goes through
                // onApplyFilter with the source the caller gave.
                if (isApplyButtonClicked) {
                    filterListUpdateListener = null
                }
                isSortByFilter = isSortByFilterSelected
                onApplyFilter(genericFilter, isApplyButtonClicked, selectedFilter, filterSource)
            }

            // Closing clears the filter's mark and, when a snapshot exists, restores filterList
            // from oldFilterList. It then restores the saved total and rebuilds the pills.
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

            // Resetting clears all filters through onClearFilter with null, which sends the
            // clear_all label.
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
        isNoData = true
        val searchResultText: String = "Oops! We Couldn't find results " +
            "${if (request != null && request!!.hasValidQuery()) "for your search: " else ""}"

        if (adapter != null) {
            adapter!!.setNoDataMessage(
                searchResultText,
                if (request != null && request!!.hasValidQuery()) "\"" + request?.getQuery() + "\"" else null
            )

        }
        adapter?.setShowNoData(true, true, false)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showSearchNotFoundUi() {
        binding.collapsingToolbarNoSearch?.visibility = View.VISIBLE
        binding.noDataFoundCV?.visibility = View.VISIBLE
        val searchNotFoundTitle: String ="Result for * <font color='#1e88e5'>" + request?.getQuery() + "</font> * not found"
        binding.searchTitleTV?.text = Html.fromHtml(searchNotFoundTitle)
        binding.searchSubTitleTV?.text = searchResultNotFoundText
    }

    private fun toggleScrollToTopVisibility(glm: GridLayoutManager) {
        binding.scrollToTopLl.visibility = View.GONE
    }

    /**
     * Picks filters flagged showTop that have at least two tags, ordered by position, as the top
     * pills. A rebuild moves filters with a selected tag to the front one after another: from [A,
     * B, C] with B and C selected, B moves first and then C, giving [C, B, A].
     */
    private fun updateFilterUI() {
        var showTopFilters : ArrayList<GenericFilter> = ArrayList()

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
            var copyOfShowTopFilters = ArrayList(showTopFilters)
            for (f in showTopFilters){
                if(f.isAnyFilterTagSelected()){
                    copyOfShowTopFilters.remove(f)
                    copyOfShowTopFilters.add(0,f)
                }
            }
            val adapter = PLPTopOnPageFiltersAdapter(requireContext(), copyOfShowTopFilters)
            adapter.setPillsListener(this)
            binding.filtersRv.adapter = adapter
            if(copyOfShowTopFilters.isNotEmpty()) {
                // The rebuild flag is cleared only when some pill was built, so an empty pill list
                // keeps forcing rebuilds.
                isFilterApplied = false
            }
        }

        // The filter button opens the sheet with every filter and the current total, not tied to
        // any pill.
        binding.filterTablet.setOnClickListener {
            showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS,
                totalProds, null, FilterDialog.FILTER_SOURCE_UNIVERSAL
            )
        }
    }

    /**
     * Puts back the total saved when a pill was tapped, because previews in the dialog replace
     * totalProds with each filter reply.
     */
    private fun updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds
        updateFilterUI()
    }

    /**
     * Centres a gray circle in a full-height canvas with 25 dp above and below; alignment sets its
     * horizontal place.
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

    /**
     * Two-column lazy grid over the variants with 7 dp gaps; a null or empty list draws nothing.
     * The dark-store flag is read once per context, and the two effects restart only when
     * initialPosition or the grid state changes.
     */
    @Composable
    fun RenderCard(
        variants: List<SkVariant>?,
        initialPosition: Int? = 0
    ) {
        if (variants.isNullOrEmpty()) return

        val gridState = rememberLazyGridState()
        val isDarkStorePincode = remember(context) {
            Methods.getIsDarkStorePincode(context)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 7.dp, top = 10.dp, end = 7.dp, bottom = 0.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                content = {
                    ProductListFragmentComposeRenderCard21(variants, this@ProductListFragmentCompose, isDarkStorePincode).invoke(this)
                }
            )
        }

        // Handle scroll position effects
        LaunchedEffect(initialPosition) {
            ProductListFragmentComposeRenderCard31(initialPosition, gridState).invoke(this)
        }

        LaunchedEffect(gridState) {
            ProductListFragmentComposeRenderCard4(gridState, variants, this@ProductListFragmentCompose).invoke(this)
        }
    }

    /**
     * Tapping the card runs handleOnItemClicked with its grid position. The favourite state is
     * seeded from the variant on first composition and kept across recompositions, so a later
     * change to variant.isFavourite does not reach this card.
     */
    @Composable
    fun WorldOneProductCard(
        variant: SkVariant?,
        position: Int
    ) {
        if (variant == null) return

        val favoriteState = remember { mutableStateOf(variant.isFavourite) }

        Card(
            onClick = { handleOnItemClicked(variant, position) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            border = BorderStroke(0.2 .dp, Color.LightGray)
        ) {
            with(WorldOneProductCardContent(variant, this@ProductListFragmentCompose, favoriteState)) { invoke() }
        }
    }

    /**
     * size becomes the start padding in dp, which shifts the canvas to the right.
     */
    @Composable
    fun DrawColouredCircle(color: String, size: Int) {
        Box(modifier = Modifier.padding(start = size.dp)) {
            Canvas(
                modifier = Modifier.fillMaxHeight(),
                onDraw = {
                    ProductListFragmentComposeDrawColouredCircle111(color).invoke(this)
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that is not an InteractionListener makes attach fail with a
        // RuntimeException.
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
    }

    /**
     * Online, it loads the next page with filter reload. Offline, it shows the no-internet state,
     * passing whether no products are held, with a retry that reruns this method.
     */
    fun checkAndLoad() {
        val isInternetConnected = Methods.isInternetConnected(context)
        if (isInternetConnected) {
            load(true)
        } else {
            showNoInternet(variantList?.isEmpty() == true, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
                override fun onRetry() {
                    checkAndLoad()
                }
            })
        }
    }

    /**
     * Hides the list while the adapter is notified. RecyclerView throws IllegalStateException when
     * notified during layout or scroll, and that is logged and ignored here. The list reappears
     * when the adapter has more than three items or any product is held, and the blocking view is
     * removed.
     */
    private fun updateRv() {
        binding.productLv!!.isVisible = false
        try {
            adapter?.notifyDataSetChanged()
        } catch (e: IllegalStateException) {
            Log.e("skpl", e.message, e)
        }
        if (isFirst && pageSource == CleverTapEvent.PageSource.HOMEPAGE_MOOD_CATEGORY) {
            isFirst = false
        }
        binding.blockingView!!.setVisibility(View.GONE)
        binding.blockingView!!.setEnabled(true)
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
     * Creates an empty request on first use, so callers always get a non-null one.
     */
    fun getRequest(): ProductListRequest {
        if (request == null) {
            request = ProductListRequest()
        }
        return request as ProductListRequest
    }

    override fun canCallProductListAPI(): Boolean {
        return canCallProductListApi
    }

    /**
     * Quick filter tap: the filter is flagged as changed and the blocking view covers the page
     * until onResponse hides it. The filter is then applied at once with source "quick_filter".
     */
    override fun clusterFilterApplied(gf: GenericFilter?) {
        gf?.setIsGenericFilterChanged(true)
        binding.blockingView!!.setVisibility(View.VISIBLE)
        binding.blockingView!!.setEnabled(false)
        onApplyFilter(gf, true, gf?.name, "quick_filter")
    }

    /**
     * Shows a square, cropped image only when mediaUrl is set, then the name on one line in the
     * Poppins family, with placeholder texts for a missing name. A tap calls onCategorySelected
     * with the category and extraParams.
     */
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

    /**
     * The empty-list text appears only for the recently visited and delivery-slots page sources,
     * and only while no products are held.
     */
    fun setEmptyMsgWhenListEmpty() {
        val emptyListTv = binding.tvEmptyList!!
        if (variantList!!.isEmpty() && (pageSource == CleverTapEvent.PageSource.recentlyVisited || pageSource == CleverTapEvent.PageSource.deliverySlotsPage)) {
            emptyListTv.visibility = View.VISIBLE
        } else {
            emptyListTv.visibility = View.GONE
        }
    }

    /**
     * Tapping the card runs handleOnItemClicked. The liked state is seeded from the variant's
     * favourite flag on first composition and kept across recompositions.
     */
    @Composable
    fun WorldTwoProductCard(variant: SkVariant?, position: Int) {
        if (variant == null) return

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
                with(WorldTwoProductCard3(variant, this@ProductListFragmentCompose, isLiked)) { Content() }
            }
        }
    }

    /**
     * Rebuilds request from a fresh clone of originalRequest plus the current filterList, so a
     * selection is carried over only while it is still selected. isApplyButtonClicked decides the
     * outcome: true empties the list and reloads products with analytics, while false only reloads
     * filters, so the dialog can preview counts for the pending selection.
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
        // A filter that is passed in but reports no change is ignored.
        if (genericFilter != null && !genericFilter.isChanged) {
            return
        }
        // While the dialog is open, being offline stops the apply here and the dialog shows the
        // issue; once back online, that notice is removed.
        if (filterDialog != null && filterDialog!!.isVisible) {
            if (!Methods.isInternetConnected(requireContext())) {
                filterDialog!!.showNoInternetIssue()
                return
            } else {
                filterDialog!!.removeNoInternetIssue()
            }
        }
        // The paging gate is reopened, because an earlier empty page may have closed it.
        canCallProductListApi = true
        request = null
        request = originalRequest!!.makeClone()
        isFilterApplied = isApplyButtonClicked
        binding.filterAppliedView?.visibility = View.VISIBLE
        // The first apply carrying a price filter is remembered. After that, price values are
        // added to the request, and rebuilds use the remembered filter's full clone.
        if (isApplyButtonClicked && genericFilter != null && genericFilter.isPriceFilter() && !wasPriceFilterApplied) {
            wasPriceFilterApplied = true
            appliedPriceFilter = genericFilter
        }
        if (selectedFilter != null) {
            request?.setSelectedFilter(selectedFilter)
        }
        // The super category filter is put back on the fresh clone, as load does.
        val superCat = SelectedSuperCategory.getInstance()
        if (superCat != null) {
            if (request?.hasSuperCategoryFilter() != true) {
                request?.addOrUpdateFilter(superCat.superCategoryFilter)
            }
        }
        val selectedFiltersMap = HashMap<String?, ArrayList<Any?>>()
        val selectedFiltersListForSegment = ArrayList<Map<String, Any>>()
        // Each filter is cloned with only its selected tags. A clone with tags is added or
        // replaced in the request and its values are recorded by name; a clone whose tags are null
        // is removed from both the map and the request.
        for (filter in filterList!!) {
            var _filter = filter?.deepCloneSelectedFilters()
            if (_filter != null && _filter.isPriceFilter() && wasPriceFilterApplied) {
                _filter = appliedPriceFilter?.deepCloneAllFilters() ?: _filter
            }
            if (_filter != null && _filter.tags != null) {
                val _tagList = ArrayList<Any?>()
                for (tag in _filter.tags) {
                    if (tag != null && !_filter.isPriceFilter()) _tagList.add(tag.value) else if (tag != null && _filter.isPriceFilter() && wasPriceFilterApplied) _tagList.add(
                            tag.value
                        )
                }
                selectedFiltersMap[_filter.name] = _tagList
                request?.addOrUpdateFilter(_filter)
            } else if (_filter != null && _filter.tags == null) {
                if (selectedFiltersMap.containsKey(_filter.name)) selectedFiltersMap.remove(_filter.name)
                if (request?.getAppliedFilters()?.contains(_filter) == true) request?.removeFilter(
                    _filter
                )
            }
        }
        // The filter being applied is handled last, so its selection overrides the entry built
        // from filterList. Only its selected tags become values, and each is also listed for the
        // Segment "Filter Applied" event.
        if (genericFilter != null) {
            val tempFilter = genericFilter.deepCloneSelectedFilters()
            if (tempFilter != null && selectedFiltersMap.containsKey(tempFilter.name)) selectedFiltersMap.remove(tempFilter.name)
            if (tempFilter?.tags != null && !selectedFiltersMap.containsKey(tempFilter.name)) {
                val _tagList = ArrayList<Any?>()
                for (tag in tempFilter.tags) {
                    if (tag != null && tag.isSelected) _tagList.add(tag.value)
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
                // With no selected tags, the filter is removed from the request when any applied
                // filter has the same name, ignoring case.
                if (selectedFiltersMap.containsKey(tempFilter.name)) selectedFiltersMap.remove(tempFilter.name)
                if (request?.getAppliedFilters() != null) {
                    for (appliedFilter in request?.getAppliedFilters().orEmpty()) {
                        if (appliedFilter?.name.equals(tempFilter.name, ignoreCase = true)) request?.removeFilter(
                            tempFilter
                        )
                    }
                }
            }
            // True only when the applied filter is the price filter and one of its bounds moved.
            isPriceFilterApplied = (genericFilter.isPriceFilter() && isPriceFilterUsed(genericFilter))
        }
        updateFilterUI()

        if (genericFilter != null && !isSortByFilter) filterCount = request?.getAppliedFiltersCount() ?: 0
        isFilterRequired = false
        // The list is emptied before checkAndLoad runs, so load restarts at offset 0.
        if (isApplyButtonClicked) {
            variantList?.clear()
            adapter?.clearList()
            adapter?.notifyDataSetChanged()
        }

        // Filters are reloaded for the rebuilt request in both cases, so counts follow the
        // selection.
        checkAndLoadFilters()
        if (isApplyButtonClicked) {
            appliedRequest = request
            checkAndLoad()
            // The CleverTap label is the map's text, for example {Brand=[A, B]}.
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

    /**
     * In-page filters apply immediately, as if the apply button were pressed, with the filter's
     * name as the selected filter.
     */
    override fun onApplyInPageFilter(genericFilter: GenericFilter?, filterSource: String?) {
        onApplyFilter(genericFilter, true, genericFilter?.name, filterSource)
    }

    /**
     * A spinner choice replaces the base request with the category's stored targetRequest JSON and
     * reloads from an empty list. Changes made while a page is loading are ignored, and JSON that
     * fails to parse is only logged.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        Log.d(TAG, "Item Selected at Position:" + position)

        val selectedObject = parent.selectedItem

        if (selectedObject is BaseItem) {
            if (!isLoading) {
                try {
                    val baseItem = selectedObject

                    val productListRequest = Gson().fromJson(
                        baseItem.targetRequest,
                        ProductListRequest::class.java
                    )
                    if (productListRequest != null) {
                        originalRequest = productListRequest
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

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Moves appliedRequest on by one page and loads without filter reload. Clearing
     * isFilterApplied keeps the pills as they were built.
     */
    override fun loadMore() {
        if (appliedRequest == null) {
            return
        }
        isFilterApplied = false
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

    /**
     * Drops every filter. request becomes a clone of originalRequest plus the super category
     * filter, the remembered price filter is forgotten, filterCount is zeroed and the list is
     * emptied before filters and products reload. The argument only picks the CleverTap label:
     * null sends clear_all, anything else clear_filter.
     */
    fun onClearFilter(_genericFilter: GenericFilter?) {
        var genericFilter = _genericFilter
        Log.d(TAG, "onClearFilter")
        if (originalRequest == null) {
            return
        }
        canCallProductListApi = true
        if (filterList == null || filterList!!.isEmpty()) {
            return
        }
        request = null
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
        // isFilterApplied makes updateFilterUI rebuild the pills with nothing selected.
        isFilterApplied = true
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

    /**
     * Reads the request from "param3" into both originalRequest and appliedRequest, the category
     * data from "param4" and "param5", and copies the analytics context out of ExtraParams.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            originalRequest = requireArguments().getParcelable("param3")
            appliedRequest = arguments?.getParcelable("param3")
            mainCategory = arguments?.getString("param4")
            subCategoryList = arguments?.getParcelableArrayList("param5")
            val extraParams: ExtraParams? = arguments?.getParcelable(BaseFragment.ARG_PARAM_EXTRA_PARAMS)
            extraParams?.let {
                if(extraParams.sourceId != 0L){
                    sourceId = extraParams.sourceId

                }
                // mSource and mSourceTitle are copied together, and only for a non-empty segment
                // source.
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
                // An explicit appPageSource wins. Otherwise a source containing "//", or
                // containing "Home" (case-sensitive), maps to "HOME": "Deals//Shoes" and "Home
                // Banner" both give HOME, while "Search" leaves it null.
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

            // An invalid title falls back to the default product list title from resources.
            if (!Methods.valid(title)) title = getString(R.string.fragment_product_list_title)
        }
        // This dialog is dismissed on pause and whenever the list starts to scroll.
        dialog = Dialog(requireContext())
        // A request without a title gets the fragment title, or "Product Listing" when that title
        // is null.
        if(originalRequest != null && originalRequest!!.getTitle() == null){
            var title = "Product Listing"
            if(this.title != null) title = this.title ?: ""
            originalRequest!!.setTitle(title)
        }
        // request starts as a clone of originalRequest; filter changes rebuild it from that same
        // base.
        if (originalRequest != null) request = originalRequest!!.makeClone()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // openShopListingPage is posted to run 300 ms later on the main thread.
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
        mListener = null
    }

    /**
     * Shared failure path for product and filter calls. Failures that were not cancelled are
     * recorded even when the fragment is no longer active; cancelled calls stop after logging.
     */
    fun onFailure(call: Call<*>, t: Throwable) {
        if (!call.isCanceled) super.recordNonFatal(TAG, call, t)
        if (!isFragmentActive()) return
        isLoading = false
        Log.e(TAG, t.toString(), t)

        if (call.isCanceled) {
            Log.e(TAG, "request was cancelled")
            return
        }

        // Timeouts and socket errors get the slow-server text, an unknown host gets the
        // check-connection text, and anything else gets the generic error.
        var message = getString(R.string.app_some_error)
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
        // A product call gets its spinner listener back and a retry that loads without filter
        // reload. A filter call shows no snackbar and clears its loading flag. Any other source
        // shows the message without a retry.
        if (source == "loadProductList") {
            binding.categorySpinner.onItemSelectedListener = this
            // load() cleared the flag; the retry and later pages need it set again.
            canCallProductListApi = true
            retryCallback = object : RetryCallback() {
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

    /**
     * Opens the sheet for a tapped pill, saving totalProds first so that closing can restore it.
     * The pill is matched to the live filterList by name, ignoring case, and the last match wins;
     * without a match the pill's own object is used. The exact names "Sort By" and "Price" pick
     * their own views, and anything else gets the pill view.
     */
    override fun onFilterSelected(selectedPillsFilter: GenericFilter?) {
        oldTotalProds = totalProds
        val selectedFilterName = selectedPillsFilter?.name
        var selectedFilter: GenericFilter? = null
        for(filter in filterList!!){
            if (filter?.name != null && filter?.name.equals(selectedFilterName, ignoreCase = true)) {
                selectedFilter = filter
            }
        }
        if (selectedFilter == null) selectedFilter = selectedPillsFilter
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

    /**
     * Auto-load callback; it goes through the connectivity check and then load(true).
     */
    override fun onLoadMore(tag: Any?) {
        Log.d(TAG, "OnLoad More Called")
        checkAndLoad()
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause Called")
        // Leaving the screen closes the dialog created in onCreate.
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    /**
     * Location changes that arrive while the fragment is not active empty the list and request a
     * reload by this class's simple name. An active fragment gets only the base handling.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (!isFragmentActive()) {
            if (variantList != null && adapter != null) {
                variantList!!.clear()
                adapter!!.clearList()
            }
            requestReloadByTag(ProductListFragmentCompose::class.java.simpleName)
        }
    }

    override fun onRecyclerScrollStateChanged(scrollState: Int, tag: Any?) {
        // RecyclerView's states 1 and 2 are dragging and settling, so the dialog closes as soon as
        // the list moves.
        if (scrollState == 1 || scrollState == 2) {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Shared success path; the body's type tells a product page from a filter list.
     */
    fun onResponse(call: Call<*>, response: Response<*>) {
        if (response.body() == null) {
            Log.e(TAG, "Response is NULL")
            binding.recyclerViewProgress?.visibility = View.INVISIBLE
            // A null body has no type, so the request's tag tells a product-list call. Its flags
            // are set back, as a failure does, so a later page can load. As on the other paths,
            // only an active fragment is updated.
            if (isFragmentActive() && (call.request().tag() as? RequestTag)?.source == "loadProductList") {
                isLoading = false
                canCallProductListApi = true
                if (variantList != null && variantList!!.isEmpty()) {
                    showNoVariantFoundError()
                } else {
                    Toast.makeText(requireContext(), "No more products found.", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        val brz = response.body() as BaseApiResponse
        // Replies that reach an inactive fragment are dropped. The blocking view left by a quick
        // filter is removed before either kind of reply is handled.
        if (!isFragmentActive()) return
        //Disable the blocking view if active
        if (binding.blockingView != null && binding.blockingView!!.visibility == View.VISIBLE) {
            binding.blockingView?.visibility = View.GONE
        }
        if (brz is ProductListResponse) {
            isLoading = false
            binding.categorySpinner?.onItemSelectedListener = this
            var reloadFilters = false
            val requestTag: RequestTag? = if (call.request().tag() is RequestTag) call.request().tag() as RequestTag? else null
            // The reload flag stored in the request tag by load is handed on to
            // processResponseData.
            if (requestTag != null && requestTag.filtersReloadRequired) reloadFilters = true
           // A null or empty payload closes the paging gate.
           canCallProductListApi = !(brz.payload == null || brz.payload?.isEmpty() == true)
            processResponseData(brz, reloadFilters)
            binding.recyclerViewProgress?.visibility = View.INVISIBLE
        }else if(brz is FilterListResponse){
            isLoadingFilter = false
            // Destructured into the filter list and the product total. The total replaces
            // totalProds only when filters came back.
            val (filters, total) = brz
            brz.component3()
            if(filters?.isNotEmpty() == true) {
                binding.filterLLayout.visibility = View.VISIBLE
                totalProds = total
                populateFilters(filters)
            }else{
                binding.filterLLayout.visibility = View.GONE
            }
            // The shimmer stops in both cases. The pills are then rebuilt and any open dialog
            // receives the total.
            binding.shimmerFilter.stopShimmer()
            binding.shimmerFilter.visibility = View.GONE
            updateFilterUI()
            filterListUpdateListener?.onNewListLoaded(totalProds)
        }
    }

    /**
     * Renders the grid again from the held products. It then loads on the first resume or after a
     * reload request, and otherwise only refreshes favourites. The adapter tap listener is
     * installed here and removed in onStop, so taps are handled only while the fragment is
     * started.
     */
    override  fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume Called")

        if(!variantList.isNullOrEmpty()){
            view?.findViewById<ComposeView>(R.id.composeView)?.setContent {
                RenderCard(variantList,getLastVisiblePosition())
            }
        }
        if (isFirst) {
            isFirst = false
            checkAndLoadFilters()
            checkAndLoad()
        } else if (isReloadRequired) {
            isReloadRequired = false
            checkAndLoadFilters()
            checkAndLoad()
        } else {
            // The flag is cleared only when the saved position lies inside the list.
            if (scrollToLastPositionRequired && lastVisibleItemPosition > 0 && lastVisibleItemPosition < variantList?.size ?: 0)
                scrollToLastPositionRequired = false
            super.loadFavouriteMatches()
        }

        adapter?.listener = object : SkProductAdapter.ProductTapListener<SkVariant> {
            // Position is the item's index plus one, so the third item sends list_click_3. An item
            // not found in the list gets position 0.
            override fun onItemTap(item: SkVariant) {
                item?.let {
                    val pos = variantList?.indexOf(item)
                    launchProDetails(item, pos?.plus(1) ?: 0)
                    scrollToLastPositionRequired = true
                    // Send Click event to CleverTap
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_" + pos?.plus(1).toString())
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .useCommonDimension()
                        .build()
                        .send()

                    val props =  Properties()
                    props.put("seller_id", item.sellerId)
                    props.put("brand", item.brandName)
                    props.put("product_id", item.productId.toString())
                    props.put("variant_id", item.id.toString())
                    props.put("price", item.skPrice)
                    // mrp and product_score are sent as null unless positive, and a moq that
                    // cannot be parsed is sent as null.
                    props.put("mrp", if(item.mrp > 0 ) item.mrp else null)
                    try{
                        val moq = Methods.extractInt(item.moq)!!.toInt()
                        props.put("moq", moq)
                    }catch (e:Exception){
                        props.put("moq", null)
                    }
                    props.put("position", pos?.plus(1))
                    props.put("category", item.category)
                    props.put("sub_category",item.subCategory)
                    props.put("image_url", item.imageUrl)
                    props.put("name", item.title)
                    props.put("seller", item.sellerName)
                    props.put("variant_count", item.vCount)
                    props.put("variant_tag", item.variantTag)
                    props.put("source",appPageSource)
                    props.put("product_score", if(item.productScore > 0 ) item.productScore else null )
                    props.put("l3category_id", item.subCategoryId)

                    ctrInfo?.let {
                        props.put("funnel_id", it.funnelId)
                        props.put("funnel_type", it.funnelType)
                    }
                    props.put("darkStoreId", Methods.getIsDarkStore(requireContext()))

                    SegmentHandlerV2.sendEvent(activity, "Product Clicked", props, true)


                }
            }

            // Same handling as the tap above; the source string plays no part.
            override fun onItemTap(source: String?, item: SkVariant) {
                item?.let {
                    val pos = variantList?.indexOf(item)
                    launchProDetails(item, pos?.plus(1) ?: 0)
                    scrollToLastPositionRequired = true
                    // Send Click event to CleverTap
                    CleverTapEvent.Builder().createEvent(activity, "event_productlist")
                        .setAction("list_click_" + pos?.plus(1).toString())
                        .setLabel(item.title)
                        .addCustomDimension("product_score", item.productScore)
                        .useCommonDimension()
                        .build()
                        .send()

                    val props =  Properties()
                    props.put("seller_id", item.sellerId)
                    props.put("brand", item.brandName)
                    props.put("product_id", item.productId.toString())
                    props.put("variant_id", item.id.toString())
                    props.put("price", item.skPrice)
                    props.put("mrp", if(item.mrp > 0 ) item.mrp else null)
                    try{
                        val moq = Methods.extractInt(item.moq)!!.toInt()
                        props.put("moq", moq)
                    }catch (e:Exception){
                        props.put("moq", null)
                    }
                    props.put("position", pos?.plus(1))
                    props.put("category", item.category)
                    props.put("sub_category",item.subCategory)
                    props.put("image_url", item.imageUrl)
                    props.put("name", item.title)
                    props.put("seller", item.sellerName)
                    props.put("variant_count", item.vCount)
                    props.put("variant_tag", item.variantTag)
                    props.put("source",appPageSource)
                    props.put("product_score", if(item.productScore > 0 ) item.productScore else null )
                    props.put("l3category_id", item.subCategoryId)

                    ctrInfo?.let {
                        props.put("funnel_id", it.funnelId)
                        props.put("funnel_type", it.funnelType)
                    }
                    props.put("darkStoreId", Methods.getIsDarkStore(requireContext()))
                    SegmentHandlerV2.sendEvent(activity, "Product Clicked", props, true)


                }
            }

            // Without a logged-in user holding a valid session token, a registration request is
            // posted on the EventBus instead of calling the API.
            override fun onUpdateFavourite(
                skVariant: SkVariant?,
                adapterPosition: Int,
                isFavourite: Boolean
            ) {
                val user = BUser.currentUser
                if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
                    EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
                    return
                }
                val apiInterface: ApiInterface? = ApiClient.apiInterface
                val request = UpdateFavRequest()
                // A null variant is sent with id 0.
                request.variantId = skVariant?.id ?: 0L
                val call: Call<ApiData<UpdateFavResponse?>?>? = apiInterface?.updateFavouriteV6(request)
                if (call == null) return
                if (call.request().tag() is RequestTag)
                    (call.request().tag() as RequestTag?)?.source = "updateFavRequest"
                call.enqueue(object : Callback<ApiData<UpdateFavResponse?>?> {
                    override fun onResponse(
                        call: Call<ApiData<UpdateFavResponse?>?>,
                        response: Response<ApiData<UpdateFavResponse?>?>
                    ) {
                        // A reply that arrives after the fragment has detached from its context is
                        // ignored.
                        if (context == null) return
                        val apiData = response.body()
                        // A missing body or a status other than 1 shows the error and stops.
                        if (apiData == null || apiData.status != 1) {
                            Methods.showRetrofitErrorMsg(response, call)
                            return
                        }
                        val data = apiData.data
                        if (data?.highlights == null) return
                        // The item is looked up by adapterPosition in variantList; a list cleared
                        // since the tap (a filter applied) no longer holds it, and the reply is dropped.
                        val productVariation =
                            (variantList?.getOrNull(adapterPosition) ?: return).variations?.firstOrNull { it.variationType.equals("color", true) }
                        // The tapped item gets the reply's highlight when any variant of its
                        // colour variation appears among the reply's highlights; otherwise its
                        // highlight is cleared. The adapter row is then refreshed.
                        if (productVariation?.allVariants?.any { data.highlights!!.contains(it) } == true)
                            skVariant?.variantHighlight = data.highlight
                        else
                            skVariant?.variantHighlight = null
                        adapter?.updateItem(
                            adapterPosition,
                            skVariant
                        )
                    }

                    override fun onFailure(
                        call: Call<ApiData<UpdateFavResponse?>?>,
                        t: Throwable
                    ) {
                        // On failure the call is cancelled and the favourite state is left as it
                        // is.
                        call.cancel()
                    }
                })

            }



        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart Called")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop Called")
        // Removing the tap listener here pairs with installing it in onResume.
        adapter?.let { adapter?.listener=null }
    }

    /**
     * Builds the view state: a new FilterDialog, the pill row as a horizontal list, the product
     * adapter on the first creation only, the category spinner and the seller strip.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterDialog = FilterDialog()
        binding.filterLabel.text = getString(R.string.filter_label)
        // The filter bar starts visible only when filters are already known; the filter reply
        // shows or hides it later.
        if(filterList?.isNotEmpty() == true){
            // if we have filters show them on the UI
            binding.filterLLayout.visibility = View.VISIBLE
        }else{
            binding.filterLLayout.visibility = View.GONE
        }
        binding.filtersRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.blockingView.visibility = View.GONE
        binding.blockingView.disableTouch()
        // The adapter is created once and then kept, so products already held stay in it when the
        // view is created again.
        if(adapter == null)
        {
            adapter = SkProductAdapter(activity, variantList, R.layout.product_card_grid_style_single_item)
                .showFavourite(true).setIsDarkStoreCard(Methods.getIsDarkStorePincode(context))
            adapter?.noDataImageResource = R.drawable.no_data_product_list_image
            adapter?.setNoDataLayout(R.layout.no_data_single_item_new)
            adapter?.setInPageFilterListener(this)
        }
        binding.scrollToTopLl.visibility = View.GONE

        binding.scrollToTopLl.setOnClickListener {
        }
        if (isNoData) {
            LinearLayoutManager(requireContext())
        } else {
            GridLayoutManager(activity, 2).apply {
                orientation = GridLayoutManager.VERTICAL
                this.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // These two view types take the full row
                            return if (adapter?.getItemViewType(position) == 106 ||
                                adapter?.getItemViewType(position) == 107
                            ) 2 else 1
                        }
                    }
                 toggleScrollToTopVisibility(this)

            }

        }

        // The adapter's retry button goes back to the previous screen.
        adapter?.setRetryCallback("EXPLORE OTHER PRODUCTS", object : RetryCallback() {
            override fun onRetry() {
                activity?.onBackPressed()
            }
        })


        // Update filters list
        updateFilterUI()

        // show category here
        if (Methods.valid(mainCategory) && !subCategoryList.isNullOrEmpty()) {
            binding.catSubCatContainer.visibility = View.VISIBLE
            binding.mainCategoryTV.text = mainCategory
            // The spinner background is tinted white, the subcategories are listed, and the entry
            // marked selected is preset without animation.
            binding.categorySpinner.background?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.appWhite),
                PorterDuff.Mode.SRC_ATOP)
            binding.categorySpinner.adapter = ArrayAdapter(requireActivity(), R.layout.toolbar_custom_spinner_item, subCategoryList as MutableList<Category?>)
            subCategoryList?.forEachIndexed { index, baseItem ->
                if (baseItem?.isSelected == true) {
                    binding.categorySpinner.setSelection(index, false)
                }
            }
            // With no products yet, the listener stays off until onResponse attaches it after the
            // first page. With products, it is attached 800 ms later.
            if (variantList?.isEmpty() == true) {
                binding.categorySpinner.onItemSelectedListener = null
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.categorySpinner.onItemSelectedListener = this
                }, 800)
            }

        }

        initSellerUi()

        // The search-not-found card appears only when searchResultNotFound is set and no seller is
        // shown.
        if (variantList.isNullOrEmpty() || searchResultNotFound) {
            // Show the search-not-found UI when the search found nothing and no seller is shown
            if (searchResultNotFound && sellerInfo == null) {
               showSearchNotFoundUi()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Like onFilterSelected, but names are matched exactly and sort and price get no preselected
     * filter. totalProds is not saved here, so closing restores the value from the last pill tap.
     */
    override fun openFilters(selectedFilter: GenericFilter?) {
        when (selectedFilter?.name ?: "na") {
            "Sort By" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.SORT_BY,
                totalProds,
                selectedPillsFilter = null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
            "Price" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PRICE,
                totalProds,
                selectedPillsFilter = null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
            else -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER,
                totalProds,
                selectedFilter,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
        }
    }

    /**
     * Supplies the list that populateFilters copies into. Until it is set, no snapshot is kept,
     * and closing the dialog cannot restore earlier filters.
     */
    fun setOldFilterList(oldFilterList: ArrayList<GenericFilter>?) {
        this.oldFilterList = oldFilterList
    }

    /**
     * Builds a Branch share link for this listing and opens the share sheet. When the server sent
     * a shareInfo title, that title, its message (or the title) and the current request are used;
     * otherwise the page title, originalRequest and the first product's image are used. A
     * CleverTap share_click event follows in both cases.
     */
    override fun sharePageDetails() {
        val helper = BranchIoHelper()
        val shareBean = ShareBean()
        if (shareInfo != null && shareInfo?.title != null) {
            shareBean.canonicalIdentifier = shareInfo?.title
            val description: String? = if (shareInfo?.message != null) {
                shareInfo?.message
            } else {
                shareInfo?.title
            }
            shareBean.title = shareInfo?.title
            shareBean.imageUrl = shareInfo?.imageUrl
            shareBean.description = shareInfo?.description
            shareBean.nid = request?.getEntity()
            shareBean.target = "product-listing"
            shareBean.sellerType = sellerType
            var appliedFilters = request?.getAppliedFilters()
            val _request = request
            // With a selected super category, its filter and the seller type are added to the
            // shared request.
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.superCategoryFilter != null) {
                if (appliedFilters == null) {
                    appliedFilters = ArrayList()
                }
                appliedFilters.add(SelectedSuperCategory.getInstance()?.superCategoryFilter)
                _request?.setAppliedFilters(appliedFilters)
                _request?.addSellerTypeFilter(sellerType)
            }
            shareBean.targetRequest = Gson().toJsonTree(_request)
            shareBean.type = "product-listing"
            val branchLinkGenerated = helper.createBranchLink(
                requireActivity(), shareBean
            )
            // Control parameters mark the link's channel, campaign and feature.
            branchLinkGenerated?.addControlParameter("~channel", "Buyer_App")
            branchLinkGenerated?.addControlParameter("~campaign", "Product Listing")
            branchLinkGenerated?.addControlParameter("~feature", "Link_Share")
            // Header view for the share sheet: blue sans-serif text at 18 sp with the share
            // string.
            val text = TextView(requireActivity() /*ctx*/)
            text.setTextColor(android.graphics.Color.parseColor("#1e88e5"))
            text.text = getString(R.string.hybrid_share)
            text.textSize = 18f
            text.setPadding(25, 15, 10, 25)
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.more_option_icon)
            helper.share(
                ShareSheetStyle(
                    requireActivity(), shareInfo?.title!!, description!!
                )
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                    .setIconSize(32).setMoreOptionStyle(drawable, "more...")
                    .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                    .setSharingTitle(text), branchLinkGenerated, requireActivity(),
                object : Branch.BranchLinkShareListener {
                    override fun onShareLinkDialogLaunched() {}
                    override fun onShareLinkDialogDismissed() {}
                    override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {}
                    override fun onChannelSelected(channelName: String?) {}
                }
            )
        } else {
            // Fallback sharing uses the page title as both title and description.
            shareBean.canonicalIdentifier = title
            val description = title
            shareBean.title = title
            shareBean.description = description
            shareBean.sellerType = sellerType
            shareBean.nid = originalRequest?.getEntity()
            shareBean.target = "product-listing"
            var appliedFilters = originalRequest?.getAppliedFilters()
            val _request = originalRequest
            if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.superCategoryFilter != null) {
                if (appliedFilters == null) {
                    appliedFilters = ArrayList()
                }
                appliedFilters.add(SelectedSuperCategory.getInstance()?.superCategoryFilter)
                _request?.setAppliedFilters(appliedFilters)
                _request?.addSellerTypeFilter(sellerType)
            }
            shareBean.targetRequest = Gson().toJsonTree(_request)


            // The first product's image becomes the link image when any product is held.
            if ( variantList?.isNotEmpty() == true) {
                shareBean.imageUrl = variantList!![0].imageUrl
            }
            shareBean.type = "product-listing"
            val branchLinkGenerated = helper.createBranchLink(
                    requireActivity(), shareBean
            )
            branchLinkGenerated?.addControlParameter("~channel", "Buyer_App")
            branchLinkGenerated?.addControlParameter("~campaign", "Product Listing")
            branchLinkGenerated?.addControlParameter("~feature", "Link_Share")
            val text = TextView(requireActivity() /*ctx*/)
            text.setTextColor(android.graphics.Color.parseColor("#1e88e5"))
            text.text = getString(R.string.hybrid_share)
            text.textSize = 18f
            text.setPadding(25, 15, 10, 25)
            text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            val drawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.more_option_icon)
            helper.share(
                    ShareSheetStyle(
                            requireActivity(), title ?: "", description ?: ""
                    )
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.GMAIL)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.HANGOUT)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                            .addPreferredSharingOption(SharingHelper.SHARE_WITH.PINTEREST)
                            .setIconSize(32).setMoreOptionStyle(drawable, "more...")
                            .setDialogThemeResourceID(R.style.ShareAppDialogTheme)
                            .setSharingTitle(text), branchLinkGenerated, requireActivity(),
                    object : Branch.BranchLinkShareListener {
                        override fun onShareLinkDialogLaunched() {}
                        override fun onShareLinkDialogDismissed() {}
                        override fun onLinkShareResponse(sharedLink: String?, sharedChannel: String?, error: BranchError?) {}
                        override fun onChannelSelected(channelName: String?) {}
                    }
            )
        }
        CleverTapEvent.Builder()
            .createEvent(requireContext(), "event_toolbar")
            .setAction("share_click")
            .addCustomDimension("source", "PLP")
            .useCommonDimension().build().send()
    }

    /**
     * Only true is recorded; a call with false leaves the flag as it is.
     */
    override fun showReloadUI(isShow: Boolean) {
        if (isShow) toShowReloadUI = true
    }
}
