package com.britetro.bizcrum.fragments

import android.graphics.Color
import android.os.Handler
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.HighlightViewData
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.SkVariant
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.launch
import android.view.View

class DynamicHomeFragmentV2 : BaseProductListFragment(), View.OnClickListener,
    MasterHomeAdapter.Callback, ManualResumable, TapListener<Any?>,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener, SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener,
    SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener, MasterHomeAdapter.ProductListCallback {

    /*
       ---------------- Global Variables ---------------
    */
    var mAdapter: MasterHomeAdapter? = null

    var darkStoreId : Long? = null
    var viewModel: HomeDashboardViewModel? = null
    var isLoading = false
    var mListener: InteractionListener? = null // Interaction Listener
    private var selectedHomePageEntity: HomePageEntity? = null
    private lateinit var selectedTextColor: String
    private var request: ProductListRequest? = null
    private var selectedSubCatPosition = 0
    private var sellerType: String? = null
    private var entityName: String? = null
    private var isFirst = false

    lateinit var binding: FragmentDynamicHomeBinding

    interface InteractionListener: BaseFragment.BaseInteractionListener {
        fun navigateToProductListing(extraParams: ExtraParams?, request: ProductListRequest?)
        fun onContinueShopping()
        fun navigateToSearch(source: String?, query: String?)
        fun onSearchVoiceButtonTap()
        fun highlightView(highlightViewData: HighlightViewData)
        fun navigateToProductDetails(
            extraParams: ExtraParams?,
            id: Long,
            productScore: Double,
            prodPosition: Int
        )
        fun onPageScrolled(yDirection: Int)
        fun onFragmentViewCreated()
        fun handleAddToCollection(variant: SkVariant?, position: Int)
        fun destroyUpdateInfo()
    }

    override fun onResume() {
        super.onResume()
        Log.d("PERFORMANCE_DHFragV2", "onResume_Called")
        viewModel?.setObserved(false)

        // Now Changing the Status Bar Color
        val statusColor = request?.headerData?.backgroundColor2?.get(0)
        // The status bar takes the first backgroundColor2 entry; a missing or invalid code gives
        // null, and null is passed on as the colour.
        val color = if (Methods.isValidColorCode(statusColor)) {
            Color.parseColor(statusColor)
        } else {
            null
        }

        // The header's lightTheme wins when set; otherwise dark icons are chosen only when the
        // entity text colour contains "#fff".
        val noWhiteIcons = request?.headerData?.lightTheme
            ?: (selectedHomePageEntity?.textColor != null && selectedHomePageEntity!!.textColor!!.contains("#fff"))
        makeStatusBarTransparent(this, noWhiteIcons, color)

        // Captured locally so the truck-count observer below refers to this binding.
        val binding = this.binding

        Log.d("DynamicHomeFragmentV2", "On resume called:" + isVisible())
        viewModel?.resetMotionProgress()

        lifecycleScope.launch {

            mAdapter?.setCallback(this@DynamicHomeFragmentV2)
            mAdapter?.setmListener(this@DynamicHomeFragmentV2)
            viewModel?.resetPlpReachedEndCounter(getEntityName())

            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed
            // rather than when the fragment is.
            viewLifecycleOwner.lifecycleScope.launch {
                runOnResumeTask(this@DynamicHomeFragmentV2)
            }

            isLoading = false

            // Keeps the truck count in the header up to date
            sharedViewModel?.truckCount?.observe(viewLifecycleOwner) { truckCount ->
                binding.truckCountTV.text = truckCount?.toString()
            }

            // First resume: restore the chosen category or take the header entity flagged
            // isSelected == 1, then load the top containers with true.
            if (isFirst()) {
                setFirst(false)
                if (selectedHomePageEntity != null) {
                    selectedHomePageEntity?.textColor?.let {
                        selectedTextColor = it
                    }
                    onCategorySwitched(selectedHomePageEntity, selectedSubCatPosition)
                } else {
                    // A null sellerType falls back to "BRAND" headers.
                    val categories = sharedViewModel?.getDynamicHomePageHeaders(sellerType ?: "BRAND")
                    if (!categories?.entities.isNullOrEmpty()) {
                        // If no entity is flagged selected, no category switch happens, but the
                        // top containers still load.
                        categories?.entities?.firstOrNull { it?.isSelected == 1 }?.let {
                            selectedHomePageEntity = it
                            viewModel?.selectedHPEntity = selectedHomePageEntity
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
                // Later resumes: an empty home screen triggers a full reload, a pending reload
                // clears the list and loads with false, otherwise the category is re-bound only
                // when its LiveData has no observers.
                if (viewModel?.isHomeScreenEmpty(getEntityName()) == true && !isLoading) {
                    onReloadDynamicContainers(ReloadDynamicContainersEvent())
                } else if (isReloadRequired && !isLoading) {
                    // Cleared before loading so the reload happens once per request.
                    isReloadRequired = false
                    viewModel?.clearHomeList(null)
                    loadTopContainers(false)
                } else {
                    viewModel?.getHomeResponseObserver(getEntityName())?.let {
                        // If liveData object not active
                        if (!it.hasObservers()) {
                            reinitCategorySwitch()
                        }
                    }
                }
            }
        }

        // Falls back to the ViewModel's entity when this instance has none.
        if (selectedHomePageEntity == null) {
            selectedHomePageEntity = viewModel?.selectedHPEntity
        }

        mAdapter?.onResume()
        binding.searchContainer.setOnClickListener(this)
        binding.searchVoiceBT.setOnClickListener(this)

        toggleShowFilterUI()

        // The tutorial waits 200 ms, and only after a context switch.
        if (activity != null && (activity as DynamicHomeActivity?)?.isContextSwitched() == true) {
            Handler().postDelayed({
                mListener?.initViewPagerTutorial(binding.categoryViewPager)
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

    override fun onSuccessNdrFeedback() {
        // -1 means nothing was removed or there is no ViewModel, so no item is notified.
        val ndrPosition = viewModel?.removeHomeContainerFromHomeResponse(entityName, 107) ?: -1
        if(ndrPosition >= 0) {
            mAdapter?.notifyItemRemoved(ndrPosition)
            // Nudges the list 10 px after the removal.
            binding.recyclerView.smoothScrollBy(0, 10)
        }
    }

    /**
     * Intentionally does nothing here.
     */
    override fun onUpdateFavourite(skVariant: SkVariant?, position: Int, isFavourite: Boolean) {}

    override fun onVariantMarkedUnFavourite(variantId: Long, position: Int) {
        // Only a position inside variantList is updated; out-of-range or negative positions are
        // ignored.
        if (null != mAdapter && null != variantList && position >= 0 && position < variantList!!.size) {
            val variant = variantList!![position]
            variant?.isFavourite = false
            variant?.let {
                // The adapter is notified only when a variant exists at that position.
                mAdapter?.notifyItemChanged(position)
            }
        }
    }

    override fun onViewAll(source: String?, container: HomeContainer?) {
        // Type 102 containers are removed from the home response, unless the home screen is empty,
        // and the download click is logged.
        if(container?.type == 102) {
            // On an empty home screen nothing is removed and destroyUpdateInfo is not called.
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
        // Every container, including type 102, still reaches onViewAllTap.
        mListener?.onViewAllTap(source, container)
    }
}
