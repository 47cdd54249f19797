package com.britetro.bizcrum.fragments

import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.EntityHomeRequest
import com.britetro.bizcrum.api.models.HomeStructRequest
import com.britetro.bizcrum.api.models.NdrInfo
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.NdrBottomSheet
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.event.InjectDynamicContainers
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.models.HomeContainer
import com.britetro.bizcrum.models.home.entities.HomePageEntity
import com.britetro.bizcrum.models.home.entities.Payload
import com.britetro.bizcrum.models.ndr.NdrOrdersData
import com.britetro.bizcrum.models.singletone.ThemeConfig
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DynamicHomeFragmentV2 : BaseProductListFragment(),
    ManualResumable,
    View.OnClickListener, MasterHomeAdapter.Callback, TapListener<Any>,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener, UpdateBannerUiHandler,
    HomeRatingsAdapter.HomeRatingActionListener, NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener, SkProductAdapter.InPageFilterListener,
    VariantUnFavouriteListener, AddressSelectionBottomsheet.AddressSelectionBottomsheetListener,
    MasterHomeAdapter.ProductListCallback{
    private var isDarkStore: Boolean? = null
    private var selectedTextColor: String = "#000000"
    private var entitiesPayload: Payload? = null
    private var selectedSubCatPosition = 0
    private var selectedHomePageEntity: HomePageEntity? = null
    private var skipConatinerIdsList: ArrayList<String>? = null
    private var sellerType: String? = null
    private var homeStructRequest: HomeStructRequest? = null
    private var entityHomeRequest: EntityHomeRequest? = null
    private var request: ProductListRequest? = null
    private var entityName: String? = null
    private var config: ThemeConfig? = null
    private var categorySwitchCoolingPeriod = false
    lateinit var binding: FragmentDynamicHomeBinding
    var mListener: InteractionListener? = null
    var mAdapter: MasterHomeAdapter? = null
    var viewModel: HomeDashboardViewModel? = null
    var isLoading = false
    var canLoadPlp = false
    var list: ArrayList<HomeContainer> = ArrayList()

    fun loadHomeStructure() {
        Log.i("DynamicHomeFragmentV2", "Home Structure Loading started $isLoading")
        // A second call while a load is in flight returns without sending a request. Nothing in
        // this method clears the flag again.
        if (isLoading) return
        isLoading = true
        when {
            isDarkStore == true -> {
                if (entityHomeRequest == null) {
                    entityHomeRequest = EntityHomeRequest()
                }
                val size = getListSizeForLoadMore()
                // A dark-store page is requested only when the list already has items. With an
                // empty list no request goes out, but isLoading stays true.
                if (size > 0) {
                    entityHomeRequest?.start = size
                    viewModel?.loadDarkStoreHomeStructure(entityName, entityHomeRequest)
                }
            }

            // The entity type is matched against "promotion" ignoring case, so "Promotion" also
            // takes this branch.
            selectedHomePageEntity != null && selectedHomePageEntity?.entityType != null && selectedHomePageEntity?.entityType.equals(
                "promotion",
                ignoreCase = true
            ) -> {
                if (entityHomeRequest == null) {
                    entityHomeRequest = EntityHomeRequest()
                }
                // Paging offset is the current list size. With 12 items loaded, the next request
                // asks from start 12.
                entityHomeRequest?.start = getListSizeForLoadMore()
                selectedHomePageEntity?.let { entity ->
                    entity.entityId?.let { id ->
                        entityHomeRequest?.entityId = entity.entityId ?: 0
                    }

                }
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


        // Either request object counts here, including one kept from an earlier call that took
        // another branch.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main)
        {
            // A request starting at 0 is a first page: reset PLP paging instead of hiding the load-more bar
            if (homeStructRequest?.start==0||entityHomeRequest?.start==0){
                canLoadPlp = false

                // "none" is the same fallback key used for the selected entity and the injectable
                // containers, so PLP state stays keyed consistently.
                viewModel?.resetPlpStart(entityName=getEntityName()?:"none")



            }else{

                // Only the load-more bar is hidden for later pages. A first page leaves it alone.
                binding.bottomProgressBar.hideIt()
            }

        }

    }


    /**
     * On the first call only the top containers are requested. Later calls also run checkAndLoad
     * and start the PLP once per entity.
     */
    private fun loadTopContainers(isFirst:Boolean) {
        addInjectableContainers(InjectDynamicContainers())
        viewModel?.loadTopContainer(entityName, sellerType, config)
        if(!isFirst)
        {
            checkAndLoad()
            val initialPlpCallMade = viewModel?.initialPlpCallMade(entityName) == true
            // Guards against a duplicate first PLP request for the same entity.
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

    private fun updateBottomNavigationAfterResume(dynamicHomeFragmentV2: DynamicHomeFragmentV2) {
        if (dynamicHomeFragmentV2.activity != null) {
            // The nullable cast still throws if the host is another activity type, so this expects
            // DynamicHomeActivity.
            val activity = dynamicHomeFragmentV2.activity as DynamicHomeActivity?
            activity?.updateBottomNavigationContext()
        }
    }

    private fun openSupport(dynamicHomeFragmentV2: DynamicHomeFragmentV2, nativeAdsBase: View) {
        val item = BaseItem()
        item.target = "support"
        dynamicHomeFragmentV2.mListener?.onItemTap(item)
    }

    private fun openCreateOrderOrMyTruck(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2,
        v: View
    ) {
        // Wholesalers get a web view with the user id appended. Everyone else is sent to the truck
        // screen.
        if (BUser.isWholesaler) {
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

    private fun showNdrBottomSheet(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2, title: String?, ndrOrdersData: NdrOrdersData
    ) {
        val ndrInfo = NdrInfo()
        ndrInfo.consignmentId = ndrOrdersData.consignmentId
        ndrInfo.buttonText = ndrOrdersData.buttonText
        ndrInfo.orderId = ndrOrdersData.orderId
        ndrInfo.skOrderId = ndrOrdersData.skOrderId
        ndrInfo.popupOptions = ndrOrdersData.popupOptions
        ndrInfo.companyName = ndrOrdersData.companyName
        ndrInfo.ndrDate = ndrOrdersData.ndrDate
        ndrInfo.netAmount = ndrOrdersData.netAmount
        ndrInfo.units = ndrOrdersData.units

        // The sheet opens only when popup options exist. Otherwise the copied fields go unused.
        if (ndrInfo.popupOptions != null) {
            NdrBottomSheet.newInstance(title, ndrInfo)
                .show(dynamicHomeFragmentV2.childFragmentManager, "TAG")
        }
    }

    private fun openAddressSelection(
        dynamicHomeFragmentV2: DynamicHomeFragmentV2,
        nativeAdsBase: View
    ) {
        // The shared view model must be set before this runs, or the call throws.
        val bottomsheet = AddressSelectionBottomsheet(dynamicHomeFragmentV2.sharedViewModel!!)
        bottomsheet.listener = dynamicHomeFragmentV2
        dynamicHomeFragmentV2.let {
            // The sheet is shown on the activity's fragment manager, not this fragment's child
            // manager.
            bottomsheet.show(it.requireActivity().supportFragmentManager, "AddressSelectionBottomsheet")
        }


    }
    private fun refilterAndUpdateList() {
        if (mAdapter == null) {
            return
        }
        var hasCardsToHide = false
        val updatedSkipList = Methods.readSkipIds(activity)
        // A null result keeps the current skip ids. If the local list is null, nothing is updated.
        if (updatedSkipList != null) {
            skipConatinerIdsList?.clear()
            skipConatinerIdsList?.addAll(updatedSkipList)
        }
        var i = 0
        val len = list.size
        while (i < len) {
            val temp: HomeContainer = list[i]
            if (temp.id.let { containsSkipId(it.toString()) }) {
                // Type -1 marks a skipped container in place. Items are hidden, not removed, so
                // positions and list size stay the same.
                temp.type = -1
                hasCardsToHide = true
            }
            i++
        }
        // The adapter is refreshed only when something was hidden or PLP loading is enabled.
        if (hasCardsToHide||canLoadPlp) mAdapter?.notifyDataSetChanged()
    }

    private fun reinitCategorySwitch() {
        // The view model and its setup run only once. Later calls skip straight to the category
        // switch.
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(
                HomeDashboardViewModel::class.java
            )
            // Seller type defaults to "BRAND" when none was passed in. The header lookup below
            // uses the same default.
            viewModel?.sellerType = sellerType ?: "BRAND"
            if (isDarkStore == true) {
                viewModel?.fetchInjectableContainers(requireContext(), "HOME", null,null,entityName?:"none")
            }
            viewModel?.selectedEntity = entityName ?: "none"
            entitiesPayload?.entities?.let {
                viewModel?.initializeHomePageData(it)
            }

        }
        // An entity already chosen wins. Otherwise the first header with isSelected == 1 is used,
        // and if none is flagged no switch happens.
        if (selectedHomePageEntity != null) {
            if (selectedHomePageEntity?.textColor != null) {
                selectedTextColor = selectedHomePageEntity?.textColor ?: "#000000"
            }
            onCategorySwitched(selectedHomePageEntity, selectedSubCatPosition)
        } else {
            sharedViewModel?.getDynamicHomePageHeaders(
                sellerType ?: "BRAND"
            )?.apply {
                // An empty or null header list leaves the selection unset.
                if (!this.entities.isNullOrEmpty()) {
                    this.entities?.let {
                        for (entity in it) {
                            if (entity?.isSelected==1) {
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

    private fun setVisitTag(status: Boolean) {
        if (!status){
            binding.visitBadge.visibility = View.GONE
        }else{
            binding.visitBadge.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            entitiesPayload: Payload?,
            sellerType: String?,
        ): DynamicHomeFragmentV2 {
            // Values are set on fields directly rather than through fragment arguments.
            val fragment = DynamicHomeFragmentV2()
            fragment.entitiesPayload = entitiesPayload
            fragment.sellerType = sellerType
            return fragment
        }


    }
}
