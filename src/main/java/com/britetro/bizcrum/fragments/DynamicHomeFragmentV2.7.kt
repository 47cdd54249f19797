package com.britetro.bizcrum.fragments

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.adapters.home.StickyHeaderItemDecorator
import com.britetro.bizcrum.api.models.FilterListResponse
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.api.models.SuperCategoryData
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.View

class DynamicHomeFragmentV2() : BaseProductListFragment(), ManualResumable, View.OnClickListener, MasterHomeAdapter.Callback, TapListener<Any>, PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener, SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener, SkProductAdapter.InPageFilterListener, VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener, MasterHomeAdapter.ProductListCallback {
    @JvmField
    var mAdapter: MasterHomeAdapter? = null
    var sellerType: String? = null
    var entityName: String? = null
    var shouldCallFilterApiWithPlp: Boolean = false
    var request: ProductListRequest? = null
    var originalRequest: ProductListRequest? = null
    var categorySwitchCoolingPeriod: Boolean = false
    @JvmField
    var isLoading: Boolean = false

    @JvmField
    var isFirstLoading: Boolean = false
    private lateinit var selectedTextColor:String

    lateinit var binding: FragmentDynamicHomeBinding

    @JvmField
    var viewModel: HomeDashboardViewModel? = null

    @JvmField
    var list: ArrayList<HomeContainer> = ArrayList()

    private var stickyHeaderItemDecorator: StickyHeaderItemDecorator? = null

    private var selectedSubCatPosition: Int = 0

    private var selectedHomePageEntity: HomePageEntity? = null

    /**
     * Resets paging and loading state for the new entity, then re-registers the per-entity
     * observers and starts the background load.
     */
    override fun onCategorySwitched(c: HomePageEntity?, position: Int) {
        isLoading = false
        Log.d("PERFORMANCE_DHFragV2", "onCategorySwitched_Called")
        binding.motionLayout.progress = 0F
        isFirstLoading = true
        categorySwitchCoolingPeriod = true
        // Cleared first so the isObserved guards below register the observers for the new entity
        // on every switch.
        viewModel?.isObserved = false
        entityName = c?.displayName
        if (list.isNotEmpty()) {
            list.clear()
            mAdapter!!.notifyDataSetChanged()
        }

        viewModel?.setSelectedEntity(c?.displayName ?: "none")
        viewModel?.setSelectedHPEntity(c)
        // From here c must be non-null. The text color falls back to black when the entity has
        // none.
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
        viewModel?.categorySelected(context, entityName, c, sellerType,activeCategory!!){
            sharedViewModel?.updateDynamicHOmePageHeadersSelectedEntity(
                sellerType ?: SHOETCRUM,
                activeCategory.id
            )
        }
        // Both requests are looked up by display name and stay null when no request is stored for
        // this entity.
        originalRequest = viewModel?.mapOfFilterOriginalRequest?.get(entityName) as ProductListRequest?
        request = viewModel?.mapOfFilterAppliedRequest?.get(entityName) as ProductListRequest?
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
            updateHeaderUi(c)
            // Set to 0 again after the header update, which runs later than the reset at the top
            // of this method.
            binding.motionLayout.progress = 0F
        }


        if (filterList == null) filterList = ArrayList()
        // Refill from the cached filter response of this entity, else fetch filters along with the PLP call
        if (!filterList.isNullOrEmpty()) {
            // Runs only when filterList already holds items. If it starts empty,
            // shouldCallFilterApiWithPlp keeps its previous value.
            filterList?.clear()
            val response_ = viewModel?.getPlpFilterResponseForEntity(entityName)?.value as FilterListResponse?
            if (response_ != null) {
                val res = response_.payload
                if (!res.isNullOrEmpty()) {
                    filterList?.addAll(res)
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

                viewModel?.getPlpFilterResponseForEntity(getEntityName())
                    ?.observe(viewLifecycleOwner, onCategorySwitchedObserver3(this@DynamicHomeFragmentV2))
            }
        }
        if (viewModel == null || !viewModel!!.isObserved) {
            viewLifecycleOwner.lifecycleScope.launch {
                val temp = viewModel?.getHomeResponseObserver(entityName)
                // Unlike the filter observer, this one and the PLP observer are tied to the
                // fragment rather than its view, so they outlive a view teardown.
                temp?.observe(this@DynamicHomeFragmentV2, onCategorySwitchedObserver4(this@DynamicHomeFragmentV2))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel == null || !viewModel!!.isObserved) {
                viewModel?.getLoadPLPListListenerObserver(getEntityName())
                    ?.observe(this@DynamicHomeFragmentV2, onCategorySwitchedObserver5(this@DynamicHomeFragmentV2))
            }
        }
        // The entity-specific load runs on the IO dispatcher, so this method returns before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            onCategorySwitched16(c,this@DynamicHomeFragmentV2)
        }
        binding.recyclerView.scrollToPosition(0)
        // Cleared right away, without waiting for the IO work launched above.
        categorySwitchCoolingPeriod = false
        Log.d("PERFORMANCE_DHFragV2", "onCategorySwitched_Finished")
        // Left false so the next switch registers its observers again.
        viewModel?.isObserved = false
    }
    companion object {
        private val LIST_PARCEL = "list"
        private val SHOE_CRUM = "BRAND"
        /**
         * Fallback seller type passed with the header update when sellerType is null.
         */
        private val SHOETCRUM = "BRAND"
        @JvmStatic
        fun getInstance(list: ArrayList<HomeContainer>?): DynamicHomeFragmentV2 {
            val dynamicHomeFragmentV2 = DynamicHomeFragmentV2()
            val bundle = Bundle()
            bundle.putParcelableArrayList(LIST_PARCEL, list)
            dynamicHomeFragmentV2.arguments = bundle
            return dynamicHomeFragmentV2
        }
    }
}
