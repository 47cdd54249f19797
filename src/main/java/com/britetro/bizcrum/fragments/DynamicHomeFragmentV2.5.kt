package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonElement
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator
import com.britetro.bizcrum.api.models.Address
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.models.userRating.ordersToRate.ItemsToRate
import com.britetro.bizcrum.models.userRating.ordersToRate.Option__1
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.JsonElementConverter
import com.britetro.bizcrum.util.toastIt
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicHomeFragmentV2: BaseProductListFragment(), ManualResumable, View.OnClickListener,
    MasterHomeAdapter.Callback, TapListener<Any>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener, SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener,
    AddressSelectionBottomsheet.AddressSelectionBottomsheetListener, MasterHomeAdapter.ProductListCallback {
    lateinit var binding: FragmentDynamicHomeBinding
    var HOME_guide_shown: Boolean = false
    var mAdapter: MasterHomeAdapter? = null

    override fun clusterFilterApplied(genericFilter: GenericFilter?) {
        genericFilter?.let {
            // The filter is flagged as changed before it is applied, so onApplyFilter handles it
            // as a new selection. A null filter does nothing.
            it.setIsGenericFilterChanged(true)
            mAdapter?.clusterFilterApplied()
            onApplyFilter(it, true, it.name, "quick_filter", false)
        }
    }

    var viewModel: HomeDashboardViewModel? = null
    var config: ThemeConfig? = null
    var entityName: String? = null
    private var filterDialog: FilterDialog? = null
    private var sellerType: String? = null
    val SOURCE_NAME = ""
    var lastVisibleItemPosition: Int? = null
    var orientation: Int? = null
    private var request: ProductListRequest? = null
    private var originalRequest: ProductListRequest? = null
    private var infinitePlpCtrInfo: CtrInfo? = null
    var injectableContainerCount: Int = 0
    var shouldScrollRvToBottom: Boolean = false
    var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null
    var isFirst: Boolean = false
    var shouldCallFilterApiWithPlp: Boolean = false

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
                // The emptiness is read before launching, so the coroutine acts on this snapshot
                // even if the list changes afterwards. A null variantList skips the offline
                // handling.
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
        binding.recyclerView.smoothScrollBy(0, 10)
    }

    override fun homeRatingDispositionItemTap(item: ItemsToRate?, option: Option__1?) {

    }

    override fun homeRatingSubmitTap(orderItemId: String?, rating: Int) {
        binding.recyclerView.smoothScrollBy(0, 10)
    }

    override fun homeRatingCloseTap() {
        binding.recyclerView.smoothScrollBy(0, 1)
        // Drops the ratings container from the cached home response for this entity, then
        // refilters so the list no longer shows it.
        viewModel?.removeHomeContainerFromHomeResponse(entityName, 106)
        refilterAndUpdateList()
    }

    fun loadFilters(isApplied: Boolean) {
        Log.d("DynamicHomeFragmentV2", "Filters Loading Api called")
        mAdapter?.setFilterLoading(true)
        // The filter loading state is set before this check, so it stays set when there is no
        // request yet.
        if (request == null) {
            return
        }
        // Requests the filters for the HOME screen type, the same one loadPlp uses for the product
        // list.
        request!!.screenType = request!!.getValidScreenType("HOME", false)
        filterDialog!!.hideProgressLayout()
        viewModel?.checkAndLoadFilters(
            isApplied,
            context,
            entityName ?: "none",
            request,
            filtersApiConfig,
            sellerType ?: "BRAND"
        )
    }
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
            // Both requests come from the view model's per-entity maps the first time, so a
            // recreated fragment resumes with the filters already applied.
            originalRequest = viewModel?.mapOfFilterOriginalRequest?.get(entityName)
            request = viewModel?.mapOfFilterAppliedRequest?.get(entityName)
        }
        // Without an original request there is nothing to page through, so no product list is
        // requested.
        if (originalRequest == null) {
            return
        }
        if (request == null) {
            // With no filtered request, a clone is used so the paging, geo and screen-type edits
            // below never change originalRequest.
            request = originalRequest!!.makeClone()
        }
        request?.also {
            // The start offset is tracked in the view model per entity. A missing view model
            // starts again from 0.
            it.start = viewModel?.getPlpStartValue(entityName ?: "none") ?: 0
        }
        request?.isCategoryAgnostic = true
        PreferredGeoLocation.getInstance().let { geo ->
            if (geo != null && geo.isValidGeoLocation) {
                request?.city = geo.city
                request?.state = geo.state
            }
        }
        request?.screenType = request?.getValidScreenType("HOME", false)
        // With title "Shoes" and a null subtitle, the header is "Shoes " with a trailing space.
        val header = title + " " + (subtitle ?: "")
        viewModel?.loadProductList(context, entityName, sellerType, header, request, infinitePlpCtrInfo)
    }

    override fun noInternet(
        showlottie: Boolean,
        message: String?,
        retryCallback: RetryCallback?
    ) {

    }

    override fun onAddressUpdated(address: Address?) {

        if (address != null) {
            if (address.line1 != null) {
                val locationText =
                    address.line1 + ", " + address.line2 + ", " + address.city + ", " + address.state + " - " + address.zipCode

                binding.darkStoreSubtitle.text = locationText

            } else {

                // Addresses without line1 show only city, state and zip code.
                val locationText =
                    address.city + ", " + address.state + " - " + address.zipCode
                binding.darkStoreSubtitle.text = locationText

            }

            // Restart the host activity with a cleaned intent so the new address takes effect
            if ( activity != null) {
                val intent = requireActivity().intent
                // Extras, data, categories and action are cleared so the relaunched activity does
                // not act on the intent it was first started with.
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
}
