/*
 * Shows a seller's categories in three lists: super categories, locked categories and unlocked
 * categories. Each list is fed by a CategoryDsViewModel LiveData, and the fragment switches
 * between shimmer, content, no-internet and no-data layouts. onViewCreated sets up the themed
 * header, requests data, creates the super category adapter before the observers attach, and then
 * checks connectivity. Picking a super category looks up its cached JSON entry, tells the view
 * model and the shared view model, and posts a reload event on the EventBus. Taps on locked and
 * unlocked categories send Segment and CleverTap events and store a new CtrInfo on both the
 * fragment and the tapped item.
 */
package com.britetro.bizcrum.fragments

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.segment.analytics.Properties
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.activities.DynamicHomeActivity
import com.britetro.bizcrum.adapters.ds.LockedCategoryAdapter
import com.britetro.bizcrum.adapters.ds.SuperCategoryDsAdapter
import com.britetro.bizcrum.adapters.ds.UnlockedCategoryAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.CtrInfo
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.api.models.SuperCategoriesResponse
import com.britetro.bizcrum.databinding.FragmentCategoryDSBinding
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.ReloadDynamicContainersEvent
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.SelectedSuperCategory
import com.britetro.bizcrum.models.SelectedSuperCategory.Companion.toSuperCategoryDataOrDefault
import com.britetro.bizcrum.models.categories.LockedCategory
import com.britetro.bizcrum.models.categories.RetailerCategory
import com.britetro.bizcrum.models.categories.UnlockedCategoryItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.CategoryDsViewModel

/**
 * Home tab fragment. onAttach requires the host to implement
 * DynamicHomeFragmentV2.InteractionListener, and the help button requires the host activity to be
 * DynamicHomeActivity.
 */
class CategoryDSFragment : BaseHomeFragment(), ManualResumable {

    // Binding for the fragment layout
    private lateinit var binding: FragmentCategoryDSBinding

    // Adapter for displaying super categories
    private lateinit var superCategoryAdapter: SuperCategoryDsAdapter

    // ViewModel for managing category data
    private lateinit var viewModel: CategoryDsViewModel

    // Interaction listener for parent communication
    var mListener: DynamicHomeFragmentV2.InteractionListener? = null

    // Adapter for displaying locked categories
    private lateinit var lockedCategoryAdapter: LockedCategoryAdapter

    // Header data for toolbar and theming
    private var headerData: HeaderData? = null

    // Helper to get seller type from arguments
    internal val sellerType: String? by lazy { arguments?.getString("sellerType", "BRAND_AGGREGATOR") }

    // Adapter for displaying unlocked categories
    private lateinit var unlockedCategoryAdapter: UnlockedCategoryAdapter

    // Factory method to create fragment with parameters
    companion object {
        /**
         * Only the seller type from ExtraParams goes into the arguments bundle. sellerType reads
         * it back and falls back to "BRAND_AGGREGATOR" when the key is missing or holds null.
         */
        @JvmStatic
        fun newInstance(extraParams: ExtraParams): CategoryDSFragment {
            val fragment = CategoryDSFragment()
            val args = Bundle()
            args.putString("sellerType", extraParams.sellerType)
            fragment.arguments = args
            return fragment
        }
    }

    // Looks up the stored super category with the given id
    private fun getSuperCategories(selectedSuperCategoryId: Long): SelectedSuperCategory? {
        // A negative id skips the lookup and returns the shared SelectedSuperCategory instance,
        // which is also the result when nothing matches.
        if (selectedSuperCategoryId >= 0) {
            // The cached super categories response is stored as one JSON string under the key
            // "FILE" in this preferences file.
            val sharedPreferences = requireContext().getSharedPreferences("SUPER-CATEGORIES", Context.MODE_PRIVATE)

            val data = sharedPreferences.getString("FILE", "")
            // Methods.valid decides whether the stored string is parsed at all. With nothing
            // stored, the value starts as "" and the lookup falls through to the shared instance.
            if (Methods.valid(data)) {
                val superCategoriesResponse = Gson().fromJson(data, SuperCategoriesResponse::class.java)
                if (superCategoriesResponse.data != null) {
                    for (i in superCategoriesResponse.data.indices) {
                        // Entries without an id are skipped. The scan is linear and the first
                        // match wins: with ids [5, 12, 12] and a request for 12, the second entry
                        // is used and the third is never read.
                        if (superCategoriesResponse.data[i].id != null && superCategoriesResponse.data[i].id == selectedSuperCategoryId) {
                            val selectedSuperCategory = SelectedSuperCategory()
                            // Both categoryId and tempCategoryId come from the matched id, and
                            // reloadRequire is set to true on every result built here.
                            selectedSuperCategory.reloadRequire = true
                            selectedSuperCategory.categoryName = superCategoriesResponse.data[i].title
                            selectedSuperCategory.categoryId = superCategoriesResponse.data[i].id
                            selectedSuperCategory.tempCategoryId = superCategoriesResponse.data[i].id
                            selectedSuperCategory.tempSeller = sellerType
                            selectedSuperCategory.categoryIconUrl = superCategoriesResponse.data[i].iconUrl
                            return selectedSuperCategory
                        }
                    }
                }
            }
        }

        return SelectedSuperCategory.getInstance()
    }

    private fun handleNoInternetConnection() {
        // Connectivity is checked once, when this is called. Later network changes are picked up
        // only through the retry button.
        val isInternetAvailable = NetworkUtils.isInternetAvailable(requireContext())

        if (!isInternetAvailable) {
            Log.d("NetworkCheck", "No internet detected")

            // When offline, the header text, shimmer and content are hidden, so only the
            // no-internet layout stays visible.
            binding.linearText.hideIt()
            binding.shimmerLayout.hideIt()
            binding.mainContent.hideIt()
            binding.noInternetLayout.showIt()

            // The retry listener is set only on the offline path. It checks again before restoring
            // the views and requesting data, and otherwise shows a toast and keeps the retry
            // layout.
            binding.noIntBtn.setOnClickListener {
                val isNowInternetAvailable = NetworkUtils.isInternetAvailable(requireContext())
                if (isNowInternetAvailable) {
                    binding.noInternetLayout.hideIt()
                    binding.mainContent.showIt()
                    binding.linearText.showIt()
                    viewModel.fetchCategoriesFromApi()
                } else {
                    Toast.makeText(requireContext(), "Still no internet connection", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Log.d("NetworkCheck", "Internet available")
            binding.noInternetLayout.hideIt()
            binding.mainContent.showIt()
            // When online, the retry layout is hidden and a fetch is requested right away.
            viewModel.fetchCategoriesFromApi()
        }
    }

    // ViewModel observers and UI updates
    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again on each onViewCreated. While loading, the shimmer and the main content
        // are never visible together.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.shimmerLayout.startShimmer()
                binding.shimmerLayout.showIt()
                binding.mainContent.hideIt()
            } else {
                binding.shimmerLayout.stopShimmer()
                binding.shimmerLayout.hideIt()
                binding.mainContent.showIt()
            }
        }

        // A null or empty list switches to the no-data layout. Otherwise the adapter made in
        // setupRecyclerViews gets the new list, so that adapter has to exist before this observer
        // is registered.
        viewModel.superCategories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNullOrEmpty()) {
                showNoDataLayout()
            } else {
                superCategoryAdapter.updateList(categories)
            }
        }

        // Each emission builds a new adapter and layout manager instead of updating the old
        // adapter. An empty list hides the title, subtitle and list together.
        viewModel.lockedCategories.observe(viewLifecycleOwner) { lockedCategories ->

            if (lockedCategories.isNotEmpty()) {
                binding.lockedCatText.showIt()
                binding.lockedCatSubText.showIt()
                binding.rvLockedCategory.showIt()

                // A tap is first forwarded to the host listener and then tracked, in that order.
                lockedCategoryAdapter = LockedCategoryAdapter(lockedCategories) { subCat, lockedCat ->
                    mListener?.onItemTap(lockedCat)
                    onLockedCategorySelected(subCat, lockedCat)
                }
                binding.rvLockedCategory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.rvLockedCategory.adapter = lockedCategoryAdapter
            } else {
                binding.lockedCatText.hideIt()
                binding.lockedCatSubText.hideIt()
                binding.rvLockedCategory.hideIt()

            }
        }


        viewModel.unlockedCategories.observe(viewLifecycleOwner) { unlockedCatList ->

            if (unlockedCatList.isNotEmpty()) {
                // The title carries the item count: a list of 3 items gives "Unlocked Categories
                // (3)".
                binding.unlockedCategoryTitle.text =
                    "Unlocked Categories (${unlockedCatList.size})"

                binding.unlockedCategoryLayout.showIt()
                // The first callback handles a category tap, which goes to the listener and is
                // tracked. The second callback only forwards its model to the listener and sends
                // no analytics.
                unlockedCategoryAdapter = UnlockedCategoryAdapter(
                    unlockedCatList,
                    { categoryItem ->
                        mListener?.onItemTap(categoryItem)
                        onUnlockedCategorySelected(categoryItem)

                    },
                    { baseDataModel ->
                        mListener?.onItemTap(baseDataModel)

                    }
                )
                binding.rvUnlockedCategory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                binding.rvUnlockedCategory.adapter = unlockedCategoryAdapter
            } else {
                binding.unlockedCategoryLayout.hideIt()
            }
        }
    }


    internal fun onLockedCategorySelected(subCat: LockedCategory?, lockedCat: RetailerCategory?) {

        // Builds the "Navigation Clicked" Segment event with locked set to true, then a CleverTap
        // event with the same context.
        val properties = Properties()

        // A non-null category gets a new CtrInfo built from its title with funnel type
        // "navigation". The same object is stored on the fragment and on the category. A null
        // category sends group_cat_selected as null and no funnel fields.
        if (lockedCat != null) {

            val ctrInfo = CtrInfo(lockedCat.title)
            ctrInfo.funnelType = "navigation"
            this.ctrInfo = ctrInfo
            lockedCat.ctrInfo = ctrInfo


            properties.put("funnel_id", ctrInfo.funnelId)
            properties.put("funnel_type", ctrInfo.funnelType)
            // source_funnel_id is added only when the CtrInfo has one.
            if (ctrInfo.sourceFunnelId != null)
                properties.put("source_funnel_id", ctrInfo.sourceFunnelId)
            properties.put("group_cat_selected", lockedCat.title)
        } else {

            properties.put("group_cat_selected", null)
        }
        properties.put("main_category", subCat?.title)

        // The super category name comes from the first item flagged isSelected. It is null when
        // the list has not loaded or nothing is selected.
        properties.put("super_category", viewModel.superCategories.value?.firstOrNull { it.isSelected }?.name)

        properties.put("seller_type", sellerType)

        // The source property is sent only when pageSource is set.
        if (pageSource != null)
            properties.put("source", pageSource)

        properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)

        properties.put("locked", true)
        SegmentHandlerV2.sendEvent(
            requireContext(),
            "Navigation Clicked",
            properties,
            true
        )

        // The CleverTap event uses action "page_load" and label "Categories". Dimensions are
        // chained onto the builder before useCommonDimension, build and send.
        val cleverTapEvent = CleverTapEvent.Builder().createEvent(
            getActivity(),
            "event_categories"
        ).setAction("page_load")
            .setLabel("Categories").addCustomDimension("seller_type", sellerType)

        cleverTapEvent.addCustomDimension("super_category", viewModel.superCategories.value?.firstOrNull { it.isSelected }?.name)
            .addCustomDimension("main_category", subCat?.mainCatName)
            .addCustomDimension("group_category", lockedCat?.title)
            .addCustomDimension("product_is_locked", true)
            .useCommonDimension().build()
            .send()

    }


    // RecyclerView setup for super categories
    private fun setupRecyclerViews() {
        // Each super category tile gets half the screen width minus 46 px, with the width
        // converted to Int before halving. For example, 1081 px gives 540 - 46 = 494.
        val categorySize = DynamicHomeActivity.SCREEN_WIDTH_IN_PX.toInt() / 2 - 46
        // The adapter starts with whatever list is already loaded, often an empty one. The
        // superCategories observer fills it later.
        val categories = viewModel.superCategories.value ?: emptyList()

        // On a pick, the view model first updates the selection from the new and previous
        // positions. The stored entry for the item's id is then turned into super category data,
        // with a default when none is found.
        superCategoryAdapter = SuperCategoryDsAdapter(categories, categorySize) { item, position, previousPosition ->
            viewModel.selectCategory(position, previousPosition)
            val mSuperCategory = getSuperCategories(item.categoryId.toLong())
            val superCategoryData = mSuperCategory.toSuperCategoryDataOrDefault()
            // The callback updates the shared view model's header selection for this seller type,
            // using "BRAND_AGGREGATOR" when sellerType is null.
            viewModel.categorySelected(requireContext(), sellerType, superCategoryData) {
                sharedViewModel?.updateDynamicHOmePageHeadersSelectedEntity(
                    sellerType ?: "BRAND_AGGREGATOR", superCategoryData.id)
            }
            // The reload event is posted once categorySelected returns, whether or not its
            // callback has run yet.
            EventBus.getInstance()?.post(ReloadDynamicContainersEvent())
        }

        binding.rvSuperCategory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvSuperCategory.adapter = superCategoryAdapter
    }

    private fun showNoDataLayout() {
        // The no-data state hides the shimmer, the content and the no-internet layout, and shows
        // only the empty container.
        binding.shimmerLayout.hideIt()
        binding.mainContent.hideIt()
        binding.noInternetLayout.hideIt()
        binding.noDataContainer.showIt()
    }

    // Extension functions for showing/hiding views
    fun View.showIt() {
        // These are member extensions, so they can only be used inside this fragment. GONE also
        // removes the view's space from the layout.
        visibility = View.VISIBLE
    }

    fun View.hideIt() {
        visibility = View.GONE
    }

    // Requires the host to implement InteractionListener and registers on the event bus
    override fun onAttach(context: Context) {
        // A host that does not implement the listener causes a RuntimeException here, before the
        // fragment registers on the event bus.
        super.onAttach(context)
        if (context is DynamicHomeFragmentV2.InteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement InteractionListener")
        }

        // This registration is paired with the unregister call in onDetach.
        EventBus.getInstance()?.register(this)
    }

    // Fragment creation and setup
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Header data is read once per fragment instance. Its lightTheme and colours then drive
        // the toolbar options, the status bar and the header text colours.
        headerData = ToolbarHeaderDataManager.getHeaderData()

        // The view model is scoped to this fragment, so it outlives view recreation and the
        // observers re-read its current values.
        viewModel = ViewModelProvider(this)[CategoryDsViewModel::class.java]
        if (arguments != null) {
        }
    }

    // Inflates the layout binding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new binding replaces the old one each time the view is created.
        binding = FragmentCategoryDSBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Unregisters from the event bus
    override fun onDetach() {
        super.onDetach()
        EventBus.getInstance()?.unregister(this)
    }

    // Reapplies toolbar options when the fragment becomes visible
    override fun onHiddenChanged(hidden: Boolean) {
        // Hide and show transactions do not recreate the view, so the hidden toolbar and theme are
        // applied again here whenever the fragment is shown.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val builder = BaseHomeActivity.ToolbarOptionBuilder()
                .setShowToolbar(false)
                .setIsLightTheme(headerData?.lightTheme == true)
            applyToolbarOptions(builder)
            binding.toolbarCl.showIt()
        }
    }

    // Applies status bar transparency for the header theme
    override fun onResume() {
        super.onResume()
        Log.d("CategoryDSFragment", "onResume")
        // A missing header or a null lightTheme counts as not light.
        makeStatusBarTransparent(headerData?.lightTheme == true)

    }

    // NetworkUtils object for internet check
    object NetworkUtils {
        // Checks if internet is available
        fun isInternetAvailable(context: Context): Boolean {
            // Returns false when there is no active network or its capabilities are unavailable.
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork =
                connectivityManager.activeNetwork ?: return false // No network available
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

            // Check that the network has internet capability and is validated
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    // Tracks a tap on an unlocked category
    fun onUnlockedCategorySelected(categoryItem: UnlockedCategoryItem?) {
        // Same flow as onLockedCategorySelected, but it sends locked and product_is_locked as
        // false and takes main_category from the item's mainCatName.
        val properties = Properties()

        if (categoryItem != null) {

            val ctrInfo = CtrInfo(categoryItem.title)
            ctrInfo.funnelType = "navigation"
            this.ctrInfo = ctrInfo

            // Storing the CtrInfo on the item lets the host, which already received this item
            // through onItemTap, read the funnel data.
            categoryItem.ctrInfo= ctrInfo

            properties.put("funnel_id", ctrInfo.funnelId)
            properties.put("funnel_type", ctrInfo.funnelType)
            if (ctrInfo.sourceFunnelId != null)
                properties.put("source_funnel_id", ctrInfo.sourceFunnelId)
            properties.put("group_cat_selected", categoryItem.title)
        } else {

            properties.put("group_cat_selected", null)
        }

        properties.put("main_category", categoryItem?.mainCatName)

        properties.put("super_category", viewModel.superCategories.value?.firstOrNull { it.isSelected }?.name)

        properties.put("seller_type", sellerType)

        if (pageSource != null)
            properties.put("source", pageSource)

        properties.put("darkStoreId", sharedViewModel.darkStoreSellerId)

        properties.put("locked", false)
        SegmentHandlerV2.sendEvent(
            requireContext(),
            "Navigation Clicked",
            properties,
            true
        )

        val cleverTapEvent = CleverTapEvent.Builder().createEvent(
            getActivity(),
            "event_categories"
        ).setAction("page_load")
            .setLabel("Categories").addCustomDimension("seller_type", sellerType)

        cleverTapEvent.addCustomDimension("super_category", viewModel.superCategories.value?.firstOrNull { it.isSelected }?.name)
            .addCustomDimension("main_category", categoryItem?.mainCatName)
            .addCustomDimension("group_category", categoryItem?.title ?: null)
            .addCustomDimension("product_is_locked", false)
            .useCommonDimension().build()
            .send()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup order matters: toolbar and theme first, then the fetch, the adapter, the observers
        // and the connectivity check. The adapter has to exist before the superCategories observer
        // fires.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
            .setShowToolbar(false)
            .setIsLightTheme(headerData?.lightTheme == true)
        applyToolbarOptions(builder)
        binding.toolbarCl.showIt()

        // Light theme uses white greeting and description text, and any other theme uses black.
        if (headerData?.lightTheme == true) {
            binding.tvGreetingSeller.setTextColor(Color.parseColor("#FFFFFF"))
            binding.tvSellerDescription.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.tvGreetingSeller.setTextColor(Color.parseColor("#000000"))
            binding.tvSellerDescription.setTextColor(Color.parseColor("#000000"))
        }

        val backgroundColors = headerData?.backgroundColor2
        // The header background uses backgroundColor2 and the orientation from the header data,
        // with a 10f bottom corner radius.
        binding.toolbarCl.setBackgroundColorWithBottomRadiusToView(
            backgroundColors, headerData?.orientation, 10f
        )

        // The host activity is cast to DynamicHomeActivity to open the support sheet, so a
        // different host would fail this cast.
        binding.btnHelp.setOnClickListener {
            (this.activity as DynamicHomeActivity).openSupportBottomSheet()
        }

        viewModel.fetchCategoriesFromApi()
        setupRecyclerViews()
        observeViewModel()
        handleNoInternetConnection()
        // The description shows the current user's company name, or empty text when there is no
        // user.
        binding.tvSellerDescription.text = BUser.currentUser?.companyName
        // Keeps the header drawn above the sibling layouts that the visibility switches show and
        // hide.
        binding.toolbarCl.bringToFront()
    }

    override fun updateToolbar() {
        // Calls that come while the fragment is detached or has no view are ignored.
        if (!isAdded || view == null) return

        // Unlike onHiddenChanged, this only applies the toolbar options and does not change
        // toolbarCl visibility.
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
            .setIsLightTheme(headerData?.lightTheme == true)
            .setShowToolbar(false)
        applyToolbarOptions(builder)
    }

}
