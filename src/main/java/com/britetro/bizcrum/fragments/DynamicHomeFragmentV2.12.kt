package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.UpdateInfo
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.event.ReloadToolbarEvent
import com.britetro.bizcrum.event.ShowBottomNavigationEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.InternalUtm
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.squareup.otto.Subscribe

class DynamicHomeFragmentV2 : BaseProductListFragment(), ManualResumable, View.OnClickListener,
    MasterHomeAdapter.Callback, TapListener<Any>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback {
    private var sellerType: String? = null
    var config: ThemeConfig? = null

    var HOME_guide_shown = false

    internal var mListener: InteractionListener? = null

    private var request: ProductListRequest? = null

    private var entitiesPayload: Payload? = null

    var entityName: String? = null

    var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null

    var shouldScrollRvToBottom = false

    private var updateInfo: UpdateInfo? = null

    private var selectedHomePageEntity: HomePageEntity? = null

    var lastVisibleItemPosition: Int? = null

    var injectableContainerCount = 0

    var isFirst = false
    var orientation: Int? = null
    /**
     * Passed to every filter sheet as the product count; stays empty until set.
     */
    internal var totalProds: String = ""

    var shouldCallFilterApiWithPlp: Boolean = false


    /**
     * Only the pills sheet receives the chosen filter; Sort By and Price open their own views with
     * none, all labelled as the exposed source.
     */
    override fun openFilters(selectedFilter: GenericFilter?) {
        when {
            // A null filter opens no sheet at all.
            selectedFilter == null -> return
            // The elvis binds tighter than ==, so a filter with no name is compared as "na",
            // matches neither label and opens the pills sheet with that filter.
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

    @Subscribe
    fun reloadTopToolbar(reload: ReloadToolbarEvent) {
        // A toolbar reload event re-runs onResume directly.
        onResume()
    }


    override fun setInternalUtmData(internalUtm: InternalUtm?) {
    }


    override fun showBannerOnUpdateAvailable(updateInfo: UpdateInfo?) {
        // While the fragment is inactive the update info is dropped, not stored, so a later resume
        // shows no banner for it.
        if (!isFragmentActive()) return
        this.updateInfo = updateInfo
        injectUpdateBanner()
    }

    @Subscribe
    fun showBottomNavigationEvent(event: ShowBottomNavigationEvent?) {
        // A header colour is used only when its first entry is a valid colour code; otherwise null
        // is passed and the status bar gets no explicit colour.
        val backgroundColor =
            if (Methods.isValidColorCode(request?.headerData?.backgroundColor2?.get(0)))
                Color.parseColor(request?.headerData?.backgroundColor2?.get(0))
            else null

        // Falls back to a white text colour meaning a light theme when the header does not say
        val lightTheme = request?.headerData?.lightTheme
            ?: (selectedHomePageEntity?.textColor?.contains("#fff") == true)

        makeStatusBarTransparent(this, lightTheme, backgroundColor)
    }

    override fun showReloadUI(isShow: Boolean) {
    }

    override fun userUnAuthorised(showAlert: Boolean?, message: String?, description: String?) {
    }

    override fun updateToolbar() {
        // Toolbar options are applied only once the fragment is attached and has a view.
        if (!isAdded || view == null) return

        val toolbarOptionBuilder: BaseHomeActivity.ToolbarOptionBuilder? =
            BaseHomeActivity.ToolbarOptionBuilder()

        val headerObj = ToolbarHeaderDataManager.getHeaderData()
        // The home screen hides the activity toolbar entirely; a header with no lightTheme value
        // is treated as dark.
        toolbarOptionBuilder
            ?.setTitle("")
            ?.setShowToolbar(false)
            ?.setIsLightTheme(
                headerObj.lightTheme ?: false
            )
        applyToolbarOptions(toolbarOptionBuilder)


        // Calls onResume again after the options are applied, as the toolbar event handler also
        // does, to re-run the resume work.
        onResume()
    }

    override fun onItemTap(source: String?, item: Any) {
        mListener?.onItemTap(source, item)
    }

    /**
     * Navigation and UI actions this fragment hands to its host.
     */
    interface InteractionListener : BaseFragment.BaseInteractionListener {
        fun onSearchVoiceButtonTap()
        fun highlightView(highlightViewData: HighlightViewData)
        fun destroyUpdateInfo()
        fun navigateToSearch(source: String?, query: String?)
        fun handleAddToCollection(variant: SkVariant?, position: Int)
        fun onContinueShopping()
        fun onFragmentViewCreated()
        fun navigateToProductDetails(
            extraParams: ExtraParams?,
            id: Long,
            productScore: Double,
            prodPosition: Int
        )

        fun onPageScrolled(yDirection: Int)
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
    }

    companion object {
        /**
         * Keys for the arguments bundle; ARG_PARAM3 holds the seller type in both factory methods.
         */
        val ARG_PARAM1: String = "param1"
        val ARG_PARAM2: String = "param2"
        val ARG_PAYLOAD_ENTITIES: String = "payload_entities"
        val ARG_PARAM3: String = "param3"

        /**
         * Builds the fragment from two plain string arguments plus the seller type; no entity
         * payload is stored.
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

        /**
         * Builds the fragment from an entity payload; the param1 and param2 keys are left unset in
         * this case.
         */
        @JvmStatic
        fun newInstance(entitiesPayload: Payload?, sellerType: String?): DynamicHomeFragmentV2 {
            return DynamicHomeFragmentV2().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putParcelable(
                        ARG_PAYLOAD_ENTITIES,
                        entitiesPayload
                    )
                    putString(ARG_PARAM3, sellerType)
                }
            }
        }
    }

    /**
     * Extends the product tap callbacks with highlight and filter sheet actions.
     */
    interface ProductTapListener<T> : SkProductAdapter.ProductTapListener<T> {
        fun highlightView(view: View, text: String)
        fun toBeHighLightedView(view: View, text: String, position: Int)
        fun onFilterSelectedUi(selectedFilter: GenericFilter?)
        fun onFilterTagSelectedForApplication(filter: GenericFilter, isApplied: Boolean)
        fun showFilterBottomSheetUi(viewType: FilterDialog.FILTER_VIEW_TYPE?, @DrawableRes icon: Int, totalProds: String?, selectedPillsFilter: GenericFilter?, filterSource: String?)
    }
}
