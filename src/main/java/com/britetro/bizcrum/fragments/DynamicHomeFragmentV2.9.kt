package com.britetro.bizcrum.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.PreferredGeoLocation
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import com.squareup.otto.Subscribe

/**
 * Home fragment that shows the entity rail, header and product list, and receives taps and actions
 * from its adapters and bottom sheets.
 */
class DynamicHomeFragmentV2() : BaseProductListFragment(), ManualResumable,
    UpdateBannerUiHandler,
    View.OnClickListener,
    MasterHomeAdapter.Callback,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    VariantUnFavouriteListener,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    HomeRatingsAdapter.HomeRatingActionListener,
    TapListener<Any>,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener,
    AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback {

    private var _adapter: SuperCategoriesRailAdapter? = null
    private var selectedHomePageEntity: HomePageEntity? = null
    private var entitiesPayload: Payload? = null
    private var entityName: String? = null

    private var sellerType: String? = null

    private var request: ProductListRequest? = null
    private var originalRequest: ProductListRequest? = null

    var viewModel: HomeDashboardViewModel? = null
    var mAdapter: MasterHomeAdapter? = null
    lateinit var binding: FragmentDynamicHomeBinding
    var canLoadPlp: Boolean = false


    override fun onNdrFeedbackDialogDismiss() {
        Methods.hideSoftKeyboard(requireActivity())
    }

    /**
     * Detaches the adapter callbacks and the search click listeners so that nothing calls back
     * into the fragment while it is paused.
     */
    override fun onPause() {
        super.onPause()
        if (mAdapter != null) {
            mAdapter?.setCallback(null)
            mAdapter?.setmListener(null)
        }
        mAdapter?.onPause()
        binding.searchContainer.setOnClickListener(null)
        binding.searchVoiceBT.setOnClickListener(null)
    }

    /**
     * Whether the fragment is active or not, a location change drops the cached home list and
     * marks the screen for reload.
     */
    override fun onPreferredGeoLocationUpdate(preferredGeoLocation: PreferredGeoLocation?) {
        super.onPreferredGeoLocationUpdate(preferredGeoLocation)
        if (this.isFragmentActive()) {
            viewModel?.clearHomeList(null)
            setReloadRequired(true)
        } else {
            viewModel?.clearHomeList(null)
            setReloadRequired(true)
        }
    }

    /**
     * Otto delivers this event. It rebuilds the header, rail and requests for the current seller
     * type and then reloads the top containers. It does nothing while the fragment is inactive.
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
        // "BRAND" is the fallback key when no seller type is set.
        entitiesPayload = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")
        selectedHomePageEntity = sharedViewModel?.getSelectedEntity(sellerType ?: "BRAND")
        viewModel?.setSelectedHPEntity(selectedHomePageEntity)
        // "none" is the PLP start key when there is no entity name.
        viewModel?.resetPlpStart(entityName ?: "none")
        // PLP loading stays blocked after a reload until this flag is set to true again.
        canLoadPlp = false
        // Both requests are looked up by entity name. Each is null when there is no view model or
        // no stored entry.
        originalRequest =
            if (viewModel != null) viewModel?.mapOfFilterOriginalRequest?.get(entityName) as ProductListRequest? else null
        request = if (viewModel != null) viewModel?.mapOfFilterAppliedRequest?.get(
            entityName
        ) as ProductListRequest? else null
        viewModel?.setValidRequest(request)

            // The rail gets the entity's text colour, or black if the colour is missing or
            // invalid. It then gets the new entities and redraws in full.
            if (_adapter != null) {
                if (selectedHomePageEntity?.textColor != null
                    && Methods.isValidColorCode(selectedHomePageEntity?.textColor)
                ) {
                    _adapter?.updateTextColors(selectedHomePageEntity?.textColor)
                } else {
                    _adapter?.updateTextColors("#000000")
                }
                _adapter?.updateEntities(entitiesPayload?.entities)
                _adapter?.notifyDataSetChanged()
            }

        // When the entity has no valid text colour, the header views keep their current colours.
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
                // The chevron is tinted to match the subtitle text and placed at its end.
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

        // Runs last, so the containers load with the refreshed entity and request.
        loadTopContainers(false)
    }
}
