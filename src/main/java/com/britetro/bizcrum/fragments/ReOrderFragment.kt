/*
 * Shows a paged list of products to re-order, switchable between an all-products mode and a
 * daily-stock mode and narrowed by a category chip. User actions such as a chip tap, the two
 * toggle buttons, retry and scrolling to the end reset or advance pageNo and ask ReOrderViewModel
 * to load. LiveData observers registered in observeViewModel then copy the results into
 * allProductsList and stockProductsList, push them into the product adapter, and recompute which
 * of the loader, shimmer, list, empty and no-internet views show. Many helpers write the same view
 * visibilities, so within one sequence the helper called last decides. onCreateView must build the
 * adapters before the observers and button listeners that use them.
 */
package com.britetro.bizcrum.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.expert.CategoryAdapter
import com.britetro.bizcrum.adapters.reOrder.ReOrderProductAdapter
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.HeaderData
import com.britetro.bizcrum.composecomponents.bottomsheet.ROrderBottomSheetNew
import com.britetro.bizcrum.composecomponents.bottomsheet.ReorderBottomSheetViewModel
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView
import com.britetro.bizcrum.databinding.FragmentReOrderBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.models.Category
import com.britetro.bizcrum.models.ExtraParams
import com.britetro.bizcrum.models.reOrder.ReOderProduct
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.makeStatusBarTransparent
import com.britetro.bizcrum.util.setAsStatusBarColor
import com.britetro.bizcrum.util.setBackgroundColorWithBottomRadiusToView
import com.britetro.bizcrum.util.showIt
import com.britetro.bizcrum.util.ToolbarHeaderDataManager
import com.britetro.bizcrum.viewmodels.ReOrderViewModel

// Re-order screen listing products with "All Products" / "Daily Stocks" filters and category chips
class ReOrderFragment : BaseHomeFragment(), ManualResumable,
    AutoLoadRecyclerView.BaseLoadMoreListener {
    /**
     * Id of the last tapped category chip; it stays null until a chip is tapped, and every load
     * call substitutes "0" while it is null.
     */
    private var selectedCatId: String? = null
    /**
     * Read once in onCreate; its lightTheme, backgroundColor2 and orientation drive the toolbar
     * colours in initDsToolbar, updateToolbar and onHiddenChanged.
     */
    var headerData: HeaderData? = null
    private lateinit var binding: FragmentReOrderBinding
    private lateinit var viewModel: ReOrderViewModel
    private lateinit var bottomSheetViewModel: ReorderBottomSheetViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var reOrderProductAdapter: ReOrderProductAdapter
    /**
     * Set in onAttach and handed to both the product adapter and each similar-product bottom
     * sheet.
     */
    private var mListener: BaseInteractionListener? = null
    private lateinit var shimmerView: View // Shimmer layout inflated in onCreateView

    /**
     * Guards showShimmerWithDelay and hideShimmer so each does nothing when the shimmer is already
     * in the requested state.
     */
    private var isShimmerVisible = false
    /**
     * Holds the most recently posted hide task so a new show request or onDestroyView can cancel
     * it before it runs.
     */
    private var shimmerRunnable: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The list given to the product adapter: daily-stock products from the view model in
     * daily-stock mode, otherwise the filtered products just emitted.
     */
    private var allProductsList: List<ReOderProduct> = emptyList()
    private var isCatSelected: Boolean = false
    /**
     * Set together with isDailyStock by the toggle buttons; only the no-data observer reads it,
     * while isDailyStock picks the load call and the list.
     */
    private var userOnDailyStock: Boolean = false
    private var isDailyStock: Boolean = false
    /**
     * One-based page counter. Filter changes and retry reset it to 1 and onLoadMore increments it,
     * so after two load-more calls it is 3; any value above 1 makes the product observer pass
     * isPaginating true to the adapter.
     */
    private var pageNo = 1
    private var stockProductsList: List<ReOderProduct> = emptyList()
    private var currentCategories: List<Category> = emptyList()

    private var userOnProductOrDailyStock: String = "All Product"


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host is not a BaseInteractionListener, so mListener is non-null from
        // attach onwards.
        if (context !is BaseInteractionListener) {
            throw RuntimeException("$context must implement InteractionListener")
        }
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerData = ToolbarHeaderDataManager.getHeaderData()
        // Both view models are scoped to the fragment, so they outlive a destroyed and recreated
        // view and the observers re-attach to the same retained LiveData.
        viewModel = ViewModelProvider(this)[ReOrderViewModel::class.java]
        bottomSheetViewModel = ViewModelProvider(this)[ReorderBottomSheetViewModel::class.java]
        // Arguments come from newInstance; a missing parcel is passed to setExtraParams as null.
        arguments?.let {
            val parcel = it.getParcelable<ExtraParams>(ARG_PARAM_EXTRA_PARAMS)
            viewModel.setExtraParams(parcel)
        }
    }


    private fun setUpUi() {
        // The fragment itself answers load-more requests from the recycler through onLoadMore.
        binding.recyclerView.loadMoreListener = this
    }

    private fun setupAdapter() {
        // The chip callback clears both product lists and the adapter, resets pagination, and then
        // loads page 1 of the tapped category in whichever mode is active.
        categoryAdapter = CategoryAdapter(
            requireContext(),
            emptyList(),
            "0",
            false
        ) { category ->
            selectedCatId = category.id
            pageNo = 1
            viewModel.resetPagination()
            isCatSelected = true
            allProductsList = emptyList()
            stockProductsList = emptyList()
            reOrderProductAdapter.updateProducts(emptyList())

            if (isDailyStock) {
                viewModel.loadDailyStockByCategory(category.id ?: "0", pageNo)
            } else {
                viewModel.loadProductsByCategory(category.id ?: "0", pageNo)
            }
            // Order matters: with the lists just cleared, updateNoDailyStockVisibility shows the
            // no-data container in daily-stock mode but in all-products mode makes listLayout
            // visible again, and updateEmptyCategoryVisibility then keeps listLayout and the chips
            // visible with the recycler hidden.
            showCentralLoader()
            binding.listLayout.visibility = View.GONE
            updateNoDailyStockVisibility()
            updateEmptyCategoryVisibility()
        }
        binding.filtersRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.filtersRv.adapter = categoryAdapter
        // The product adapter receives the view model and the listener; its similar-product
        // callback opens the bottom sheet for the given variant id.
        reOrderProductAdapter = ReOrderProductAdapter(
            mutableListOf(),
            viewModel,
            requireActivity(),
            mListener,
        onShowSimilarProduct = { variantId ->
            showReorderBottomSheet(variantId)
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = reOrderProductAdapter
        }
    }

    @SuppressLint("InflateParams")
    private fun showReorderBottomSheet(id: Long) {
        val bottomSheet = ROrderBottomSheetNew.newInstance(id)
        bottomSheet.mListener = mListener
        // Shown on parentFragmentManager under the tag "ORDER_BS"; it gets the same listener as
        // the product adapter.
        bottomSheet.show(parentFragmentManager, "ORDER_BS")
    }

    private fun handleNoData(products: List<ReOderProduct>) {
        // A category counts as chosen only for a non-empty id other than "0".
        val hasCat = !selectedCatId.isNullOrEmpty() && selectedCatId != "0"

        // An empty list shows the no-data container except in daily-stock mode with no category
        // chosen. For example, in daily-stock mode with selectedCatId null and an empty list,
        // neither branch runs and the visibility is left to updateNoDailyStockVisibility; a
        // non-empty daily-stock list is likewise left unchanged here.
        if ((hasCat && products.isEmpty()) || (products.isEmpty() && !isDailyStock)) {
            binding.noDataContainer.visibility = View.VISIBLE
            binding.listLayout.visibility = View.GONE
            binding.filtersRv.visibility = View.VISIBLE
            binding.toggleLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else if (!isDailyStock) {
            binding.noDataContainer.visibility = View.GONE
            binding.listLayout.visibility = View.VISIBLE
            binding.filtersRv.visibility = View.VISIBLE
            binding.toggleLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Sends the whole category list under the "category" key as a "Reorders Screen" event.
     */
    private fun fireCatEvent(catList: List<Category>) {
        val properties = Properties().apply {
            put("category", catList)
        }
        SegmentHandlerV2.sendEvent(requireContext(), "Reorders Screen", properties, true)
    }

    /**
     * entityName labels the active tab or category; products and categories are sent in full with
     * the event.
     */
    private fun fireReordersEvent(entityName: String, products: List<ReOderProduct>, categories: List<Category>) {
        val properties = Properties().apply {
            put("reorders_tab", entityName)
            put("page_name", "Reorders Screen")
            put("products", products)
            put("category", categories)

        }

        SegmentHandlerV2.sendEvent(requireContext(), "Reorders Screen", properties, true)
    }


    private fun observeViewModel() {
        // A null emission is treated as no categories; the chips get the current mode flag, and a
        // category event fires on every emission.
        viewModel.getCategories().observe(viewLifecycleOwner) { categoriesOrNull -> val categories = categoriesOrNull ?: emptyList()
            categoryAdapter.updateCategories(categories, isDailyStock)
            fireCatEvent(categories)
            currentCategories = categories // Store current categories
        }

        viewModel.getFilteredProducts().observe(viewLifecycleOwner) { productsOrNull -> val products = productsOrNull ?: emptyList()
            // In daily-stock mode the adapter shows the view model's daily-stock products instead
            // of the emitted list, but stockProductsList below is always filtered from the emitted
            // list.
            allProductsList = if (isDailyStock) {
                viewModel.getDailyStockProducts().value ?: emptyList()
            } else {
                products
            }

            // Keeps only products flagged both inStock and isDailyStock.
            stockProductsList = products.filter { it.inStock && it.isDailyStock }
            updateProductList(pageNo > 1)

            // isLoading must already hold a value when products arrive, or the !! throws; while it
            // is still true the loader and list state are left as they are.
            val isLoading = viewModel.isLoading().value!!
            if (!isLoading) {
                hideCentralLoader()
                handleNoData(products)
                updateNoDailyStockVisibility()
                updateEmptyCategoryVisibility()
                binding.toggleLayout.visibility = View.VISIBLE

                // fire reorders event
                Log.d("Categories", currentCategories.toString())
                // The label looks up the chip's title in the stored categories and falls back to
                // "Unknown" when the id is no longer among them.
                if (isCatSelected && selectedCatId != null) {
                    val categoryName = currentCategories.find { it.id == selectedCatId }?.title ?: "Unknown"
                    fireReordersEvent("Category: $categoryName", products, currentCategories)
                } else {
                    fireReordersEvent("All Products", allProductsList, currentCategories)
                }

            }

            // The shimmer is dismissed after every product emission, whether or not loading has
            // finished.
            if (isShimmerVisible) {
                hideShimmer()
            }
        }

        // Shimmer only on the first page load without a selected category
        viewModel.isLoading().observe(viewLifecycleOwner) {
            if (it && pageNo == 1 && !isCatSelected) {
                showShimmerWithDelay()
                binding.noDataContainer.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.listLayout.visibility = View.GONE
                binding.filtersRv.visibility = View.VISIBLE
                binding.toggleLayout.visibility = View.GONE
            } else {
                hideShimmer()
            }
        }
        // Clearing the message after the toast stops the same error from being shown again when
        // LiveData replays its last value to a re-attached observer.
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { error ->
            error?.let {
               Toast.makeText(requireContext(),it,Toast.LENGTH_SHORT).show()
                viewModel.clearErrorMessage()
            }
        }
        // A null status falls into the last branch and is treated as data available; the
        // daily-stock branch keeps the toggle so the user can switch back to all products.
        viewModel.getNoDataStatus().observe(viewLifecycleOwner) { isNoData ->
            if (isNoData == true && userOnDailyStock) {
                // No daily stock products found
                hideCentralLoader()
                binding.noDataContainer.visibility = View.VISIBLE
                binding.listLayout.visibility = View.GONE
                binding.filtersRv.visibility = View.GONE  // Hide categories when no data
                binding.toggleLayout.visibility = View.VISIBLE  // Keep toggle visible
                binding.recyclerView.visibility = View.GONE
            } else if(isNoData == true && (!userOnDailyStock)) {
                // Normal case but no All product stock
                hideCentralLoader()
                binding.noDataContainer.visibility = View.VISIBLE
                binding.listLayout.visibility = View.GONE
                binding.filtersRv.visibility = View.GONE
                binding.toggleLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            } else {
                // Normal case - data available
                binding.noDataContainer.visibility = View.GONE
                binding.listLayout.visibility = View.VISIBLE
                binding.filtersRv.visibility = View.VISIBLE
                binding.toggleLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.VISIBLE

            }
        }

    }

    /**
     * Only reveals the list when filtered products exist and never hides it, so an empty result
     * leaves the list visibility to the other helpers.
     */
    private fun hideCentralLoader() {
        binding.centralLoader.visibility = View.GONE
        val list = viewModel.getFilteredProducts().value ?: emptyList()
        if (list.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.listLayout.visibility = View.VISIBLE
        }
    }

    private fun hideShimmer() {
        if (!isShimmerVisible) return
        // The hide work is posted to the main looper with zero delay, so it runs after the current
        // observer callback returns, and showShimmerWithDelay can still cancel it before then.
        shimmerRunnable = Runnable {
            isShimmerVisible = false
            shimmerView.hideIt()
            binding.shimmerPlaceholder.visibility = View.GONE

            val list = viewModel.getFilteredProducts().value ?: emptyList()
            if (list.isNotEmpty()) {
                binding.recyclerView.showIt()
                binding.listLayout.showIt()
                binding.toggleLayout.showIt()
            }
        }
        handler.postDelayed(shimmerRunnable!!, 0L)

    }

    // Shows the shimmer placeholder and hides the content views
    private fun showShimmerWithDelay() {
        // Ignored while the shimmer is already showing, so repeated loading emissions do not
        // re-run it.
        if (isShimmerVisible) return
        isShimmerVisible = true

        // Cancels a pending hide so it cannot undo this show immediately afterwards.
        shimmerRunnable?.let { handler.removeCallbacks(it) }

        binding.shimmerPlaceholder.visibility = View.VISIBLE
        shimmerView.showIt()
        binding.recyclerView.hideIt()
        binding.toggleLayout.hideIt()
        binding.listLayout.hideIt()
        binding.noDataContainer.hideIt()
    }

    /**
     * Hides the shimmer placeholder directly without touching isShimmerVisible.
     */
    private fun showCentralLoader() {
        binding.centralLoader.visibility = View.VISIBLE
        binding.shimmerPlaceholder.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.listLayout.visibility = View.GONE
        binding.noDataContainer.visibility = View.GONE
    }

    private fun setupFilterButtons() {
        // The bold font marks the selected toggle button and the regular font marks the other;
        // both listeners reapply them after a tap.
        val poppinTypeface: Typeface? =
            ResourcesCompat.getFont(requireContext(), R.font.poppins_bold)
        val poppinsSemiBold: Typeface? =
            ResourcesCompat.getFont(requireContext(), R.font.poppins_regular)

        binding.allProductsBtn.typeface = poppinTypeface
        binding.dailyStocksBtn.typeface = poppinsSemiBold

        // Switching to all products clears allProductsList, resets pagination, loads page 1 of the
        // current category ("0" when none), and refreshes the chips with the new mode flag.
        binding.allProductsBtn.setOnClickListener {
            userOnDailyStock = false
            isDailyStock = false
            pageNo = 1
            viewModel.resetPagination()

            allProductsList = emptyList()

            viewModel.loadProductsByCategory(selectedCatId ?: "0", pageNo)
            categoryAdapter.updateCategories(viewModel.getCategories().value, isDailyStock)

            setButtonStyles(binding.allProductsBtn, binding.dailyStocksBtn)
            binding.toggleLayout.isSelected = false

            showCentralLoader()
            updateNoDailyStockVisibility()
            updateEmptyCategoryVisibility()
            // The event carries whatever getFilteredProducts held at tap time, not the results of
            // the load just requested.
            fireReordersEvent("All Products",viewModel.getFilteredProducts().value ?: emptyList(),currentCategories)
            reOrderProductAdapter.setFilterContext("All Products", selectedCatId)

            binding.allProductsBtn.typeface = poppinTypeface
            binding.dailyStocksBtn.typeface = poppinsSemiBold
        }

        // Unlike the all-products button, this one leaves allProductsList as it was, so
        // updateNoDailyStockVisibility below checks the previous list.
        binding.dailyStocksBtn.setOnClickListener {
            userOnDailyStock = true
            isDailyStock = true
            pageNo = 1
            viewModel.resetPagination()

            viewModel.loadDailyStockByCategory(selectedCatId ?: "0", pageNo)
            categoryAdapter.updateCategories(viewModel.getCategories().value, isDailyStock)

            setButtonStyles(binding.dailyStocksBtn, binding.allProductsBtn)
            binding.toggleLayout.isSelected = true

            showCentralLoader()
            updateNoDailyStockVisibility()
            updateEmptyCategoryVisibility()
            // stockProductsList comes from the last product emission, not from the load just
            // requested.
            fireReordersEvent("Daily Stocks",stockProductsList,currentCategories )
            reOrderProductAdapter.setFilterContext("Daily Stocks", selectedCatId)

            binding.dailyStocksBtn.typeface = poppinTypeface
            binding.allProductsBtn.typeface = poppinsSemiBold
        }
    }

    private fun updateEmptyCategoryVisibility() {
        // Only acts when a chip has been tapped and the active list is empty: it hides the
        // recycler but keeps the chips, the toggle and listLayout visible; otherwise it changes
        // nothing.
        val activeList = if (isDailyStock) stockProductsList else allProductsList

        if (selectedCatId != null && activeList.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.toggleLayout.visibility = View.VISIBLE
            binding.filtersRv.visibility = View.VISIBLE
            binding.listLayout.visibility = View.VISIBLE
        }
    }

    private fun updateNoDailyStockVisibility() {
        // In every case other than daily-stock mode with an empty list, this hides the no-data
        // container and shows listLayout and the toggle, so calling it after handleNoData
        // overrides that method's no-data display.
        if (isDailyStock && allProductsList.isEmpty()) {
            binding.noDataContainer.visibility = View.VISIBLE
            binding.filtersRv.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.listLayout.visibility = View.GONE
            binding.toggleLayout.visibility = View.VISIBLE
        } else {
            binding.noDataContainer.visibility = View.GONE
            binding.listLayout.visibility = View.VISIBLE
            binding.toggleLayout.visibility = View.VISIBLE
        }
    }

    private fun setButtonStyles(selected: Button, unselected: Button) {
        // The style is picked by the selected button's id: choosing all products sets the daily
        // button's text to appDarkGreen, and choosing daily stocks sets its own text white; both
        // make the other background transparent.
        when (selected.id) {
            R.id.allProductsBtn -> {
                selected.setBackgroundResource(R.drawable.bg_all_products)

                unselected.setBackgroundResource(android.R.color.transparent)
                unselected.setTextColor(resources.getColor(R.color.appDarkGreen, null))
            }

            R.id.dailyStocksBtn -> {
                selected.setBackgroundResource(R.drawable.bg_daily_stocks)
                selected.setTextColor(resources.getColor(R.color.white, null))

                unselected.setBackgroundResource(android.R.color.transparent)
            }


        }
    }

    private fun updateProductList(isPaginating: Boolean) {
        // Both branches pass allProductsList because its contents are already chosen per mode by
        // the product observer and onResume.
        if (isDailyStock) {
            reOrderProductAdapter.updateProducts(
                allProductsList,
                isPaginating
            )
        } else {
            reOrderProductAdapter.updateProducts(
                allProductsList,
                isPaginating
            )
        }

        updateNoDailyStockVisibility()
        updateEmptyCategoryVisibility()
    }

    /**
     * Scroll-state changes need no handling; only onLoadMore is used.
     */
    override fun onRecyclerScrollStateChanged(newState: Int, userData: Any?) {}

    override fun onLoadMore(userData: Any?) {
        // A null canLoadMore counts as false. pageNo is incremented before the request, so from
        // page 1 the next call asks for page 2 of the current category ("0" when none) in the
        // active mode.
        val canLoadMore = viewModel.canLoadMore.value ?: false
        if (canLoadMore) {
            pageNo++
            if (isDailyStock) viewModel.loadDailyStockByCategory(
                selectedCatId ?: "0",
                pageNo
            )
            else viewModel.loadProductsByCategory(
                selectedCatId ?: "0",
                pageNo
            )
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The shimmer layout is inflated against the placeholder for layout params but not
        // attached, and it is added only while isFragmentActive holds.
        binding = FragmentReOrderBinding.inflate(inflater, container, false)
        // Inflate but don't show yet
        shimmerView = inflater.inflate(R.layout.reorder_shimmer_layout, binding.shimmerPlaceholder, false)

        if (isFragmentActive()) {
            binding.shimmerPlaceholder.addView(shimmerView)
        }

        "#FFFFFF".setAsStatusBarColor(requireActivity())
        applyToolbarOptions(
            BaseHomeActivity.ToolbarOptionBuilder().setShowToolbar(false)
                .setIsLightTheme(headerData?.lightTheme == true)
        )
        initDsToolbar()

        // The adapters must exist before observeViewModel and setupFilterButtons touch them, and
        // the connectivity check runs last so the no-internet layout takes precedence over the
        // earlier visibility changes.
        setUpUi()
        setupAdapter()
        observeViewModel()
        setupFilterButtons()
        handleNoInternetConnection()
        setupRetryButton()


        return binding.root
    }

    private fun setupRetryButton() {
        // pageNo is reset before the connectivity check, so it is 1 even when the retry finds no
        // connection. When online, handleNoInternetConnection hides the no-internet layout before
        // page 1 is reloaded.
        binding.noIntBtn.setOnClickListener {
            // Reset pagination
            pageNo = 1

            // Check internet connection again
            if (NetworkUtils.isInternetAvailable(requireContext())) {
                handleNoInternetConnection()
                viewModel.resetPagination()

                if (isDailyStock) {
                    viewModel.loadDailyStockByCategory(selectedCatId ?: "0", pageNo)
                } else {
                    // Retry in All Products mode reloads page 1 of the selected category.
                    viewModel.loadProductsByCategory(selectedCatId ?: "0", pageNo)
                }


            } else {
                Toast.makeText(context, "Still no internet connection", Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun updateToolbar() {
        // binding is lateinit and only set in onCreateView, so the toolbar is touched only while a
        // view exists.
        if (isAdded && view != null) {
            "#FFFFFF".setAsStatusBarColor(requireActivity())
            applyToolbarOptions(
                BaseHomeActivity.ToolbarOptionBuilder().setShowToolbar(false)
                    .setIsLightTheme(headerData?.lightTheme == true)
            )
            initDsToolbar()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")

        makeStatusBarTransparent(headerData?.lightTheme == true)

        handleNoInternetConnection()

        // Rebuilds the lists from retained LiveData the same way the product observer does, but
        // always without pagination; nothing is rebuilt until products have been emitted at least
        // once.
        val currentList = viewModel.getFilteredProducts().value
        if (currentList != null) {
            allProductsList =
                if (isDailyStock) viewModel.getDailyStockProducts().value ?: emptyList() else currentList
            stockProductsList =
                currentList.filter { product -> product.inStock && product.isDailyStock }
            updateProductList(false)
            hideCentralLoader()
            // Forces the content visible first, then the no-data and empty-category helpers hide
            // whatever the current data does not support.
            binding.recyclerView.visibility = View.VISIBLE
            binding.listLayout.visibility = View.VISIBLE
            binding.filtersRv.visibility = View.VISIBLE
            binding.toggleLayout.visibility = View.VISIBLE
            handleNoData(currentList)
            updateNoDailyStockVisibility()
            updateEmptyCategoryVisibility()
        }

        // Re-applies the retained categories so the chips match the current mode after resuming.
        viewModel.getCategories().value?.let {
            categoryAdapter.updateCategories(it, isDailyStock)
        }
    }

    private fun handleNoInternetConnection() {
        val isInternetAvailable = NetworkUtils.isInternetAvailable(requireContext())

        // Offline, the shimmer is dismissed and all content except the category chips is hidden
        // behind the no-internet layout; online, the list stays hidden until an observer or
        // onResume shows it.
        if (!isInternetAvailable) {
            hideShimmer()
            // Hide other elements when no internet
            binding.shimmerPlaceholder.visibility = View.GONE
            binding.noInternetLayout.visibility = View.VISIBLE  // Show the no internet layout
            binding.recyclerView.visibility = View.GONE
            binding.noDataContainer.visibility = View.GONE
            binding.toggleLayout.visibility = View.GONE
            binding.listLayout.visibility = View.GONE
        } else {
            // If internet is back, check if we were showing no internet layout
            if (NetworkUtils.isInternetAvailable(requireContext())) {
                binding.noInternetLayout.visibility = View.GONE
                // Show content based on current state
                binding.recyclerView.visibility = View.GONE
                binding.listLayout.visibility = View.GONE
                binding.filtersRv.visibility = View.VISIBLE

            }
        }
    }

    object NetworkUtils {
        /**
         * Returns true only when an active network exists and reports itself connected; a null
         * active network counts as offline.
         */
        fun isInternetAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending shimmer hide so it cannot touch views after they are destroyed.
        shimmerRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the hidden toolbar options and the custom toolbar
        // are re-applied.
        if (!hidden) {
            applyToolbarOptions(
                BaseHomeActivity.ToolbarOptionBuilder().setTitle("").setShowToolbar(false).setIsLightTheme(headerData?.lightTheme == true)
            )

            initDsToolbar()

        }


    }

    /**
     * Title text is white for a light theme and black otherwise; the background colour and
     * orientation come from headerData and are drawn with a bottom radius of 10f.
     */
    fun initDsToolbar() {
        binding.toolbarTitle.text = "Re-order"
        binding.toolbarCl.visibility = View.VISIBLE
        
        // Set toolbar text color based on lightTheme
        if (headerData?.lightTheme == true) {
            binding.toolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.toolbarTitle.setTextColor(Color.parseColor("#000000"))
        }
        
        // Apply background with bottom radius from backgroundColor2 and orientation
        val backgroundColor2 = headerData?.backgroundColor2
        val orientation = headerData?.orientation
        binding.toolbarCl.setBackgroundColorWithBottomRadiusToView(
            backgroundColor2,
            orientation,
            10f
        )

    }

    companion object {
        private const val ARG_PARAM_EXTRA_PARAMS = "extra_params"
        private val TAG: String = ReOrderFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(extraParams: ExtraParams) = ReOrderFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PARAM_EXTRA_PARAMS, extraParams)
            }
        }
    }
}
