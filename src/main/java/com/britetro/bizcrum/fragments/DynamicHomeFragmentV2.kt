package com.britetro.bizcrum.fragments

import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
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
     * Callbacks the host provides for navigation, highlighting and scroll events raised by this
     * fragment.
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
    }

    private lateinit var binding: FragmentDynamicHomeBinding
    private var infinitePlpCtrInfo: CtrInfo? = null
    private var lastContainerIndex: Int = 0
    private var shouldScrollRvToBottom = false
    private var canShowFilterLayout: Boolean = false
    private var originalRequest: ProductListRequest? = null
    private var entitiesPayload: Payload? = null
    var isLoading = false
    var totalProds: String = ""
    var oldTotalProds: String = ""
    private var injectableContainerCount = 0
    private var updateInfo: UpdateInfo? = null
    private var canLoadPlp = false
    private var selectedHomePageEntity: HomePageEntity? = null
    private var categorySwitchCoolingPeriod: Boolean = false
    private lateinit var mLayoutManager: LinearLayoutManager
    private var orientation: Int? = 0
    private var filterDialog: FilterDialog? = null
    private var isSortByFilter: Boolean = false
    private var skipContainerIdsList: ArrayList<String>? = null
    private var skipConatinerIdsList: ArrayList<String>? = null
    private var entityName: String? = null
    private var request: ProductListRequest? = null
    private var wasPriceFilterApplied: Boolean = false
    private var appliedPriceFilter: GenericFilter? = null
    private var homeStructRequest: HomeStructRequest? = null
    private var entityHomeRequest: EntityHomeRequest? = null
    private var isProductListVisible: Boolean = false
    private var hasActiveOrders: Boolean = false
    private var sellerType: String? = null
    private var HOME_guide_shown: Boolean = false
    private var _adapter: SuperCategoriesRailAdapter? = null
    private var shouldCallFilterApiWithPlp = true
    private var viewModel: HomeDashboardViewModel? = null
    private var mAdapter: MasterHomeAdapter? = null
    private var mListener: InteractionListener? = null
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var darkStoreId: Long? = null
    private var selectedSubCatPosition: Int = 0
    private var list: ArrayList<HomeContainer> = ArrayList()
    private var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null

    private var isDarkStore: Boolean? = false
    private var scrollToLastPositionRequired = false
    private val SOURCE_NAME: String = "Home"
    private var isFirst = true
    private var lastVisibleItemPosition: Int? = 0
    private var selectedTextColor: String = "#000000"

    /**
     * Created on first access and uses requireContext, so that first access must happen while the
     * fragment is attached. Falls back to a fixed package name when the application context is
     * null.
     */
    private val sharedPreferences: SharedPreferences? by lazy {
        Methods.getSharedPreferences(
            requireContext(),
            BriteTroApplication.appContext?.packageName ?: "com.britetro.bizcrum",
            0
        )
    }
    var isFirstLoading = true
    private var config: ThemeConfig? = null

    /**
     * Returns true only when id equals a non-null entry of skipConatinerIdsList; a null list or a
     * null id always gives false.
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
     * A null view model counts as 0, and a negative size is clamped to 0.
     */
    private fun getListSizeForLoadMore(): Int =
        Math.max((viewModel?.getHomeResponseListSize(entityName) ?: 0).toDouble(), 0.0).toInt()

    // Shows the scroll button once the list is scrolled a few items past the home containers,
    // hides it again when scrolled back above them.
    private fun handleScrollToTopVisibility(lastVisiblePosition: Int) {
        val isButtonVisible = binding.scrollToTopLl.visibility == View.VISIBLE
        val homeListSize = Math.max(viewModel?.getHomeResponseListSize(entityName) ?: 0, 0)
        // Shows and hides at different thresholds so the button does not flicker near the
        // boundary. With 10 home containers it appears once the last visible position passes 13
        // and hides only below 10; between those it keeps its current state.
        if (lastVisiblePosition > homeListSize + 3 && !isButtonVisible) {
            binding.scrollToTopLl.showIt()
            // True only when the host is a DynamicHomeActivity whose bottomInjectableList is
            // non-null and non-empty; any other host counts as having no active orders.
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
            // The listener is set again each time the button is shown, replacing the previous one.
            binding.scrollToTopLl.setOnClickListener {
                binding.scrollToTopLl.hideIt()
                // Scrolls to the first position after the home and injectable containers, not to
                // position 0. With 10 home and 2 injectable containers the target is 12. A null
                // view model gives 0.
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

    private fun initStickyItemDecorator() {
        // Clears the previous decorator's references before replacing it, so the old decorator is
        // not left attached to the list.
        if (stickyHeaderItemDecorator != null) {
            stickyHeaderItemDecorator?.clearReferences()
            stickyHeaderItemDecorator = null
        }
        val decorator = StickyHeaderItemDecorator()
        stickyHeaderItemDecorator = decorator
        // Requires mAdapter to be set already; a null adapter throws here.
        decorator.attachRecyclerView(mAdapter!!, binding.recyclerView, mAdapter!!)
    }

    private fun injectUpdateBanner() {
        // The banner is injected only when update info exists and the home screen is not empty. A
        // null view model gives no injection.
        if (updateInfo != null) {
            if (viewModel?.isHomeScreenEmpty(entityName) != true) {
                val container = HomeContainer()
                container.type = 102
                container.id = Methods.randomIntegerUUID(8)
                container.title = updateInfo?.title
                container.description = updateInfo?.message
                // A null or false isForceUpdate falls back to the flexible update target.
                container.target = if (updateInfo?.isForceUpdate == true) {
                    "trigger-force-app-update"
                } else {
                    "trigger-flexible-app-update"
                }
                container.isCancellable = true
                // Requests insertion at index 1 of the entity's container list.
                val injected = viewModel?.checkAndInjectContainer(entityName, container, 1)
                // Refreshes the list only when the view model reports that the container was
                // actually inserted.
                if (mAdapter != null && injected == true) {
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun launchProDetails(it: SkVariant?, prodPosition: Int) {

        // A null variant or a missing listener means the tap does nothing.
        if (it == null) return
        if (mListener != null) {
            val extraParams = ExtraParams().apply {
                title = getTitle()
                source = "product-listing"
                internalUtm = this@DynamicHomeFragmentV2.internalUtm
                appPageSource = SegmentHandlerV2.PDP_PAGE_SOURCE.PRODUCT_LIST.toString()
                segmentSourceTitle = getTitle()
                // ctrInfo is set only when infinitePlpCtrInfo is non-null.
                infinitePlpCtrInfo?.let {
                    ctrInfo = it
                }
            }
            // A non-empty target other than "product-details" (compared case-insensitively) goes
            // through the generic tap handler. A missing target, an empty target or
            // "product-details" opens product details with the tapped position.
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

}
