/*
 * Runs a home screen built from a super-category rail, a RecyclerView of home containers for the
 * selected entity, and an endless product listing with filters below them. HomeDashboardViewModel
 * keeps per-entity lists, requests and LiveData; the fragment edits its shared `list`, observes
 * the entity's LiveData and calls the adapter's notify methods. onCreate and onViewCreated build
 * the view model, header and adapters. The first onResume picks the selected entity, runs
 * onCategorySwitched to bind observers, then loads top containers. Scrolling to the bottom loads
 * more, gated by isLoading and categorySwitchCoolingPeriod, and filter apply or clear rebuilds the
 * request and trims the list from the listing's position.
 */
package com.britetro.bizcrum.fragments

import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.init.BriteTroApplication
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.px
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.britetro.bizcrum.R
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.customwidgets.NdrBottomSheet
import com.britetro.bizcrum.event.InjectDynamicContainers
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ndr.NdrOrdersData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.sdsmdg.tastytoast.TastyToast
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.api.models.ApiConfig
import com.britetro.bizcrum.api.models.BaseApiResponse
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.util.getDarkerPunchierHex
import com.britetro.bizcrum.util.isValidLottieFileUrl
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.MasterHomeVM
import com.squareup.otto.Subscribe
import kotlinx.coroutines.withContext
import retrofit2.Call
import android.os.Bundle
import com.google.gson.JsonElement
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.userRating.ordersToRate.ItemsToRate
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1
import com.britetro.bizcrum.util.JsonElementConverter
import com.britetro.bizcrum.util.toastIt
import android.content.Context
import android.os.Handler
import androidx.compose.runtime.internal.StabilityInferred
import com.segment.analytics.Properties
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.SuperCategoryData
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.util.makeStatusBarTransparent
import android.text.Html
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.britetro.bizcrum.api.models.RequestTag
import com.britetro.bizcrum.api.models.VariantCollectionRequest
import com.britetro.bizcrum.api.utils.ApiClient
import com.britetro.bizcrum.api.utils.ApiInterface
import com.britetro.bizcrum.event.RegisterRequestEvent
import com.britetro.bizcrum.tools.Constants
import com.britetro.bizcrum.event.ReloadToolbarEvent
import com.britetro.bizcrum.event.ShowBottomNavigationEvent
import com.britetro.bizcrum.models.InternalUtm

/**
 * The fragment implements the adapter, sheet and dialog callback interfaces itself, so each
 * adapter or sheet it creates receives `this` and calls straight back into it.
 */
class DynamicHomeFragmentV2 : BaseProductListFragment(), ManualResumable, View.OnClickListener,
    MasterHomeAdapter.Callback, TapListener<Any>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener,
    AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback {

    /**
     * Contract the host activity must meet: onAttach throws a RuntimeException when the context
     * does not implement it, and onDetach clears the reference again.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun navigateToProductDetails(
            extraParams: ExtraParams?, id: Long, productScore: Double, prodPosition: Int
        )

        fun navigateToSearch(source: String?, query: String?)
        fun highlightView(highlightViewData: HighlightViewData)
        fun onContinueShopping()
        fun destroyUpdateInfo()
        fun onSearchVoiceButtonTap()
        fun onFragmentViewCreated()
        fun handleAddToCollection(variant: SkVariant?, position: Int)
        fun onPageScrolled(yDirection: Int)
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
        private const val ARG_PARAM3 = "sellerType"
        private const val ARG_PAYLOAD_ENTITIES = "payload-entities"

        /**
         * Serialises the payload with Gson into a string argument and stores the seller type under
         * ARG_PARAM3; onCreate reads back only the seller type, and the rail's entities come from
         * the shared view model in onViewCreated.
         */
        @JvmStatic
        fun newInstance(entitiesPayload: Payload?, sellerType: String?): DynamicHomeFragmentV2 {
            return DynamicHomeFragmentV2().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putString(
                        ARG_PAYLOAD_ENTITIES,
                        Gson().toJson(entitiesPayload)
                    )
                    putString(ARG_PARAM3, sellerType)
                }
            }
        }

        /**
         * Argument key under which getInstance stores the container list as JSON.
         */
        private val LIST_PARCEL = "list"

        private val SHOE_CRUM = "BRAND"

        private val SHOETCRUM = "BRAND"

        /**
         * Gson serialises a null list to the text "null", so the argument is always a string.
         */
        @JvmStatic
        fun getInstance(list: ArrayList<HomeContainer>?): DynamicHomeFragmentV2 {
            val dynamicHomeFragmentV2 = DynamicHomeFragmentV2()
            val bundle = Bundle()
            bundle.putString(LIST_PARCEL, Gson().toJson(list))
            dynamicHomeFragmentV2.arguments = bundle
            return dynamicHomeFragmentV2
        }

        /**
         * Stores all three values as plain string arguments; onCreate reads only the seller type.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?, sellerType: String?): DynamicHomeFragmentV2 {
            return DynamicHomeFragmentV2().also {
                it.arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                    putString(ARG_PARAM3, sellerType)
                }
            }
        }
    }

    /**
     * Inflated in onCreateView; lateinit, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDynamicHomeBinding
    /**
     * Created once in loadPlp with funnel type "InfinitePlp" and then reused for every product
     * page request and for product-details extras.
     */
    private var infinitePlpCtrInfo: CtrInfo? = null
    /**
     * Not read or written by the shown methods.
     */
    private var lastContainerIndex: Int = 0
    /**
     * Set to the apply flag by onApplyFilter and to true by onClearFilter.
     */
    var shouldScrollRvToBottom = false
    /**
     * Recomputed on every scroll: false only while the first visible row has view type 607.
     */
    private var canShowFilterLayout: Boolean = false
    /**
     * Unfiltered listing request of the current entity, taken from
     * viewModel.mapOfFilterOriginalRequest; onClearFilter and loadPlp clone it, so it is never
     * edited directly.
     */
    private var originalRequest: ProductListRequest? = null
    private var entitiesPayload: Payload? = null
    /**
     * Guards loadHomeStructure against a second start. It is set there and in onApplyFilter and
     * onClearFilter, and cleared by _onFailure, onCategorySwitched, onResume and the
     * bottom-of-list check in the scroll listener.
     */
    var isLoading = false
    /**
     * Product count shown in the filter dialog, filled from filter responses while no dialog
     * listener is set.
     */
    var totalProds: String = ""
    /**
     * Snapshot of totalProds taken when a filter opens; updateFilterUIOnCloseOrReset puts it back
     * when the dialog closes.
     */
    var oldTotalProds: String = ""
    /**
     * Size of the injectable list last handed to the view model.
     */
    private var injectableContainerCount = 0
    /**
     * Set by showBannerOnUpdateAvailable and read by injectUpdateBanner.
     */
    private var updateInfo: UpdateInfo? = null
    /**
     * Cleared on first-page loads and on reload; while true, refilterAndUpdateList redraws the
     * whole list even when no card was hidden.
     */
    var canLoadPlp = false
    /**
     * Entity whose home and listing are shown; onCategorySwitched replaces it, and onResume falls
     * back to the view model's entity when it is null.
     */
    private var selectedHomePageEntity: HomePageEntity? = null
    /**
     * While true, the scroll listener triggers no load-more. Filter apply and clear hold it for
     * 500 ms through a Handler, and onCategorySwitched sets it at the start and clears it at the
     * end.
     */
    private var categorySwitchCoolingPeriod: Boolean = false
    /**
     * Created in onCreate and again in onViewCreated when the RecyclerView has no layout manager;
     * the scroll listener reads positions from it.
     */
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Rail tab orientation from the payload, passed to SuperCategoriesRailAdapter with 0 as the
     * fallback.
     */
    private var orientation: Int? = 0
    /**
     * One dialog instance reused across openings; showFilterBottomSheet refuses to show it while
     * it is already added, visible or being removed.
     */
    private var filterDialog: FilterDialog? = null
    private var isSortByFilter: Boolean = false
    private var skipContainerIdsList: ArrayList<String>? = null
    /**
     * Ids of containers the user dismissed, kept as strings. onCancelContainer adds to it and
     * persists it with Methods.saveSkipIds, and refilterAndUpdateList reloads it from storage.
     */
    private var skipConatinerIdsList: ArrayList<String>? = null
    var entityName: String? = null
    /**
     * Filtered listing request in use; onApplyFilter rebuilds it, onClearFilter resets it to a
     * clone of originalRequest, and loadPlp sets its start.
     */
    private var request: ProductListRequest? = null
    /**
     * Once a price filter has been applied, every later request rebuild takes the price filter
     * from appliedPriceFilter instead of from filterList.
     */
    private var wasPriceFilterApplied: Boolean = false
    private var appliedPriceFilter: GenericFilter? = null
    /**
     * Request objects are created once and reused; each page only rewrites their start.
     */
    private var homeStructRequest: HomeStructRequest? = null
    private var entityHomeRequest: EntityHomeRequest? = null
    private var isProductListVisible: Boolean = false
    private var hasActiveOrders: Boolean = false
    private var sellerType: String? = null
    private var HOME_guide_shown: Boolean = false
    /**
     * Rail adapter; it exists only when the payload had at least one entity.
     */
    private var _adapter: SuperCategoriesRailAdapter? = null
    /**
     * When true, loadPlp reloads the filters before the product page. It is set false after the
     * first load-more page and restored by filter apply or clear and by empty filter responses.
     */
    var shouldCallFilterApiWithPlp = true
    var viewModel: HomeDashboardViewModel? = null
    var mAdapter: MasterHomeAdapter? = null
    var mListener: InteractionListener? = null
  /**
   * Points at the open FilterDialog's listener so new filter responses update the dialog's product
   * count; it is cleared when the dialog applies, closes or resets.
   */
  internal var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    /**
     * Dark-store seller id from the shared view model, added to every analytics event sent here.
     */
    var darkStoreId : Long? = null
    /**
     * Rail position passed back into onCategorySwitched when the current entity is reapplied.
     */
    private var selectedSubCatPosition: Int = 0
    /**
     * Backing list shared with MasterHomeAdapter; each change made here is followed by a notify
     * call so the adapter stays in step.
     */
    var list: ArrayList<HomeContainer> = ArrayList()
    /**
     * At most one decorator is attached; initStickyItemDecorator releases the old one before
     * creating a new one.
     */
    var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null

    /**
     * Read from the shared view model in onCreate; when true, home pages use the dark-store API
     * and injectable containers are fetched.
     */
    private var isDarkStore: Boolean? = false
    /**
     * Set by onApplyFilter and cleared by onClearFilter.
     */
    private var scrollToLastPositionRequired = false
    private val SOURCE_NAME: String = "Home"
    /**
     * True until the first onResume, which chooses the initial entity and loads top containers
     * with isFirst set.
     */
    private var isFirst = true
    /**
     * Set to the first visible position whenever a product is tapped.
     */
    private var lastVisibleItemPosition: Int? = 0
    /**
     * Rail text colour; it falls back to black when the entity has none.
     */
    private var selectedTextColor: String = "#000000"
    /**
     * Kept so toggleShowFilterUI can remove the previous observer and scroll listener before
     * adding new ones, because it runs on every resume.
     */
    private var toggleFilterObserver: ToggleFilterObserver? = null
    private var filterScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Lazily created on first use with requireContext, so the first access must come while the
     * fragment is attached. When the application context is unavailable it falls back to a fixed
     * package name; mode 0 is Context.MODE_PRIVATE.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(
            requireContext(),
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            0
        )
    }
    /**
     * While true, a settled downward scroll does not collapse the header motion layout;
     * onCategorySwitched sets it back to true.
     */
    var isFirstLoading = true
    /**
     * Theme singleton read in onCreate and passed to loadTopContainer.
     */
    private var config: ThemeConfig? = null

    /**
     * Linear scan of the dismissed ids; a null list or a null id returns false. Callers pass the
     * id through toString, matching how ids are stored.
     */
    private fun containsSkipId(id: String?): Boolean {
        val ids = skipConatinerIdsList
        if (ids != null) {
            for (i in 0 until ids.size) {
                val skipId = skipConatinerIdsList?.get(i)
                if (skipId != null && skipId == id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Number of home containers already loaded for the entity, used as the next page's start
     * offset; null counts as 0. Example: 12 containers loaded gives start 12.
     */
    private fun getListSizeForLoadMore(): Int =
        Math.max((viewModel?.getHomeResponseListSize(entityName) ?: 0).toDouble(), 0.0).toInt()

    // Shows the scroll button once the list is scrolled a few items past the home containers,
    // hides it again when scrolled back above them.
    private fun handleScrollToTopVisibility(lastVisiblePosition: Int) {
        val isButtonVisible = binding.scrollToTopLl.visibility == View.VISIBLE
        // Example: with 10 home containers the button appears once the last visible position
        // passes 13 and hides below 10; between 10 and 13 it keeps its state.
        val homeListSize = Math.max(viewModel?.getHomeResponseListSize(entityName) ?: 0, 0)
        if (lastVisiblePosition > homeListSize + 3 && !isButtonVisible) {
            binding.scrollToTopLl.showIt()
            // True only when the host is a DynamicHomeActivity whose bottomInjectableList is
            // non-null and non-empty.
            hasActiveOrders = if (activity is DynamicHomeActivity) {
                if ((activity as DynamicHomeActivity?)?.bottomInjectableList != null) {
                    (activity as DynamicHomeActivity?)?.bottomInjectableList?.isNotEmpty() ?: false
                } else {
                    false
                }
            } else {
                false
            }
            if (hasActiveOrders) {
                // The button is a 70.px square at the bottom right, with 10.px right and 70.px
                // bottom margins.
                val params = FrameLayout.LayoutParams(70.px, 70.px)
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                params.setMargins(0, 0, 10.px, 70.px)
                binding.scrollToTopLl.layoutParams = params
            } else {
                val params = FrameLayout.LayoutParams(70.px, 70.px)
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                params.setMargins(0, 0, 10.px, 70.px)
                binding.scrollToTopLl.layoutParams = params
            }
            // The click listener is set again each time the button appears. It scrolls to the row
            // after the home and injectable containers, e.g. 10 home plus 2 injected gives
            // position 12.
            binding.scrollToTopLl.setOnClickListener {
                binding.scrollToTopLl.hideIt()
                val position = Math.max(
                    (viewModel?.getHomeResponseListSize(entityName) ?: 0) +
                            (viewModel?.getInjectableListSize() ?: 0), 0
                )
                binding.recyclerView.smoothScrollToPosition(position)
            }
        } else if (lastVisiblePosition < homeListSize) {
            binding.scrollToTopLl.hideIt()
        }
    }

    /**
     * Requires mAdapter to be non-null, because the adapter is passed twice with !!. Clearing the
     * old decorator's references first means repeated calls leave only one attached.
     */
    private fun initStickyItemDecorator() {
        if (stickyHeaderItemDecorator != null) {
            stickyHeaderItemDecorator?.clearReferences()
            stickyHeaderItemDecorator = null
        }
        val decorator = StickyHeaderItemDecorator()
        stickyHeaderItemDecorator = decorator
        decorator.attachRecyclerView(mAdapter!!, binding.recyclerView, mAdapter!!)
    }

    /**
     * Does nothing until showBannerOnUpdateAvailable has stored update info, or while the entity's
     * home is empty. The banner targets the force or the flexible update flow, and the list is
     * redrawn only when the view model reports it actually inserted the container at index 1.
     */
    internal fun injectUpdateBanner() {
        if (updateInfo != null) {
            if (viewModel?.isHomeScreenEmpty(entityName) != true) {
                val container = HomeContainer()
                container.type = HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER
                container.id = Methods.randomIntegerUUID(8)
                container.title = updateInfo?.title
                container.description = updateInfo?.message
                container.target = if (updateInfo?.isForceUpdate == true) {
                    "trigger-force-app-update"
                } else {
                    "trigger-flexible-app-update"
                }
                container.isCancellable = true
                val injected = viewModel?.checkAndInjectContainer(entityName, container, 1)
                if (mAdapter != null && injected == true) {
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Nothing happens for a null variant or a detached fragment. A variant whose target is set and
     * is not "product-details" (case ignored) goes through the host's generic onItemTap; otherwise
     * the host opens product details with its score and position.
     */
    private fun launchProDetails(it: SkVariant?, prodPosition: Int) {

        if (it == null) return
        if (mListener != null) {
            val extraParams = ExtraParams().apply {
                title = this@DynamicHomeFragmentV2.title
                source = "product-listing"
                internalUtm = this@DynamicHomeFragmentV2.internalUtm
                appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
                segmentSourceTitle = title
                // ctrInfo is attached only after loadPlp has created the listing tracking info.
                infinitePlpCtrInfo?.let {
                    ctrInfo = it
                }
            }
            if (!it.target.isNullOrEmpty() && !it.target.equals("product-details", true)) {
                mListener?.onItemTap(extraParams, it)
            } else {
                mListener?.navigateToProductDetails(
                    extraParams,
                    it.id,
                    it.productScore,
                    prodPosition
                )
            }
        }
    }

    /**
     * Pages the entity's home containers in one of three ways: dark-store API, promotion-entity
     * API or the default structure API. Each uses the loaded container count as start, and
     * isLoading blocks a second call until something clears it.
     */
    fun loadHomeStructure() {
        Log.i("DynamicHomeFragmentV2", "Home Structure Loading started $isLoading")
        if (isLoading) return
        isLoading = true
        when {
            isDarkStore == true -> {
                if (entityHomeRequest == null) {
                    entityHomeRequest = EntityHomeRequest()
                }
                val size = getListSizeForLoadMore()
                // The dark-store branch requests only when containers already exist; with none
                // loaded it sends nothing.
                if (size > 0) {
                    entityHomeRequest?.start = size
                    viewModel?.loadDarkStoreHomeStructure(entityName, entityHomeRequest)
                }
            }

            selectedHomePageEntity != null && selectedHomePageEntity?.entityType != null && selectedHomePageEntity?.entityType.equals(
                "promotion",
                ignoreCase = true
            ) -> {
                if (entityHomeRequest == null) {
                    entityHomeRequest = EntityHomeRequest()
                }
                entityHomeRequest?.start = getListSizeForLoadMore()
                // The entity id is copied only when the entity has one; otherwise the request
                // keeps its previous value.
                selectedHomePageEntity?.let { entity ->
                    entity.entityId?.let { id ->
                        entityHomeRequest?.entityId = entity.entityId ?: 0
                    }

                }
                // Promotion entities are matched on entityType, case ignored.
                viewModel?.loadEntityHomeStructure(
                    context,
                    entityName,
                    sellerType,
                    entityHomeRequest
                )
            }


            else -> {
                if (homeStructRequest == null) {
                    homeStructRequest = HomeStructRequest()
                }
                homeStructRequest?.start = getListSizeForLoadMore()
                viewModel?.loadHomeStructure(
                    context, entityName, sellerType,
                    homeStructRequest
                )
            }
        }


        // Runs on Main after the request is issued. A start of 0 on either request object counts
        // as a first page: listing paging is reset under the entity name, or "none" when it is
        // null.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)
        {
            // A request starting at 0 is a first page: reset PLP paging instead of hiding the load-more bar
            if (homeStructRequest?.start==0||entityHomeRequest?.start==0){
                canLoadPlp = false

                viewModel?.resetPlpStart(entityId=entityName?:"none")



            }else{

                binding.bottomProgressBar.hideIt()
            }

        }

    }

    /**
     * Always pushes the host's injectable containers and requests the top containers. On later
     * calls it also loads the next home page and, if no listing call was made for the entity yet,
     * the first product page; onResume passes true only on its first run.
     */
    private fun loadTopContainers(isFirst:Boolean) {
        addInjectableContainers(InjectDynamicContainers())
        viewModel?.loadTopContainer(entityName, sellerType, config)
        if(!isFirst)
        {
            checkAndLoad()
            val initialPlpCallMade = viewModel?.initialPlpCallMade(entityName) == true
            if (!initialPlpCallMade) {
                loadPlp()
            }
        }

    }

    private fun endCoolingAfterApplyFilter(dynamicHomeFragmentV2: DynamicHomeFragmentV2) {
        dynamicHomeFragmentV2.categorySwitchCoolingPeriod = false
    }

    private fun endCoolingAfterClearFilter(dynamicHomeFragmentV2: DynamicHomeFragmentV2) {
        dynamicHomeFragmentV2.categorySwitchCoolingPeriod = false
    }

    /**
     * The host must be a DynamicHomeActivity; any other activity type makes the cast throw
     * ClassCastException.
     */
    private fun updateBottomNavigationAfterResume(dynamicHomeFragmentV2: DynamicHomeFragmentV2) {
        if (dynamicHomeFragmentV2.activity != null) {
            val activity = dynamicHomeFragmentV2.activity as DynamicHomeActivity?
            activity?.updateBottomNavigationContext()
        }
    }

    /**
     * Sends a BaseItem with target "support" to the host, which decides what to open.
     */
    private fun openSupport(dynamicHomeFragmentV2: DynamicHomeFragmentV2, nativeAdsBase: View) {
        val item = BaseItem()
        item.target = "support"
        dynamicHomeFragmentV2.mListener?.onItemTap(item)
    }

    private fun openCreateOrderOrMyTruck(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2,
        v: View
    ) {
        if (BUser.isWholesaler()) {
            dynamicHomeFragmentV2.mListener?.onItemTap(arrayOf<Any>(BaseItem().apply {
                title = dynamicHomeFragmentV2.getString(R.string.creat_purchase_order)
                appendUserId = true
                target = "web-view"
                targetContent = "https://www.storefront.example/create-estimate/"
            }))
        } else {
            dynamicHomeFragmentV2.mListener?.onItemTap(arrayOf<Any>(BaseItem().apply {
                target = "my-truck"
            }))
        }
    }

    /**
     * Copies the delivery-issue card's order data into an NdrInfo. The sheet opens on the child
     * fragment manager only when the card carries popup options; otherwise the tap does nothing.
     */
    private fun showNdrBottomSheet(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2, title: String?, ndrOrdersData: NdrOrdersData
    ) {
        val ndrInfo = NdrInfo()
        ndrInfo.consignmentId = ndrOrdersData.consignmentId
        ndrInfo.buttonText = ndrOrdersData.buttonText
        ndrInfo.orderId = ndrOrdersData.orderId
        ndrInfo.skOrderId = ndrOrdersData.skOrderId
        ndrInfo.popupOptions = ndrOrdersData.popupOptions?.toMutableList()
        ndrInfo.companyName = ndrOrdersData.companyName
        ndrInfo.ndrDate = ndrOrdersData.ndrDate
        ndrInfo.netAmount = ndrOrdersData.netAmount
        ndrInfo.units = ndrOrdersData.units

        if (ndrInfo.popupOptions != null) {
            NdrBottomSheet.newInstance(title, ndrInfo)
                .show(dynamicHomeFragmentV2.childFragmentManager, "TAG")
        }
    }

    /**
     * Requires the shared view model, asserted with !!. The sheet reports back through
     * onAddressUpdated because this fragment is set as its listener, and it is shown on the
     * activity's fragment manager.
     */
    private fun openAddressSelection(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2,
        nativeAdsBase: View
    ) {
        val bottomsheet = AddressSelectionBottomsheet(dynamicHomeFragmentV2.sharedViewModel!!)
        bottomsheet.setListener(dynamicHomeFragmentV2)
        dynamicHomeFragmentV2.let {
            bottomsheet.show(it.requireActivity().supportFragmentManager, "AddressSelectionBottomsheet")
        }


    }

    /**
     * Reloads the dismissed ids from storage and marks every matching container in `list` with
     * type -1. The whole list is redrawn when a card changed or when canLoadPlp is set; with no
     * adapter nothing happens.
     */
    private fun refilterAndUpdateList() {
        if (mAdapter == null) {
            return
        }
        var hasCardsToHide = false
        val updatedSkipList = Methods.readSkipIds(activity)
        if (updatedSkipList != null) {
            // Clear and addAll keep the same list object that containsSkipId reads; when storage
            // returns null the in-memory ids stay as they were.
            skipConatinerIdsList?.clear()
            skipConatinerIdsList?.addAll(updatedSkipList)
        }
        var i = 0
        val len = list.size
        while (i < len) {
            val container: HomeContainer = list[i]
            if (container.id.let { containsSkipId(it.toString()) }) {
                container.type = -1
                hasCardsToHide = true
            }
            i++
        }
        if (hasCardsToHide||canLoadPlp) mAdapter?.notifyDataSetChanged()
    }

    /**
     * Called from onResume when the entity's home LiveData has lost its observers. It rebuilds the
     * view model the same way onViewCreated does when needed, then reapplies the current entity,
     * or else the first header entity with selected == 1, through onCategorySwitched.
     */
    private fun reinitCategorySwitch() {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(
                HomeDashboardViewModel::class.java
            )
            viewModel?.sellerType = sellerType ?: "BRAND"
            if (isDarkStore == true) {
                viewModel?.fetchInjectableContainers(requireContext(), "HOME", null,null,entityName?:"none")
            }
            viewModel?.setSelectedEntity(entityName ?: "none")
            entitiesPayload?.entities?.let {
                viewModel?.initializeHomePageData(it)
            }

        }
        if (selectedHomePageEntity != null) {
            if (selectedHomePageEntity?.textColor != null) {
                selectedTextColor = selectedHomePageEntity?.textColor ?: "#000000"
            }
            onCategorySwitched(selectedHomePageEntity, selectedSubCatPosition)
        } else {
            sharedViewModel?.getDynamicHomePageHeaders(
                sellerType ?: "BRAND"
            )?.apply {
                if (!this.entities.isNullOrEmpty()) {
                    this.entities?.let {
                        for (entity in it) {
                            // Only the first entity flagged with selected == 1 is used; the loop
                            // stops after switching to it.
                            if (entity?.selected==1) {
                                selectedHomePageEntity = entity
                                viewModel?.setSelectedHPEntity(entity)
                                if (selectedHomePageEntity?.textColor != null) {
                                    selectedTextColor = selectedHomePageEntity?.textColor ?: "#000000"
                                }
                                onCategorySwitched(selectedHomePageEntity, selectedSubCatPosition)
                                break
                            }
                        }
                    }


                }


            }

        }
    }

    /**
     * Shows or hides the visit badge; onViewCreated always passes false.
     */
    private fun setVisitTag(status: Boolean) {
        if (!status){
            binding.visitBadge.visibility = View.GONE
        }else{
            binding.visitBadge.visibility = View.VISIBLE
        }
    }

    /**
     * The icon argument is not forwarded to the dialog. The single dialog is reused, and the
     * method returns while it is already added, visible or being removed, so repeated taps cannot
     * stack two copies.
     */
    private fun showFilterBottomSheet(
        viewType: FilterDialog.FILTER_VIEW_TYPE?,
        @DrawableRes icon: Int,
        totalProducts: String?,
        selectedPillsFilter: GenericFilter?,
        filterSource: String?
    ) {


        if (filterDialog == null) {
            filterDialog = FilterDialog()
        }

        if (filterDialog != null && (filterDialog!!.isRemoving || filterDialog!!.isVisible)) {
            return
        }

        if (filterDialog != null && filterDialog!!.isAdded) {
            return
        }

        filterDialog?.setGenericFilterList(filterList)
        filterDialog?.viewType = viewType
        // The dialog receives the request as its toString text, not as an object.
        filterDialog?.setRequest(request.toString())
        filterDialog?.setSelectedPillsFilter(selectedPillsFilter)
        filterDialog?.setTotalProducts(totalProducts)
        // From here until apply, close or reset, filter responses go to the dialog's listener
        // instead of totalProds.
        filterListUpdateListener = filterDialog?.filterListUpdateListener

        filterDialog?.setDialogActionListener(object :
            FilterDialog.FilterDialogActionListener {
            override fun onApplyGenericFilter(
                genericFilter: GenericFilter?,
                isApplyButtonClicked: Boolean,
                selectedFilter: String?,
                isSortByFilterSelected: Boolean
            ) {


                // Once Apply is pressed, the listener is dropped so later counts land in
                // totalProds instead.
                if (isApplyButtonClicked) {
                    filterListUpdateListener = null
                }
                isSortByFilter = isSortByFilterSelected
                onApplyFilter(
                    genericFilter,
                    isApplyButtonClicked,
                    selectedFilter,
                    filterSource,
                    false
                )
            }

            override fun onCloseFilterDialog(genericFilter: GenericFilter?) {
                // on close or dialog dismiss..
                // reset all variables
                if (genericFilter != null) {
                    genericFilter.mark = false
                    viewModel?.updatePlpFilterWithAppliedFilter(entityName)
                    // filterList is refilled from the applied filter response only when that
                    // response has a payload; the !! relies on that check.
                    if (viewModel?.getAppliedPlpFilterResponseForEntity(entityName)?.payload.isNullOrEmpty().not()) {
                        filterList?.clear()
                        filterList?.addAll(
                            viewModel?.getAppliedPlpFilterResponseForEntity(entityName)?.payload!!
                        )
                    }
                    updateFilterUIOnCloseOrReset()
                }
                // The request is restored from the view model whenever the dialog closes, whether
                // or not a filter came back.
                request = viewModel?.resetAndGetTemporaryRequest(entityName)
                filterListUpdateListener = null
            }

            // Passing null makes onClearFilter log the clear as "clear_all".
            override fun onResetGenericFilter() {
                filterListUpdateListener = null
                onClearFilter(null)
            }
        })
        filterDialog?.show(requireActivity().supportFragmentManager, "BottomSheetFilter")
    }

    /**
     * Called on every resume. It swaps the motionProgress observer and the scroll listener so only
     * one of each stays active; the observer drives the header's motion progress.
     */
    private fun toggleShowFilterUI() {
        this@DynamicHomeFragmentV2.viewLifecycleOwner.lifecycleScope.launch {
            toggleFilterObserver?.let { viewModel?.motionProgress?.removeObserver(it) }
            val observer = ToggleFilterObserver(this@DynamicHomeFragmentV2)
            toggleFilterObserver = observer
            viewModel?.motionProgress?.observe(
                viewLifecycleOwner,
                observer
            )
        }

        filterScrollListener?.let { binding.recyclerView.removeOnScrollListener(it) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDy = 0  // Store the last scroll direction

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any drag or fling closes the base class's dialog if it is showing.
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) || (newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }

                val firstVisibleItemPosition =
                    mLayoutManager.findFirstVisibleItemPosition()

                // lastDy is the dy of the last onScrolled call. When scrolling stops after moving
                // down, the header collapses over 500 ms (skipped while isFirstLoading); after
                // moving up it expands over 300 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("Jordan::: Scroll", "User scrolled $lastDy")  // Check lastDy value

                    when {
                        lastDy > 0 -> { // Scrolling DOWN (swiped up)
                            if (!isFirstLoading) {
                                Log.d("Jordan::: Scroll", "User swiped up")
                                binding.motionLayout.setTransitionDuration(500) // Set duration
                                binding.motionLayout.transitionToEnd()
                            }

                            // Launched on IO, but scrollStateChangedWork switches to Main before
                            // touching views.
                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                scrollStateChangedWork(this@DynamicHomeFragmentV2)
                            }
                        }

                        lastDy < 0 -> { // Scrolling UP (swiped down)
                            binding.motionLayout.setTransitionDuration(300) // Set duration
                            binding.motionLayout.transitionToStart()
                            Log.d("Jordan::: Scroll", "User swiped down")
                        }

                        else -> {
                            Log.d("Jordan::: Scroll", "No vertical scroll")
                        }
                    }
                }

                // Reaching the first row always snaps the header back to its start state.
                if (firstVisibleItemPosition == 0) {
                    if (binding.motionLayout.progress != 0f) {
                        binding.motionLayout.transitionToStart()
                    }
                }

                val visibleItemCount: Int = mLayoutManager.childCount
                val totalItemCount: Int = mLayoutManager.itemCount
                val pastVisiblesItems: Int = mLayoutManager.findFirstVisibleItemPosition()
                val lastCompletlyVisibleItemPosition: Int = mLayoutManager.findLastVisibleItemPosition()

                // The view model remembers the entity's last visible position when a drag starts.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel?.updateEntityScrolledPosition(entityName ?: "none", lastCompletlyVisibleItemPosition)
                    Log.d("SCROLLED_POSITION_TO_BE", lastCompletlyVisibleItemPosition.toString() + " ${entityName}")
                }
                if (!categorySwitchCoolingPeriod) {
                    // Load-more fires when the visible rows reach the end, e.g. 8 visible from
                    // position 42 of 50 gives 50 >= 50, provided no API is loading and no cooling
                    // period is active. isLoading is cleared so loadHomeStructure is not blocked.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && viewModel?.isLoadingAnyApi()?.value == false && pastVisiblesItems >= 0) {
                        Log.d(
                            "DynamicHomeFragmentV2", "Load more data when user reaches the bottom : " + viewModel?.canInjectPLP(entityName ?: "")
                        )
                        isLoading = false
                        // When the view model allows the listing, the next product page loads and
                        // later pages skip the filter reload; otherwise the next home page loads,
                        // plus the first product page if none was requested yet.
                        if (viewModel?.canInjectPLP(entityName ?: "") == true) {
                            loadPlp()
                            shouldCallFilterApiWithPlp = false
                        } else {
                            checkAndLoad()
                            if (!(viewModel?.initialPlpCallMade(entityName) == true)) {
                                loadPlp()
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                var lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()

                lastDy = dy  // Store dy for scroll state changes

                // Both flags come from the adapter's view types at the first and last visible
                // rows: 607 hides the filter layout, and 606 at either end marks the product list
                // as visible.
                canShowFilterLayout =
                    !(mAdapter != null && mAdapter!!.getItemViewType(firstVisibleItemPosition) == 607)
                isProductListVisible =
                    (mAdapter?.getItemViewType(firstVisibleItemPosition) == 606) || (mAdapter?.getItemViewType(
                        lastVisibleItemPosition
                    ) == 606)

                handleScrollToTopVisibility(lastVisibleItemPosition)

            }
        }.also { filterScrollListener = it })
    }

    /**
     * Without a context nothing happens, and an empty or null list gives the primary colour. A
     * single colour is duplicated in the caller's list so the gradient has two stops, e.g.
     * ["#FFCB05"] becomes ["#FFCB05", "#FFCB05"].
     */
    private fun updateColorContainerColor(cols: MutableList<String>?) {
        if (context == null) return;
        if (cols.isNullOrEmpty()) {
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            return
        }
        try {
            // The list is changed in place, so the caller's list grows by one entry.
            if (cols.size < 2) cols.add(cols[0])
            val colors = IntArray(cols.size)
            var baseHexFirst = "#FFCB05"
            cols.forEachIndexed { i, color ->
                if (i == 0) {
                    baseHexFirst = color
                    binding.topPlaceHolder.setBackgroundColor(color.toColorInt())
                }
                colors[i] = color.toColorInt()
            }

            // Search box outline: brand yellow for the light presets, a darker tone of the first colour otherwise
            if (baseHexFirst.equals("#FFCB05", ignoreCase = true) || baseHexFirst.equals(
                    "#FFF6D5",
                    ignoreCase = true
                ) || baseHexFirst.equals("#FFF3D6", ignoreCase = true)
            ) {
                (binding.searchContainer.background as? android.graphics.drawable.GradientDrawable)?.setStroke(
                    3,
                    "#FFCB05".toColorInt()
                )
            } else {
                // A null result fails the !! assertion; the resulting exception is caught below
                // and the background falls back to the light brand colour.
                val hexColor = baseHexFirst.getDarkerPunchierHex()
                (binding.searchContainer.background as? android.graphics.drawable.GradientDrawable)?.setStroke(
                    3,
                    hexColor!!.toColorInt()
                )
            }

            // Colours run top to bottom in list order, the first also tinting topPlaceHolder.
            binding.backgroundView.background =
                GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
        } catch (e: Exception) {
            // Any unparsable colour lands here; the search box outline may already have been set
            // before the failure.
            binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBrandLight
                )
            )
        }
        // Runs even after the catch; each colour is parsed on its own, and unparsable ones are
        // replaced by the light brand colour before the gradient is copied to the rail.
        Methods.applyGradientFromParentToChild(binding.backgroundView, binding.superCategoriesRv,
            cols.map { runCatching { it.toColorInt() }.getOrDefault(ContextCompat.getColor(requireContext(), R.color.colorBrandLight)) })
    }

    /**
     * Puts back the count snapshot taken in onFilterSelected.
     */
    private fun updateFilterUIOnCloseOrReset() {
        totalProds = oldTotalProds
    }

    /**
     * Null entities are ignored. Without an explicit lightTheme, the theme counts as light when
     * textColor contains the lowercase "#fff", e.g. "#ffffff" gives true while "#FFFFFF" gives
     * false. The header data is published to ToolbarHeaderDataManager, which onHiddenChanged and
     * updateToolbar read back.
     */
    private fun updateHeaderUi(selectedHomePageEntity: HomePageEntity?) {
        if (selectedHomePageEntity == null) return
        val isBgLight = selectedHomePageEntity.lightTheme
            ?: selectedHomePageEntity.textColor?.contains("#fff")
        val bgColor = selectedHomePageEntity.backgroundColor
        val headerData = HeaderData(lightTheme = isBgLight, backgroundColor2 = bgColor)
        ToolbarHeaderDataManager.updateHeaderData(headerData)
        val opt = BaseHomeActivity.ToolbarOptionBuilder()
            .setTitle("").setShowToolbar(false)
            .setIsLightTheme(headerData.lightTheme == true)

        applyToolbarOptions(opt)
        // The rail adapter exists only when the payload had entities; invalid colours fall back to
        // black.
        if (_adapter != null) {
            if (Methods.isValidColorCode(selectedHomePageEntity.textColor)) {
                _adapter?.updateTextColors(selectedHomePageEntity.textColor!!)
            } else {
                //default
                _adapter?.updateTextColors("#000000")
            }
        }
        updateColorContainerColor(selectedHomePageEntity.backgroundColor)

        //lottie
        try {
            // Lottie problems are only logged, so a bad URL never stops the rest of the header
            // update.
            val lottieUrl = selectedHomePageEntity.lottieUrl
            if (!lottieUrl.isNullOrEmpty() && lottieUrl.isValidLottieFileUrl()) {
                binding.headerLottie.visibility = View.VISIBLE
                // An animation that has already advanced is cleared before the new URL is loaded.
                if (binding.headerLottie.frame > 0)
                    binding.headerLottie.clearAnimation()
                binding.headerLottie.setAnimationFromUrl(lottieUrl)
                binding.headerLottie.playAnimation()
            } else {
                binding.headerLottie.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.d("DynamicHomeFragmentV2", ex.message.toString())
        }

        // The same colour, or black when it is not a valid code, tints the titles, the support and
        // truck icons and the subtitle's chevron.
        val header = selectedHomePageEntity.textColor
        if (Methods.isValidColorCode(header)) {
            binding.darkStoreTitle.setTextColor(Color.parseColor(header))
            binding.darkStoreSubtitle.setTextColor(Color.parseColor(header))
            binding.icSupportIv.imageTintList = ColorStateList.valueOf(Color.parseColor(header))
            binding.icTruckIv.imageTintList = ColorStateList.valueOf(Color.parseColor(header))
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)?.apply {
                setTint(Color.parseColor(header))
            }
            binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        } else {
            binding.darkStoreTitle.setTextColor(Color.parseColor("#000000"))
            binding.darkStoreSubtitle.setTextColor(Color.parseColor("#000000"))
            binding.icSupportIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding.icTruckIv.imageTintList = ColorStateList.valueOf(Color.parseColor("#000000"))
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)?.apply {
                setTint(Color.parseColor("#000000"))
            }
            binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }


    }

    /**
     * isLoading is cleared first so a retry can start. Cancelled calls are only logged, and UI
     * work happens only while the fragment is active; the error screen appears only when the
     * adapter has no rows.
     */
    fun _onFailure(call: Call<BaseApiResponse>, t: Throwable) {
        isLoading = false
        if (!call.isCanceled) {
            super.recordNonFatal("DynamicHomeFragmentV2", call, t)
        }
        Log.e("DynamicHomeFragmentV2", t.toString(), t)
        if (!isFragmentActive()) {
            return
        }
        binding.bottomProgressBar.visibility = View.GONE
        if (call.isCanceled) {
            Log.e("DynamicHomeFragmentV2", "request was cancelled")
            return
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (!isFragmentActive()) return@withContext

                    if (mAdapter?.itemCount == 0 && isAdded) {
                        binding.loaderHolder.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyScreenNewDesign.root.visibility = View.VISIBLE
                        binding.emptyScreenNewDesign.title.text = "Something went wrong"
                        binding.emptyScreenNewDesign.subtitle.text = "Please reload to try again"
                        binding.emptyScreenNewDesign.button.text = "Retry"
                        // Retry reloads the home structure only with a network connection and
                        // otherwise shows a warning toast.
                        binding.emptyScreenNewDesign.button.setOnClickListener {
                            if (Methods.isInternetConnected(context))
                                loadHomeStructure()
                            else
                                Methods.showToast(
                                    requireContext(),
                                    "Please check your network connection.",
                                    TastyToast.WARNING
                                )
                        }
                    }
                }

            }
        }
    }

    /**
     * Runs both as an Otto bus event and directly from loadTopContainers. It stops when the
     * show-injectable flag is explicitly false (null continues) or the host is not a
     * DynamicHomeActivity, and it creates the adapter if onViewCreated has not yet done so.
     */
    @Subscribe
    fun addInjectableContainers(event: InjectDynamicContainers?) {
        if(!isFragmentActive()) return
        if(context == null) return
        val isShowInjectableExpEnabled = sharedViewModel?.getShowInjectableContainerOnHomePage()
        if (isShowInjectableExpEnabled == false) return
        val injectableList = when (activity) {
            is DynamicHomeActivity -> {
                (activity as DynamicHomeActivity?)?.injectableList
            }
            else -> {
                return
            }
        }
        viewModel?.addInjectableList(injectableList, selectedHomePageEntity)
        injectableContainerCount = injectableList?.size ?: 0
        // Scrolls the list by 10 pixels after the injectable list is handed over.
        binding.recyclerView.smoothScrollBy(0, 10)

        if (mAdapter == null) {
            val apiConfig: ApiConfig? = getListApiConfig()
            // MasterHomeVM is activity-scoped and receives the list API config only when one
            // exists; otherwise the adapter gets null.
            val masterHomeVM = if (apiConfig != null) {
                ViewModelProvider(requireActivity()).get(MasterHomeVM::class.java)
                    .apply { listApiConfig = apiConfig }
            } else {
                null
            }
            mAdapter = MasterHomeAdapter(activity, list, this, masterHomeVM, viewModel)
                .setListener { s, data -> onNdrOrdersAction(s, data) }
                .apply { setSharedViewModel(this@DynamicHomeFragmentV2.sharedViewModel) }
            mAdapter?.setSellerType(sellerType)
            mAdapter?.setAppCompactActivity(requireActivity())
            mAdapter?.setSellerType(sellerType)
            mAdapter?.setHomeRatingActionListener(this)
            // The adapter is attached here only when the view exists; otherwise onViewCreated
            // attaches it together with the layout manager.
            if (::binding.isInitialized) binding.recyclerView.adapter = mAdapter
        }
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Online it loads the next home page. Offline it shows the connection-error screen with a
     * retry, but only when the adapter has no rows, so a list already on screen stays visible.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(context)) {
            loadHomeStructure()
        } else {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (mAdapter?.itemCount == 0) {
                        binding.emptyScreenNewDesign.title.text = "Something went wrong"
                        binding.emptyScreenNewDesign.subtitle.text = "Please reload to try again"
                        binding.emptyScreenNewDesign.button.text = "Retry"
                        binding.emptyScreenNewDesign.data?.animationRes = R.raw.connection_error
                        binding.emptyScreenNewDesign.executePendingBindings()

                        binding.emptyScreenNewDesign.button.setOnClickListener {
                            if (Methods.isInternetConnected(context))
                                loadHomeStructure()
                            else Methods.showToast(
                                requireContext(),
                                "Please check your network connection.",
                                TastyToast.WARNING
                            )
                        }
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyScreenNewDesign.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Marks the filter as changed, since onApplyFilter ignores unchanged filters, then applies it
     * at once with source "quick_filter".
     */
    override fun clusterFilterApplied(genericFilter: GenericFilter?) {
        genericFilter?.let {
            it.setIsGenericFilterChanged(true)
            mAdapter?.clusterFilterApplied()
            onApplyFilter(it, true, it.name, "quick_filter", false)
        }
    }

    /**
     * Online it loads filters. Offline an open dialog shows its notice, and when variantList
     * exists the screen-level no-internet view is shown, covering the screen if there are no
     * products.
     */
    fun checkAndLoadFilters(isApplied: Boolean) {
        if (Methods.isInternetConnected(context)) {
            loadFilters(isApplied)
        }
        else {
            filterDialog?.let {
                if (it.isVisible) {
                    it.showNoInternetIssue()
                }
            }
            variantList?.let {
                val listEmpty: Boolean = it.isEmpty()
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        checkAndLoadFiltersOnMain(listEmpty, isApplied)
                    }
                }
            }

        }
    }

    fun getJsonElement(json: String): JsonElement? {
        return JsonElementConverter.fromStringToJson(json)
    }

    override fun homeRatingInputTap(item: ItemsToRate?, rating: Int) {
        // Scrolls the list by 10 pixels after a rating input.
        binding.recyclerView.smoothScrollBy(0, 10)
    }

    override fun homeRatingDispositionItemTap(item: ItemsToRate?, option: Option__1?) {

    }

    override fun homeRatingSubmitTap(orderItemId: String?, rating: Int) {
        binding.recyclerView.smoothScrollBy(0, 10)
    }

    /**
     * Removes containers of type 106 from the entity's home response, then rehides dismissed cards
     * and redraws.
     */
    override fun homeRatingCloseTap() {
        binding.recyclerView.smoothScrollBy(0, 1)
        viewModel?.removeHomeContainerFromHomeResponse(entityName, 106)
        refilterAndUpdateList()
    }

    /**
     * The adapter's loading flag is set before the null-request check. filterDialog must exist
     * (asserted with !!), and onViewCreated creates it. The request's screen type is set to the
     * valid one for "HOME" before the view model fetches filters.
     */
    fun loadFilters(isApplied: Boolean) {
        Log.d("DynamicHomeFragmentV2", "Filters Loading Api called")
        mAdapter?.setFilterLoading(true)
        if (request == null) {
            return
        }
        request!!.setScreenType(request!!.getValidScreenType("HOME", false))
        filterDialog!!.hideProgressLayout()
        viewModel?.checkAndLoadFilters(
            isApplied,
            context,
            entityName ?: "none",
            request,
            getFiltersApiConfig(),
            sellerType ?: "BRAND"
        )
    }

    /**
     * Order matters: filters reload first when flagged, tracking info is created once, then the
     * request is resolved. It uses the view model's original and applied requests for the entity,
     * clones the original when nothing is applied, and returns when no original exists. Start
     * comes from the view model's paging.
     */
    fun loadPlp() {
        if (shouldCallFilterApiWithPlp) {
            checkAndLoadFilters(true)
        }
        if (infinitePlpCtrInfo == null) {
            infinitePlpCtrInfo = CtrInfo().also {
                it.funnelType = "InfinitePlp"
            }
        }
        if (originalRequest == null) {
            originalRequest = viewModel?.mapOfFilterOriginalRequest?.get(entityName)
            request = viewModel?.mapOfFilterAppliedRequest?.get(entityName)
        }
        if (originalRequest == null) {
            return
        }
        if (request == null) {
            request = originalRequest!!.makeClone()
        }
        request?.also {
            it.start = viewModel?.getPlpStartValue(entityName ?: "none") ?: 0
        }
        request?.setCategoryAgnostic(true)
        // City and state are overwritten only when a valid preferred location exists.
        PreferredGeoLocation.getInstance().let { geo ->
            if (geo != null && geo.isValidGeoLocation) {
                request?.city = geo.city
                request?.state = geo.state
            }
        }
        request?.setScreenType(request?.getValidScreenType("HOME", false))
        // Example: title "Shoes" with no subtitle gives the header "Shoes " with a trailing space.
        val header = title + " " + (getSubtitle() ?: "")
        viewModel?.loadProductList(context, entityName, sellerType, header, request, infinitePlpCtrInfo)
    }

    override fun noInternet(
        showlottie: Boolean,
        message: String?,
        retryCallback: RetryCallback?
    ) {

    }

    /**
     * Shows the new address in the header, with the full street form when line1 exists and city,
     * state and zip otherwise. It then restarts the host with its own intent stripped of extras,
     * data, categories and action, so the screen rebuilds for the new address.
     */
    override fun onAddressUpdated(address: Address?) {

        if (address != null) {
            if (address.line1 != null) {
                val locationText =
                    address.line1 + ", " + address.line2 + ", " + address.city + ", " + address.state + " - " + address.zipCode

                binding.darkStoreSubtitle.text = locationText

            } else {

                val locationText =
                    address.city + ", " + address.state + " - " + address.zipCode
                binding.darkStoreSubtitle.text = locationText

            }

            // Restart the host activity with a cleaned intent so the new address takes effect
            if ( activity != null) {
                val intent = requireActivity().intent
                intent.replaceExtras(null as Bundle?)
                intent.setData(null)
                intent.getCategories()?.clear()
                intent.setAction(null)
                requireActivity().finish()
                startActivity(intent)
            }


        } else {
            "Invalid Pincode or Address".toastIt(requireContext())
        }
    }

    /**
     * In-page filters count as applied immediately and use the filter's own name as the selected
     * filter.
     */
    override fun onApplyInPageFilter(genericFilter: GenericFilter?, filterSource: String?) {
        onApplyFilter(genericFilter, true, genericFilter?.name, filterSource, false)
    }

    /**
     * Returns without effect when there is no original request, no filter list, no context, or the
     * given filter is unchanged. Otherwise it rebuilds `request` from every known filter plus the
     * one just changed, reloads filters and, on apply, trims the list and reloads products from
     * the first page.
     */
    fun onApplyFilter(_genericFilter: GenericFilter?, isApplyButtonClicked: Boolean, selectedFilter: String?, filterSource: String?, isFromPillsV2: Boolean) {
        Log.d("DynamicHomeFragmentV2", "onApplyFilter")
        if (originalRequest == null) {
            return
        }
        if (filterList == null || filterList!!.isEmpty() || context == null) {
            return
        }

        if (_genericFilter != null && !_genericFilter.isChanged) {
            return
        }

        // Apply restarts end-of-list tracking and blocks load-more for 500 ms while the list is
        // rebuilt.
        if (isApplyButtonClicked) {
            viewModel?.resetPlpReachedEndCounter(entityName)
            categorySwitchCoolingPeriod = true
            Handler().postDelayed({ categorySwitchCoolingPeriod = false }, 500)
        }
        scrollToLastPositionRequired = true
        shouldCallFilterApiWithPlp = isApplyButtonClicked
        shouldScrollRvToBottom = isApplyButtonClicked
        var filterProperties = ArrayList<Any?>()

        // With the dialog open and no network, the dialog shows its notice and nothing is applied.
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

        // The view model returns the request to build on for this entity; the apply flag is passed
        // along.
        request = viewModel?.getNextApplicableRequest(entityName, isApplyButtonClicked) //fetch request which is applicable for current entity

        mAdapter?.setFilterApplied(true)


        // Only the first applied price filter is remembered; later price changes do not replace
        // appliedPriceFilter while wasPriceFilterApplied stays true.
        if (isApplyButtonClicked && _genericFilter != null && _genericFilter.isPriceFilter() && !wasPriceFilterApplied) {
            wasPriceFilterApplied = true
            appliedPriceFilter = _genericFilter
        }
        if (selectedFilter != null) {
            request?.setSelectedFilter(selectedFilter)
        }
        var instance = SelectedSuperCategory.getInstance();
        // The super-category filter is added only when the request lacks one.
        if (instance != null && request?.hasSuperCategoryFilter() == false) {
            request?.addOrUpdateFilter(instance.superCategoryFilter)
        };
        val slugValueMap = HashMap<String?, ArrayList<Any?>>()
        // Each known filter is reduced to its selected tags. Outside pills mode, filters with tags
        // are added and recorded for analytics. Filters without tags are added with an empty tag
        // list only when applyFilterWithoutTag and isChanged are both set; otherwise they are
        // removed from the request.
        filterList?.let { list ->
            for (i in 0 until list.size) {
                var filter: GenericFilter? = list[i]
                if (filter != null) {
                    filter = filter.deepCloneSelectedFilters()
                    // Once a price filter was applied, the remembered one with all its tags
                    // replaces the current price filter.
                    if (filter != null && filter.isPriceFilter() && wasPriceFilterApplied) {
                        filter = appliedPriceFilter?.deepCloneAllFilters()
                    }
                    // Pills mode adds every cloned filter to the request as is, without the tag
                    // checks.
                    if (!isFromPillsV2) {
                        if (filter?.tags != null) {
                            val tags = ArrayList<Any?>()
                            filter.tags?.let { tagList ->
                                for (j in 0 until tagList.size) {
                                    val tag = tagList[j]
                                    if (tag != null && !filter.isPriceFilter()) {
                                        tags.add(tag.value) // add all and not selected as well, if this filter is not price filter
                                    } else if (tag != null && filter.isPriceFilter() && wasPriceFilterApplied) {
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
                                if (request?.getAppliedFilters() != null && request?.getAppliedFilters()?.contains(
                                        filter
                                    ) == true
                                ) {
                                    request?.removeFilter(filter)
                                }
                            }
                        }
                    } else {
                        request?.addOrUpdateFilter(filter)
                    }
                }
            }
        }

        _genericFilter?.let {
            // The changed filter is handled last, so it overrides what the loop put in
            // slugValueMap and the request. Its name is removed just before the check, so the
            // containsKey test passes and only its tags decide the branch.
            var filter = _genericFilter.deepCloneSelectedFilters()
            filter?.let {
                slugValueMap.remove(filter.name)
            }
            if (filter?.tags != null && !slugValueMap.containsKey(filter.name)) {
                val tags = ArrayList<Any?>()
                filter.tags?.let { gf ->
                    for (i in gf.indices) {
                        val s = gf[i]
                        if (s != null && (s.isSelected)) tags.add(s.value)
                        // One Segment property set with type and value is collected per selected
                        // tag for the "Filter Applied" event.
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
                    if (request?.getAppliedFilters() != null && request?.getAppliedFilters()?.contains(
                            filter
                        ) == true
                    ) {
                        request?.removeFilter(filter)
                    }
                }
            }
        }
        // Set before the reload so a load-more from loadHomeStructure cannot start meanwhile.
        isLoading = true
        if (isApplyButtonClicked) {
            variantList?.clear()
            mAdapter?.notifyDataSetChanged()
        }
        checkAndLoadFilters(isApplyButtonClicked)

        if (isApplyButtonClicked) {//if apply filter is clicked
            val eventSource = "none"
            var productList: ArrayList<*>? = null
            // Example: listing at position 5 in a 30-row list removes rows 5 to 29 and adds the
            // loading row at 5. A position below 1, including the -1 fallback, clears the whole
            // list instead.
            val plpFilterPosition = viewModel?.getPlpFilterPosition(entityName ?: eventSource) ?: -1
            productList = viewModel?.mapOfProductLists?.get(entityName) as ArrayList<*>?
            if (plpFilterPosition >= 1) {
                list.subList(plpFilterPosition, list.size).clear()
                viewModel?.loadingContainer?.let { list.add(it) }
                // The removed count is the entity's product list size, or the listing position
                // when that list is null.
                mAdapter?.notifyItemRangeRemoved(plpFilterPosition, productList?.size ?: plpFilterPosition)
            } else {
                list.clear()
                viewModel?.loadingContainer?.let { list.add(it) }
                mAdapter?.notifyDataSetChanged()
            }
            // The view model drops the old listing and filter state before loadPlp requests the
            // first page.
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

            // Sent only on apply, with the properties of each selected tag gathered above.
            var p = com.segment.analytics.Properties()
            p.put("filter", filterProperties)
            p.put("source", filterSource)
            SegmentHandlerV2.sendEvent(requireContext(), "Filter Applied", p, true)
        }
        // Scrolls to the listing's position (0 when unknown) and lets the view model notify the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            val plpFilterPosition = viewModel?.getPlpFilterPosition(entityName ?: "none") ?: 0
            binding.recyclerView.scrollToPosition(plpFilterPosition)
            viewModel?.notifyFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is InteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
        Log.d("DynamicHomeFragmentV2", "On Attach called")
        val eventBus = EventBus.getInstance()
        eventBus?.register(this)
    }

    /**
     * The view model removes the matching container (type 102) and returns its index, or -1 when
     * none matched. An id already dismissed stops here; otherwise the id is stored, persisted, and
     * the list is filtered again.
     */
    override fun onCancelContainer(source: String?, homeContainer: HomeContainer?) {
        if (homeContainer == null) return
        val index =
            viewModel?.matchAndRemoveAHomeContainer(context, this.entityName, 102, SOURCE_NAME, homeContainer) ?: -1
        if (index >= 0) {
            mAdapter?.notifyItemRemoved(index)
        }

        if (containsSkipId(homeContainer.id.toString())) {
            return
        }
        skipConatinerIdsList?.add(homeContainer.id.toString())
        Methods.saveSkipIds(activity, skipConatinerIdsList)
        refilterAndUpdateList()
    }

    /**
     * Requires a non-null entity, asserted with !! below, and an adapter whenever the list has
     * rows. It clears the list, selects the entity in the view model, loads its requests and
     * cached filters, rebinds the entity's observers and starts the switch update, leaving
     * isObserved false for the next switch.
     */
    override fun onCategorySwitched(c: HomePageEntity?, position: Int) {
        isLoading = false
        Log.d("PERFORMANCE_DHFragV2", "onCategorySwitched_Called")
        binding.motionLayout.progress = 0F
        isFirstLoading = true
        categorySwitchCoolingPeriod = true
        viewModel?.isObserved = false
        entityName = c?.displayName
        if (list.isNotEmpty()) {
            list.clear()
            mAdapter!!.notifyDataSetChanged()
        }

        viewModel?.setSelectedEntity(c?.displayName ?: "none")
        viewModel?.setSelectedHPEntity(c)
        selectedTextColor = c!!.textColor ?: "#000000"
        mAdapter?.notifyDataSetChanged()
        entityName = c.displayName
        selectedSubCatPosition = position
        selectedHomePageEntity = c
        binding.recyclerView.scrollToPosition(0)
        binding.scrollToTopLl.hideIt()
        val activeCategory = SuperCategoryData()
        activeCategory.title = c.displayName
        activeCategory.id = c.headerSuperCatId
        // The callback marks the entity's super category as selected in the shared header data,
        // keyed by seller type with "BRAND" as fallback.
        viewModel?.categorySelected(context, entityName, c, sellerType,activeCategory!!){
            sharedViewModel?.updateDynamicHOmePageHeadersSelectedEntity(
                sellerType ?: SHOETCRUM,
                activeCategory.id
            )
        }
        // Both requests are read from the view model's maps for the new entity and may be null
        // until it has loaded them.
        originalRequest = viewModel?.mapOfFilterOriginalRequest?.get(entityName) as ProductListRequest?
        request = viewModel?.mapOfFilterAppliedRequest?.get(entityName) as ProductListRequest?
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            updateHeaderUi(c)
            binding.motionLayout.progress = 0F
        }


        if (filterList == null) filterList = ArrayList()
        // Refill from the cached filter response of this entity, else fetch filters along with the PLP call
        if (!filterList.isNullOrEmpty()) {
            filterList?.clear()
            val response_ = viewModel?.getPlpFilterResponseForEntity(entityName)?.value as FilterListResponse?
            if (response_ != null) {
                val res = response_.payload
                if (!res.isNullOrEmpty()) {
                    filterList?.addAll(res)
                    // The sticky header is recreated only when cached filters were found.
                    initStickyItemDecorator()
                } else {
                    shouldCallFilterApiWithPlp = true
                }
            } else {
                shouldCallFilterApiWithPlp = true
            }
        }
        stickyHeaderItemDecorator?.refreshHeader()
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel == null || !viewModel!!.isObserved) {

                // Each observer is removed before being added again, so repeated switches leave
                // exactly one per LiveData.
                viewModel?.getPlpFilterResponseForEntity(entityName)?.removeObservers(viewLifecycleOwner)
                viewModel?.getPlpFilterResponseForEntity(entityName)
                    ?.observe(viewLifecycleOwner, plpFilterResponseObserver(this@DynamicHomeFragmentV2))
            }
        }
        if (viewModel == null || !viewModel!!.isObserved) {
            viewLifecycleOwner.lifecycleScope.launch {
                val homeResponseLiveData = viewModel?.getHomeResponseObserver(entityName)
                // Like the filter observer, this one and the PLP observer are tied to the view
                // and replace any earlier ones on the same entity.
                homeResponseLiveData?.removeObservers(viewLifecycleOwner)
                homeResponseLiveData?.observe(viewLifecycleOwner, homeListObserver(this@DynamicHomeFragmentV2))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel == null || !viewModel!!.isObserved) {
                viewModel?.getLoadPLPListListenerObserver(entityName)?.removeObservers(viewLifecycleOwner)
                viewModel?.getLoadPLPListListenerObserver(entityName)
                    ?.observe(viewLifecycleOwner, loadPlpListObserver(this@DynamicHomeFragmentV2))
            }
        }
        // Launched on IO, but applyCategorySwitchUpdate runs its work on Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            applyCategorySwitchUpdate(c,this@DynamicHomeFragmentV2)
        }
        binding.recyclerView.scrollToPosition(0)
        categorySwitchCoolingPeriod = false
        Log.d("PERFORMANCE_DHFragV2", "onCategorySwitched_Finished")
        viewModel?.isObserved = false
    }

    /**
     * Search sends a Segment "Search Tapped" event with the dark-store id, then opens search with
     * source "Home"; the voice button goes straight to the host.
     */
    override fun onClick(view: View?) {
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

    /**
     * Reads only the seller type from the arguments. It prepares the dismissed-id list and a
     * layout manager, and reads dark-store state from the shared view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("PERFORMANCE_DHFragV2", "onCreate_Called")
        if (arguments != null) {
            sellerType = arguments?.getString(ARG_PARAM3)
        }
        config = ThemeConfig.instance

        skipConatinerIdsList = ArrayList()

        mLayoutManager = LinearLayoutManager(activity)

        isDarkStore = sharedViewModel.isDarkStorePincode
        darkStoreId = sharedViewModel.darkStoreSellerId
        Log.d("PERFORMANCE_DHFragV2", "onCreate_Finished")
    }

    /**
     * Reads whether the home guide was already shown. The screen event sent depends on the seller
     * type, and types other than "BRAND" and "BRAND_AGGREGATOR" send none.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        Log.d("PERFORMANCE_DHFragV2", "onCreateView_Called")
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<FragmentDynamicHomeBinding>(inflater, R.layout.fragment_dynamic_home, container, false)

        HOME_guide_shown = sharedPreferences?.getBoolean("HOME_guide_shown", false) ?: false

        Log.d("DynamicHomeFragmentV2", "On Create View called")

        val properties = Properties()
        if (SelectedSuperCategory.getInstance() != null) {
            properties.put("super_category", SelectedSuperCategory.getInstance()?.categoryName)
        }

        if ("BRAND" == sellerType) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Brands Home", properties, true)
        } else if ("BRAND_AGGREGATOR" == sellerType) {
            SegmentHandlerV2.sendScreen(requireContext(), "Bijnis Factory Home", properties, true)
        }

        binding.devTv.hideIt()
        Log.d("PERFORMANCE_DHFragV2", "onCreateView_Finished")

        return binding.getRoot()
    }

    /**
     * Resets the super-category temp id only when it was set for this fragment's seller type.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (SelectedSuperCategory.getInstance() != null && SelectedSuperCategory.getInstance()?.tempSeller != null
                && SelectedSuperCategory.getInstance()?.tempSeller == sellerType) {
            SelectedSuperCategory.getInstance()?.resetTempId()
        }

    }

    /**
     * Dropping the host reference and the adapter, and unregistering from the bus, undoes what
     * onAttach and onViewCreated set up.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        binding.recyclerView.adapter = null
        Log.d("DynamicHomeFragmentV2", "On detached")
        var bus = EventBus.getInstance()
        bus?.unregister(this)

    }

    /**
     * Snapshots the count for restoring on close. The filter is looked up in filterList by name
     * with case ignored (the last match wins) and falls back to the passed filter. The name then
     * picks the sort, price or pills sheet, and sort passes no selected filter.
     */
    override fun onFilterSelected(selectedFilter: GenericFilter?) {

        oldTotalProds = totalProds
        var filter = selectedFilter
        var name = selectedFilter?.name
        filterList?.forEach {
            if (it?.name != null && it?.name?.equals(name, true)!!) {
                filter = it
            }
        }
        if (filter == null)
            filter = selectedFilter

        val filterName = name ?: "na"

        if (filterName == "Sort By") {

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

    /**
     * Loads the original request if missing, and returns when there are no filters. It trims the
     * list at the listing position like apply does, resets the request to a clone of the original
     * with the super-category filter, and reloads filters and the first product page.
     */
    fun onClearFilter(_genericFilter: GenericFilter?) {
        Log.d("DynamicHomeFragmentV2", "onClearFilter")
        if (originalRequest == null) originalRequest =
                viewModel?.mapOfFilterOriginalRequest?.get(entityName)
        if (filterList == null || filterList!!.isEmpty()) return
        categorySwitchCoolingPeriod = true
        Handler().postDelayed(Runnable { categorySwitchCoolingPeriod = false }, 500)
        scrollToLastPositionRequired = false
        // Removes the filter and its data from the list, starting at the PLP position.

        val index = viewModel?.getPlpFilterPosition(entityName ?: "none") ?: -1
        val productList = viewModel?.mapOfProductLists?.get(entityName)
        if (index >= 1) {
            list.subList(index, list.size).clear()
            if (viewModel?.loadingContainer != null) list.add(viewModel?.loadingContainer!!)
            mAdapter?.notifyItemRangeRemoved(index, productList?.size ?: index)
        } else {
            list.clear()
            if (viewModel?.loadingContainer != null) list.add(viewModel?.loadingContainer!!)
            mAdapter?.notifyDataSetChanged()
        }

        viewModel?.clearPLPListingAndOldFilterAndApplyNewFilter(entityName ?: "none")
        // The price filter memory and the filter-refetch flag are reset together with the request.
        request = null
        wasPriceFilterApplied = false
        shouldCallFilterApiWithPlp = true
        shouldScrollRvToBottom = true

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
        checkAndLoadFilters(true)
        loadPlp()

        // The event label is "clear_filter" when a filter was passed and "clear_all" otherwise.
        if (originalRequest != null && originalRequest!!.hasValidQuery()) {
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
            // The position here is looked up by entityName and falls back to 0, not -1.
            // viewLifecycleOwner throws if the fragment has no view at this point.
            val pos = viewModel?.getPlpFilterPosition(entityName ?: "none") ?: 0
            binding.recyclerView.scrollToPosition(pos)
            viewModel?.notifyFragment()
        }
    }

    /**
     * On becoming visible again it reapplies the toolbar from the stored header data, with no
     * title and the toolbar hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
            val headerData = ToolbarHeaderDataManager.getHeaderData()
            builder.setTitle("").setShowToolbar(false).setIsLightTheme(headerData.lightTheme == true)
            applyToolbarOptions(builder)
        }
    }

    override fun onItemTap(item: Any) {
        mListener?.onItemTap("", item)
    }

    override fun onNdrFeedbackDialogDismiss() {
        Methods.hideSoftKeyboard(requireActivity())
    }

    /**
     * Detaching the callbacks and click listeners stops taps and adapter events while paused;
     * onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        if (mAdapter != null) {
            mAdapter?.callback = null
            mAdapter?.setmListener(null)
        }
        mAdapter?.onPause()
        binding.searchContainer.setOnClickListener(null)
        binding.searchVoiceBT.setOnClickListener(null)
    }

    /**
     * Either way the home list is cleared and isReloadRequired is set; the next onResume reloads
     * when nothing is loading.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (this.isFragmentActive()) {
            viewModel?.clearHomeList(null)
            isReloadRequired = true
        } else {
            viewModel?.clearHomeList(null)
            isReloadRequired = true
        }
    }

    /**
     * Runs as a bus event and from onResume when the home is empty, only while the fragment is
     * active. It reloads headers and the selected entity from the shared view model, resets paging
     * and requests, refreshes the rail and header tint, then reloads containers and the listing.
     */
    @Subscribe
    fun onReloadDynamicContainers(event: ReloadDynamicContainersEvent?) {
        val binding = this.binding
        Log.d("DynamicHomeFragmentV2", "Reload Dynamic Container requested")
        if (!isFragmentActive()) {
            return
        }
        if (filterList?.isEmpty() == false && filterList?.isNotEmpty() == true) {
            filterList?.clear()
        }
        entitiesPayload = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")
        selectedHomePageEntity = sharedViewModel?.getSelectedEntity(sellerType ?: "BRAND")
        viewModel?.setSelectedHPEntity(selectedHomePageEntity)
        viewModel?.resetPlpStart(entityName ?: "none")
        canLoadPlp = false
        originalRequest =
            if (viewModel != null) viewModel?.mapOfFilterOriginalRequest?.get(entityName) as ProductListRequest? else null
        request = if (viewModel != null) viewModel?.mapOfFilterAppliedRequest?.get(
            entityName
        ) as ProductListRequest? else null
        // The view model receives the request read from its own map, which may be null.
        viewModel?.setValidRequest(request)

            if (_adapter != null) {
                if (selectedHomePageEntity?.textColor != null
                    && Methods.isValidColorCode(selectedHomePageEntity?.textColor)
                ) {
                    _adapter?.updateTextColors(selectedHomePageEntity?.textColor)
                } else {
                    _adapter?.updateTextColors("#000000")
                }
                _adapter?.updateEntities(entitiesPayload?.entities?.filterNotNull())
                _adapter?.notifyDataSetChanged()
            }

        // The header is tinted only for a valid entity colour; an invalid colour leaves the
        // current tint, so the black branch below is not reached from here.
        if (selectedHomePageEntity?.textColor != null
            && Methods.isValidColorCode(selectedHomePageEntity?.textColor)
        ) {
            val textColor = selectedHomePageEntity?.textColor
            if (Methods.isValidColorCode(textColor)) {
                binding.darkStoreTitle.setTextColor(Color.parseColor(textColor))
                binding.darkStoreSubtitle.setTextColor(Color.parseColor(textColor))
                binding.icSupportIv.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(textColor)
                )
                binding.icTruckIv.imageTintList = ColorStateList.valueOf(
                    Color.parseColor(textColor)
                )
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)
                drawable?.setTint(Color.parseColor(textColor))
                binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            } else {
                binding.darkStoreTitle.setTextColor(Color.parseColor("#000000"))
                binding.darkStoreSubtitle.setTextColor(Color.parseColor("#000000"))
                binding.icSupportIv.imageTintList = ColorStateList.valueOf(
                    Color.parseColor("#000000")
                )
                binding.icTruckIv.imageTintList = ColorStateList.valueOf(
                    Color.parseColor("#000000")
                )
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.chevron_down)
                drawable?.setTint(Color.parseColor("#000000"))
                binding.darkStoreSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
            }
        }

        // Passing false also loads the next home page and, if needed, the first product page.
        loadTopContainers(false)
    }

    /**
     * Also called directly by reloadTopToolbar and updateToolbar, so each step must tolerate
     * repeats. It sets the status bar from the request's header data, reattaches callbacks,
     * rebinds the truck count, then either runs the first selection or reloads, clears, or rebinds
     * observers.
     */
    override fun onResume() {
        super.onResume()
        Log.d("PERFORMANCE_DHFragV2", "onResume_Called")
        viewModel?.isObserved = false

        // Now Changing the Status Bar Color
        val statusColor = request?.getHeaderData()?.backgroundColor2?.get(0)
        val color = if (Methods.isValidColorCode(statusColor)) {
            Color.parseColor(statusColor)
        } else {
            null
        }

        // Without an explicit header theme, icons follow whether the entity's text colour contains
        // the lowercase "#fff".
        val noWhiteIcons = request?.getHeaderData()?.lightTheme
            ?: (selectedHomePageEntity?.textColor != null && selectedHomePageEntity!!.textColor!!.contains("#fff"))
        makeStatusBarTransparent(noWhiteIcons, color)

        val binding = this.binding

        Log.d("DynamicHomeFragmentV2", "On resume called:" + isVisible())
        viewModel?.resetMotionProgress()

        lifecycleScope.launch {

            mAdapter?.callback = this@DynamicHomeFragmentV2
            mAdapter?.setmListener(this@DynamicHomeFragmentV2)
            viewModel?.resetPlpReachedEndCounter(entityName)

            viewLifecycleOwner.lifecycleScope.launch {
                runOnResumeTask(this@DynamicHomeFragmentV2)
            }

            isLoading = false

            // Keeps the truck count in the header up to date
            sharedViewModel?.truckCount?.removeObservers(viewLifecycleOwner)
            sharedViewModel?.truckCount?.observe(viewLifecycleOwner) { truckCount ->
                binding.fragTruckCountTv.text = truckCount?.toString()
            }

            // The first resume selects the stored entity, or the first header entity flagged
            // selected, then loads top containers without paging.
            if (isFirst) {
                isFirst = false
                if (selectedHomePageEntity != null) {
                    selectedHomePageEntity?.textColor?.let {
                        selectedTextColor = it
                    }
                    onCategorySwitched(selectedHomePageEntity, selectedSubCatPosition)
                } else {
                    val categories = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")
                    if (!categories?.entities.isNullOrEmpty()) {
                        categories?.entities?.firstOrNull { it?.selected == 1 }?.let {
                            selectedHomePageEntity = it
                            viewModel?.setSelectedHPEntity(selectedHomePageEntity)
                            selectedHomePageEntity?.textColor?.let {
                                selectedTextColor = it
                            }
                            onCategorySwitched(
                                selectedHomePageEntity, selectedSubCatPosition
                            )
                        }
                    }
                }
                loadTopContainers(true)

            } else {
                // Later resumes reload fully when the home is empty, clear and reload after a
                // location change, or rebind observers when the LiveData has none.
                if (viewModel?.isHomeScreenEmpty(entityName) == true && !isLoading) {
                    onReloadDynamicContainers(ReloadDynamicContainersEvent())
                } else if (isReloadRequired && !isLoading) {
                    isReloadRequired = false
                    viewModel?.clearHomeList(null)
                    loadTopContainers(false)
                } else {
                    viewModel?.getHomeResponseObserver(entityName)?.let {
                        // If liveData object not active
                        if (!it.hasObservers()) {
                            reinitCategorySwitch()
                        }
                    }
                }
            }
        }

        // Falls back to the view model's entity so later steps and events have one to read.
        if (selectedHomePageEntity == null) {
            selectedHomePageEntity = viewModel?.selectedHPEntity
        }

        mAdapter?.onResume()
        binding.searchContainer.setOnClickListener(this)
        binding.searchVoiceBT.setOnClickListener(this)

        toggleShowFilterUI()

        // After a context switch the host's bottom navigation is updated 200 ms later.
        if (activity != null && (activity as DynamicHomeActivity?)?.isContextSwitched() == true) {
            Handler().postDelayed({
                (activity as DynamicHomeActivity?)?.updateBottomNavigationContext()
            }, 200)
        }

        Log.d("PERFORMANCE_DHFragV2", "onResumeFinished")
    }

    override fun onSingleItemTap(source: String?, baseItem: Any?) {
        mListener?.onItemTap(
            source,
            baseItem
        )
    }

    override fun onSliderTap(source: String?, baseItem: BaseItem?) {
        mListener?.onItemTap(source,
            baseItem
        )
    }

    override fun onStart() {
        super.onStart()
        mAdapter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mAdapter?.onStop()
    }

    /**
     * Removes the container of type 107 and, when it was present, animates its removal and scrolls
     * the list by 10 pixels.
     */
    override fun onSuccessNdrFeedback() {
        val ndrPosition = viewModel?.removeHomeContainerFromHomeResponse(entityName, 107) ?: -1
        if(ndrPosition >= 0) {
            mAdapter?.notifyItemRemoved(ndrPosition)
            binding.recyclerView.smoothScrollBy(0, 10)
        }
    }

    override fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean) {}

    /**
     * position is used both as the variantList index and as the adapter position; out-of-range
     * positions are ignored.
     */
    override fun onVariantMarkedUnFavourite(variantId: Long, position: Int) {
        if (null != mAdapter && null != variantList && position >= 0 && position < variantList!!.size) {
            val variant = variantList!![position]
            variant?.isFavourite = false
            variant?.let {
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * The update banner is removed and the host drops its update info only when the home is not
     * empty, while the download event is logged either way. Every container, banner or not, is
     * passed on to the host.
     */
    override fun onViewAll(source: String?, container: HomeContainer?) {
        if(container?.type == HomeContainer.CONTAINER_TYPE_APP_UPDATE_BANNER) {
            if(viewModel?.isHomeScreenEmpty(entityName) != true) {
                val updateInfoPosition = viewModel?.removeHomeContainerFromHomeResponse(entityName, container) ?: -1
                if(mAdapter != null && updateInfoPosition >= 0) {
                    mAdapter?.notifyItemRemoved(updateInfoPosition)
                }
                mListener?.destroyUpdateInfo()
            }
            CleverTapEvent.Builder().createEvent(activity, "event_home")
                .setAction("download_now_click")
                .setLabel("Inapp download")
                .addCustomDimension("page_source", source)
                .addCustomDimension("dark_store_seller_id", darkStoreId)
                .useCommonDimension()
                .build().send()
        }
        mListener?.onViewAllTap(source, container)
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    Log.d("PERFORMANCE_DHFragV2","onViewCreated_Called")
    // A fresh filter dialog is made for each new view.
    filterDialog = FilterDialog()

    entitiesPayload = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")

    val entity = this.sharedViewModel?.getSelectedEntity(sellerType ?: "BRAND")
    entityName = entity?.displayName

    // On a first view the view model does not exist yet, so this fallback only applies when the
    // view is recreated.
    if (entityName.isNullOrEmpty()){
      if (viewModel != null) {
        entityName = viewModel?.selectedEntity
      }
    }

    binding.icSupportIv.setOnClickListener {
      launchSupport("HOME", "")
    }

    binding.icTruckIv.setOnClickListener {
      launchOrdersList(Constants.Fragments.ACTIVE_ORDERS)
    }

    hideIt(binding.bottomProgressBar)
    binding.recyclerView.setMotionEventSplittingEnabled(false)
    binding.recyclerView.setHasFixedSize(false)

    // The view model is scoped to this fragment, and dark stores fetch "HOME" injectable
    // containers at creation.
    if (viewModel == null) {
      viewModel = ViewModelProvider(this)[HomeDashboardViewModel::class.java]
      viewModel?.sellerType = sellerType ?: "BRAND"
      if (isDarkStore == true) viewModel?.fetchInjectableContainers(
        requireContext(), "HOME", null, null, entityName ?: "none"
      )
      viewModel?.setSelectedEntity(entityName ?: "none")
      entitiesPayload?.entities?.let { viewModel?.initializeHomePageData(it) }
    }

    binding.darkStoreLayout.visibility = View.VISIBLE

    // With a payload, the header shows its delivery texts and icon, and the rail lists its
    // entities.
    if(entitiesPayload != null){

      if(entitiesPayload?.deliveryInfo!=null){
        entitiesPayload?.deliveryInfo.let {
          binding.darkStoreTitle.text = Html.fromHtml(it?.validHeaderText)
          binding.darkStoreSubtitle.text = Html.fromHtml(it?.validSubtitleText)
          Glide.with(requireContext()).load(
            (it?.deliveryIcon)
          ).apply(
            RequestOptions.placeholderOf(
              com.britetro.bizcrum.R.drawable.bijnis_icon_big
            )
          ).apply(
            RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big)
          ).into(binding.darkStoreLogo)
        }
      }

      if(entitiesPayload?.entities!=null && entitiesPayload?.entities?.isNotEmpty()==true){
        entitiesPayload?.tabOrientation?.let {
          orientation = entitiesPayload?.tabOrientation
        }

        // Up to three entities share a grid with one column each, e.g. 3 entities give 3 columns;
        // more scroll horizontally.
        if((entitiesPayload?.entities?.size?:0)<=3){
          binding.superCategoriesRv.layoutManager = GridLayoutManager(context, entitiesPayload?.entities?.size?:0)
        }
        else {
          binding.superCategoriesRv.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
          )
        }

        _adapter = SuperCategoriesRailAdapter(
          requireContext(),
          sellerType ?: "BRAND",
          viewModel,
          entitiesPayload?.entities?.filterNotNull(),
          orientation?:0,
          selectedTextColor,
          this,
          sharedViewModel!!
        )

        binding.superCategoriesRv.adapter = _adapter
      }
    }
    else {
      // Without a payload, dark-store data fills the header; otherwise a generic location header
      // is shown.
      if(sharedViewModel?.getDarkStoreData()!=null){
        binding.darkStoreLayout.visibility = View.VISIBLE
        binding.darkStoreLogo.setPadding(
          0,0,0, 0
        )
        sharedViewModel?.getDarkStoreData()!!.darkStoreDeliveryLogo.let {
          Glide.with(requireContext())
            .load(it)
            .apply(RequestOptions.placeholderOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big))
            .apply(RequestOptions.errorOf(com.britetro.bizcrum.R.drawable.bijnis_icon_big))
            .into(binding.darkStoreLogo)
        }
        binding.darkStoreTitle.text = Html.fromHtml(sharedViewModel?.getDarkStoreData()!!.darkStoreDeliveryTimeText)

        var addressText = "No Selected Address"
        val geoLocation = PreferredGeoLocation.getInstance()
        // The address is the complete address, or "zip, city" when that is empty, and "No Selected
        // Address" without a valid location.
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
          val ll = geoLocation.completeAddress
          addressText = if (ll.isEmpty()) {
            geoLocation.zipCode
              .toString() + ", " + geoLocation.city
          } else {
            geoLocation.completeAddress
          }
        }
        binding.darkStoreSubtitle.text = Html.fromHtml(addressText)
      }
      else {
        binding.darkStoreLayout.visibility = View.VISIBLE

        binding.darkStoreLogo.setImageDrawable(
          ContextCompat.getDrawable(
            requireContext(),
            com.britetro.bizcrum.R.drawable.ic_td_location
          )
        )

        binding.darkStoreLogo.setPadding(
          10, 20,10,20
        )


        binding.darkStoreTitle.text = "Deliver To"

        binding.darkStoreSubtitle.visibility = View.VISIBLE

        var addressText = "No Selected Address"
        val geoLocation = PreferredGeoLocation.getInstance()
        if (geoLocation != null && geoLocation.isValidGeoLocation) {
          val ll = geoLocation.completeAddress
          addressText =
            if (ll.isEmpty()) geoLocation.zipCode.toString() + ", " + geoLocation.city else geoLocation.completeAddress
        }
        binding.darkStoreSubtitle.text = Html.fromHtml(addressText)
      }
    }

    // Seller type "BRAND" (case ignored) uses the brand search background; every other type uses
    // the factory one.
    if (sellerType.equals("BRAND", ignoreCase = true)) {
      binding.searchContainer.background = ContextCompat.getDrawable(
        requireActivity(),
        com.britetro.bizcrum.R.drawable.rounded_brands
      )
    } else {
      binding.searchContainer.background = ContextCompat.getDrawable(
        requireActivity(),
        com.britetro.bizcrum.R.drawable.rounded_factory
      )
    }

    // The adapter and its listeners are built only once, so on a recreated view the existing
    // adapter is reused and attached below.
    if (null == mAdapter) {

      viewLifecycleOwner.lifecycleScope.launch {
        // Filter responses are observed here only while the view model reports no observers bound.
        if(viewModel?.isObserved == false) {
          val filterObserver = EntityFilterObserver()
          viewModel?.getPlpFilterResponseForEntity(entityName)
            ?.observe(
              viewLifecycleOwner, filterObserver
            )
        }
      }

      val listApiConfig = getListApiConfig()
      var masterHomeVM: MasterHomeVM? = null
      if (listApiConfig != null) {
        masterHomeVM = ViewModelProvider(requireActivity())[MasterHomeVM::class.java]
        masterHomeVM.listApiConfig = listApiConfig
      }

      mAdapter = MasterHomeAdapter(activity, list, this, masterHomeVM, viewModel).setListener { source, data ->
        onNdrOrdersAction(source, data)
      }

      mAdapter?.setSharedViewModel(sharedViewModel)
      mAdapter?.setIsCalledOnHomePage(true)
      mAdapter?.setAppCompactActivity(requireActivity())
      mAdapter?.setSellerType(sellerType)
      mAdapter?.setProductCallback(this)
      mAdapter?.setShowFavourite(true)
      mAdapter?.setHomeRatingActionListener(this)
      mAdapter?.setProductListCallback(filterListUpdateListener)
      mAdapter?.setPlpListner(
        object : ProductTapListener<SkVariant> {
          // A null view type is ignored; null counts become "" and a null source becomes "Home".
          override fun showFilterBottomSheetUi(
            viewType: FilterDialog.FILTER_VIEW_TYPE?,
            @DrawableRes icon: Int,
            totalProds: String?,
            selectedPillsFilter: GenericFilter?,
            filterSource: String?
          ) {
            if (viewType != null) {
              this@DynamicHomeFragmentV2.showFilterBottomSheet(
                viewType,
                icon,
                totalProds ?: "",
                selectedPillsFilter, filterSource ?: "Home"
              )
            }
          }

          override fun toBeHighLightedView(view: View, text: String, position: Int) {
          }

          // The guide overlay is requested only until the stored guide flag is set.
          override fun highlightView(view: View, text: String) {
            val sharedPrefs: SharedPreferences = sharedPreferences ?: return
            if (!(sharedPrefs.getBoolean("HOME_guide_shown", false))) {
              mListener?.highlightView(
                HighlightViewData(
                  view,
                  false,
                  true,
                  true,
                  text,
                  "HOME",
                  "DynamicHomeFragmentV2_" + sellerType
                )
              )
            }
          }

          override fun onFilterSelectedUi(selectedFilter: GenericFilter?) {
            onFilterSelected(selectedFilter)
          }

          // Pill taps apply immediately in pills mode, which adds each filter to the request
          // without the tag checks.
          override fun onFilterTagSelectedForApplication(
            filter: GenericFilter,
            isApplied: Boolean
          ) {
            filter.setIsGenericFilterChanged(true)
            onApplyFilter(filter, true, filter.name, null, true)
          }

          // When isFavourite is false the host handles adding to a collection. Otherwise a user
          // without login or a valid session gets a registration request event, and a logged-in
          // user's variant is sent to the favourites API, tagged "updateFavRequest".
          override fun onUpdateFavourite(
            skVariant: SkVariant?,
            position: Int,
            isFavourite: Boolean
          ) {
            if (!isFavourite) { //if we are not in favourite page
              mListener?.handleAddToCollection(skVariant, position)
            } else {
              val user: BUser? = BUser.getCurrentUser()
              if (user == null || !user.isLogin || !Methods.valid(user.sessionToken)) {
                EventBus.getInstance()?.post(RegisterRequestEvent(title ?: ""))
              } else {
                val apiInterface: ApiInterface? = ApiClient.getApiInterface()
                val collectionRequest = VariantCollectionRequest()
                val variantIds: ArrayList<Long> = ArrayList()
                skVariant?.let {
                  variantIds.add(it.id)
                }
                collectionRequest.variantIds = variantIds
                val call = apiInterface?.addVariantsToFavourite(collectionRequest)
                val r: RequestTag? = call?.request()?.tag() as? RequestTag
                r?.source = "updateFavRequest"
                call?.enqueue(
                  UpdateFavouriteCallback(
                    this@DynamicHomeFragmentV2,
                    skVariant,
                    position, view
                  )
                )
              }
            }
          }

          // Position is the 1-based index in variantList, and a missing item's -1 gives 0. The
          // target check here is case-sensitive, while launchProDetails ignores case. Analytics
          // send mrp and product score only when positive, and moq as an int or null when parsing
          // fails.
          override fun onItemTap(item: SkVariant) {
            if (item == null) return
            val mPosition = variantList?.indexOf(item)
            if (!item.target.isNullOrEmpty() && !item.target.equals("product-details", false)) {
              mListener?.onItemTap(item)
            } else {
              launchProDetails(item, (mPosition ?: 0) + 1)
            }
            val currentItemPosition: Int? =
              if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                (binding.recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
              } else {
                mPosition
              }
            lastVisibleItemPosition = currentItemPosition
            CleverTapEvent.Builder()
              .createEvent(activity, "event_productlist")
              .setAction("list_click_" + ((mPosition ?: 0) + 1))
              .setLabel(item.title)
              .addCustomDimension("product_score", item.productScore)
              .addCustomDimension("product_is_locked", item.isLocked)
              .addCustomDimension("dark_store_seller_id", darkStoreId)
              .useCommonDimension()
              .build()
              .send()

            val properties = Properties()
            properties["seller_id"] = item.sellerId
            properties["brand"] = item.brandName
            properties["product_id"] = item.productId.toString()
            properties["variant_id"] = item.id.toString()
            properties["price"] = item.skPrice
            properties["mrp"] = if(item.mrp > 0.0) item.mrp else null

            try {
              val moq = Methods.extractInt(item.moq)
              properties["moq"] = moq?.toInt()
            } catch (e: Exception) {
              properties["moq"] = null
            }
            properties["position"] = (mPosition ?: 0) + 1
            properties["category"] = item.category
            properties["sub_category"] = item.subCategory
            properties["image_url"] = item.imageUrl
            properties["name"] = item.title
            properties["seller"] = item.sellerName
            properties["variant_count"] = item.getvCount()
            properties["variant_tag"] = item.variantTag
            properties["source"] = pageSource
            properties["product_score"] = if(item.productScore > 0.0) item.productScore else null
            properties["l3category_id"] = item.subCategoryId
            if (ctrInfo?.funnelId != null) {
              properties["funnel_id"] = ctrInfo?.funnelId
              properties["funnel_type"] = ctrInfo?.funnelType
              ctrInfo?.sourceFunnelId?.let { properties["source_funnel_id"] = it }
            }
            properties["darkStoreId"] = darkStoreId
            SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
          }

          // Same handling as the single-argument tap; the source argument is not used.
          override fun onItemTap(source: String?, item: SkVariant) {
            if (item == null) return
            val mPosition = variantList?.indexOf(item)
            if (!item.target.isNullOrEmpty() && !item.target.equals("product-details", false)) {
              mListener?.onItemTap(item)
            } else {
              launchProDetails(item, (mPosition ?: 0) + 1)
            }
            val currentItemPosition: Int? =
              if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                (binding.recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
              } else {
                mPosition
              }
            lastVisibleItemPosition = currentItemPosition
            CleverTapEvent.Builder()
              .createEvent(activity, "event_productlist")
              .setAction("list_click_" + ((mPosition ?: 0) + 1))
              .setLabel(item.title)
              .addCustomDimension("product_score", item.productScore)
              .addCustomDimension("product_is_locked", item.isLocked)
              .addCustomDimension("dark_store_seller_id", darkStoreId)
              .useCommonDimension()
              .build()
              .send()

            val properties = Properties()
            properties["seller_id"] = item.sellerId
            properties["brand"] = item.brandName
            properties["product_id"] = item.productId.toString()
            properties["variant_id"] = item.id.toString()
            properties["price"] = item.skPrice
            properties["mrp"] = if(item.mrp > 0.0) item.mrp else null

            try {
              val moq = Methods.extractInt(item.moq)
              properties["moq"] = moq?.toInt()
            } catch (e: Exception) {
              properties["moq"] = null
            }
            properties["position"] = (mPosition ?: 0) + 1
            properties["category"] = item.category
            properties["sub_category"] = item.subCategory
            properties["image_url"] = item.imageUrl
            properties["name"] = item.title
            properties["seller"] = item.sellerName
            properties["variant_count"] = item.getvCount()
            properties["variant_tag"] = item.variantTag
            properties["source"] = pageSource
            properties["product_score"] = if(item.productScore > 0.0) item.productScore else null
            properties["l3category_id"] = item.subCategoryId
            if (ctrInfo?.funnelId != null) {
              properties["funnel_id"] = ctrInfo?.funnelId
              properties["funnel_type"] = ctrInfo?.funnelType
              ctrInfo?.sourceFunnelId?.let { properties["source_funnel_id"] = it }
            }
            properties["darkStoreId"] = darkStoreId
            SegmentHandlerV2.sendEvent(activity, "Product Clicked", properties, true)
          }

        }
      )

      // Enables the adapter's shared RecyclerView pool and sets its page source to "Home/".
      mAdapter?.useRecyclerViewPool(true)
      mAdapter?.setPageSource("Home/")
    }

    // The layout manager, animator, adapter and sticky decorator are attached together, only when
    // the layout has no manager yet.
    if (null == binding.recyclerView.layoutManager) {
      mLayoutManager = LinearLayoutManager(activity)
      binding.recyclerView.layoutManager = mLayoutManager
      binding.recyclerView.itemAnimator = DefaultItemAnimator()
      binding.recyclerView.adapter = mAdapter
      initStickyItemDecorator()
    }

    setVisitTag(false)


    if (null == filterList) {
      filterList = arrayListOf()
    }

    if(viewModel!=null){

      // A second filter observer is bound only when filterList is empty and nothing is observed
      // yet.
      if(filterList?.isEmpty() == true){
        viewLifecycleOwner.lifecycleScope.launch {
          if(viewModel?.isObserved == false) {
            val filterObserverV2 = EntityFilterObserverWithFragment((this@DynamicHomeFragmentV2))
            viewModel?.getPlpFilterResponseForEntity(entityName)
              ?.observe(
                viewLifecycleOwner, filterObserverV2
              )
          }
        }
      }
    }

    binding.pincodeAddressSelectorLl.setOnClickListener {
      launchLocationSelection(
        sellerType, "HOME"
      )
    }

    var prefs: SharedPreferences? = sharedPreferences
    // On first use the rail is highlighted with a guide text until the stored guide flag is set.
    if (prefs != null && !prefs.getBoolean("HOME_guide_shown", false)) {
      if (mListener != null) {
        mListener!!.highlightView(
          HighlightViewData(
            binding.superCategoriesRv,
            false,
            true,
            true,
            "Choose from apparel or footwear",
            "HOME",
            "DynamicHomeFragmentV2_" + sellerType
          )
        )
      }
    }

    mListener?.onFragmentViewCreated()

    Log.d("PERFORMANCE_DHFragV2","onViewCreated_Finished")
  }

  /**
   * Extends the product tap contract with the filter, sheet and highlight hooks that the listing
   * adapter calls on this fragment.
   */
  interface ProductTapListener<T> : SkProductAdapter.ProductTapListener<T> {
    fun onFilterSelectedUi(selectedFilter: GenericFilter?)

    fun showFilterBottomSheetUi(viewType: FilterDialog.FILTER_VIEW_TYPE?,
                                @DrawableRes icon: Int,
                                totalProds: String?,
                                selectedPillsFilter: GenericFilter?,
                                filterSource: String?)

    fun onFilterTagSelectedForApplication(filter: GenericFilter, isApplied: Boolean)

    fun toBeHighLightedView(
      view: View,
      text: String,
      position: Int
    )
    fun highlightView(
      view: View,
      text: String,
    )
  }

    /**
     * Null filters are ignored. Unlike onFilterSelected it takes no count snapshot and does no
     * lookup in filterList, and Price passes no selected filter.
     */
    override fun openFilters(selectedFilter: GenericFilter?) {
        when {
            selectedFilter == null -> return
            selectedFilter.name ?: "na" == "Sort By" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.SORT_BY,
                R.drawable.ic_sort_by,
                totalProds,
                null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )

            selectedFilter.name ?: "na" == "Price" -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PRICE,
                R.drawable.ic_price_range,
                totalProds,
                null,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )

            else -> showFilterBottomSheet(
                FilterDialog.FILTER_VIEW_TYPE.PILLS_FILTER,
                R.drawable.ic_filters,
                totalProds,
                selectedFilter,
                FilterDialog.FILTER_SOURCE_EXPOSED
            )
        }
    }

    /**
     * Reruns the whole onResume, including status bar, observers and scroll listener, when the
     * toolbar reload event arrives.
     */
    @Subscribe
    fun reloadTopToolbar(reload: ReloadToolbarEvent) {
        onResume()
    }

    override fun setInternalUtmData(internalUtm: InternalUtm?) {
    }

    /**
     * Ignored while the fragment is inactive; otherwise the info is stored and the banner
     * injected.
     */
    override fun showBannerOnUpdateAvailable(updateInfo: UpdateInfo?) {
        if (!isFragmentActive()) return
        this.updateInfo = updateInfo
        injectUpdateBanner()
    }

    @Subscribe
    fun showBottomNavigationEvent(event: ShowBottomNavigationEvent?) {
        // Only a valid first header colour is used; otherwise the status bar gets no colour.
        val backgroundColor =
            if (Methods.isValidColorCode(request?.getHeaderData()?.backgroundColor2?.get(0)))
                Color.parseColor(request?.getHeaderData()?.backgroundColor2?.get(0))
            else null

        // Falls back to a white text colour meaning a light theme when the header does not say
        val lightTheme = request?.getHeaderData()?.lightTheme
            ?: (selectedHomePageEntity?.textColor?.contains("#fff") == true)

        makeStatusBarTransparent(lightTheme, backgroundColor)
    }

    override fun showReloadUI(isShow: Boolean) {
    }

    override fun userUnAuthorised(showAlert: Boolean?, message: String?, description: String?) {
    }

    /**
     * Returns when there is no view; otherwise it applies the stored toolbar theme and reruns
     * onResume.
     */
    override fun updateToolbar() {
        if (!isAdded || view == null) return

        val toolbarOptionBuilder: BaseHomeActivity.ToolbarOptionBuilder? =
            BaseHomeActivity.ToolbarOptionBuilder()

        val headerObj = ToolbarHeaderDataManager.getHeaderData()
        toolbarOptionBuilder
            ?.setTitle("")
            ?.setShowToolbar(false)
            ?.setIsLightTheme(
                headerObj.lightTheme ?: false
            )
        applyToolbarOptions(toolbarOptionBuilder)


        onResume()
    }

    override fun onItemTap(source: String?, item: Any) {
        mListener?.onItemTap(source, item)
    }

    // region callbacks named by the list and lifecycle code above

    /**
     * Offline filter load: the no-internet notice covers the screen while no products are shown,
     * and its retry loads the filters again.
     */
    private fun checkAndLoadFiltersOnMain(listEmpty: Boolean, isApplied: Boolean) {
        showNoInternet(listEmpty, getString(R.string.please_check_your_internet_connection), object : RetryCallback() {
            override fun onRetry() {
                checkAndLoadFilters(isApplied)
            }
        })
    }

    /**
     * A tap on a delivery-issue (NDR) card: opens the reschedule sheet for that order.
     */
    private fun onNdrOrdersAction(category: String?, data: NdrOrdersData) {
        // The card's category is used as the sheet title.
        if (!isFragmentActive) return
        showNdrBottomSheet(this, category, data)
    }

    /**
     * The order id is only logged; support opens through openSupport.
     */
    private fun launchSupport(source: String, orderId: String) {
        Log.d(TAG, "Support opened from $source $orderId")
        openSupport(this, binding.icSupportIv)
    }

    /**
     * Nothing opens when the host is not a DynamicHomeActivity.
     */
    private fun launchOrdersList(index: Int) {
        (activity as? DynamicHomeActivity)?.navigateToMyOrders(SOURCE_NAME, 0L, index, null)
    }

    private fun launchLocationSelection(sellerType: String?, source: String) {
        Log.d(TAG, "Location selection opened from $source for $sellerType")
        openAddressSelection(this, binding.pincodeAddressSelectorLl)
    }

    /**
     * Work left for after each resume: the host's bottom navigation follows this screen again when
     * it is the screen on top; a home resuming under a tab's screen (openTab empties the back stack,
     * then commits the tab's screen) leaves that screen's tab.
     */
    private suspend fun runOnResumeTask(fragment: DynamicHomeFragmentV2) {
        withContext(Dispatchers.Main) {
            // Pending transactions are run first so findFragmentById reflects committed changes;
            // navigation updates only when this exact fragment sits in the container.
            if (fragment.isFragmentActive) fragment.parentFragmentManager.executePendingTransactions()
            if (fragment.isFragmentActive && fragment.parentFragmentManager.findFragmentById(R.id.container) === fragment) {
                updateBottomNavigationAfterResume(fragment)
            }
        }
    }

    /**
     * After a scroll down settles: the scroll-to-top button follows the last visible row.
     */
    private suspend fun scrollStateChangedWork(fragment: DynamicHomeFragmentV2) {
        withContext(Dispatchers.Main) {
            if (!fragment.isFragmentActive) return@withContext
            fragment.handleScrollToTopVisibility(fragment.mLayoutManager.findLastVisibleItemPosition())
        }
    }

    /**
     * After a category switch: CategorySwitchedUpdate saves the choice and loads the entity's home
     * containers unless they are loaded.
     */
    private suspend fun applyCategorySwitchUpdate(c: HomePageEntity, fragment: DynamicHomeFragmentV2) {
        withContext(Dispatchers.Main) { CategorySwitchedUpdate(c, fragment).update() }
    }

    /**
     * Applies a filter response of the shown entity: the filters are replaced when it holds any,
     * and the product count goes to the open filter dialog, or is kept for it.
     */
    private fun onPlpFilterResponse(response: FilterListResponse?) {
        // Null responses and inactive fragments are ignored. An API error only tells the dialog
        // "No products found", and an empty filter list afterwards means the next listing load
        // fetches filters again.
        if (response == null || !isFragmentActive) return
        if (response.isApiError()) {
            filterListUpdateListener?.onNewListLoaded("No products found")
            return
        }
        val payload = response.payload
        if (!payload.isNullOrEmpty()) {
            filterList?.clear()
            filterList?.addAll(payload)
            stickyHeaderItemDecorator?.refreshHeader()
        }
        if (filterList.isNullOrEmpty()) {
            shouldCallFilterApiWithPlp = true
        }
        // With a dialog open its count updates; otherwise the count is stored with the previous
        // value kept for restoring.
        if (filterListUpdateListener != null) {
            filterListUpdateListener?.onNewListLoaded(response.totalProductCount)
        } else {
            oldTotalProds = totalProds
            totalProds = response.totalProductCount
        }
    }

    private fun plpFilterResponseObserver(fragment: DynamicHomeFragmentV2) =
        androidx.lifecycle.Observer<FilterListResponse> { fragment.onPlpFilterResponse(it) }

    /**
     * The shown entity's home list: a non-empty list replaces the rows.
     */
    private fun homeListObserver(fragment: DynamicHomeFragmentV2) =
        androidx.lifecycle.Observer<ArrayList<HomeContainer>>(HomeListUpdateHandler(fragment))

    /**
     * The product list may follow the home containers: its first page is loaded once.
     */
    private fun loadPlpListObserver(fragment: DynamicHomeFragmentV2) =
        androidx.lifecycle.Observer<Boolean> { canLoad ->
            if (canLoad != true || !fragment.isFragmentActive) return@Observer
            // Reacts only to true while active, and loads the first product page only if none was
            // requested for the entity.
            if (fragment.viewModel?.initialPlpCallMade(fragment.entityName) != true) {
                fragment.loadPlp()
            }
        }

    /**
     * Inner class, so it reaches the fragment's response handler through its outer reference.
     */
    private inner class EntityFilterObserver : androidx.lifecycle.Observer<FilterListResponse> {
        override fun onChanged(value: FilterListResponse) {
            onPlpFilterResponse(value)
        }
    }

    /**
     * Nested class holding the fragment explicitly; it calls the same handler as the inner
     * observer.
     */
    private class EntityFilterObserverWithFragment(private val fragment: DynamicHomeFragmentV2) :
        androidx.lifecycle.Observer<FilterListResponse> {
        override fun onChanged(value: FilterListResponse) {
            fragment.onPlpFilterResponse(value)
        }
    }

    /**
     * The header follows the list's scroll progress.
     */
    private class ToggleFilterObserver(private val fragment: DynamicHomeFragmentV2) : androidx.lifecycle.Observer<Double> {
        override fun onChanged(value: Double) {
            // binding belongs to the view, so values arriving without a view are skipped; progress
            // arrives as a Double.
            if (fragment.view == null) return
            fragment.binding.motionLayout.progress = value.toFloat()
        }
    }

    // endregion

}

private const val PERF_TAG = "PERFORMANCE_DHFragV2"

/**
 * Log tag used by the support and location helpers.
 */
private const val TAG = "DynamicHomeFragmentV2"
