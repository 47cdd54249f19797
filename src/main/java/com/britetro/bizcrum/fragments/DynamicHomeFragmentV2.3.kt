package com.britetro.bizcrum.fragments

import android.util.Log
import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.adapters.PLPTopOnPageFiltersAdapter
import com.britetro.bizcrum.adapters.SuperCategoriesRailAdapter
import com.britetro.bizcrum.adapters.generic.SkProductAdapter
import com.britetro.bizcrum.adapters.home.HomeRatingsAdapter
import com.britetro.bizcrum.adapters.home.MasterHomeAdapter
import com.britetro.bizcrum.api.models.ProductListRequest
import com.britetro.bizcrum.bottomsheet.AddressSelectionBottomsheet
import com.britetro.bizcrum.customwidgets.FilterDialog
import com.britetro.bizcrum.customwidgets.NdrFeedbackBottomSheetDialog
import com.britetro.bizcrum.databinding.FragmentDynamicHomeBinding
import com.britetro.bizcrum.interfaces.ManualResumable
import com.britetro.bizcrum.interfaces.TapListener
import com.britetro.bizcrum.interfaces.UpdateBannerUiHandler
import com.britetro.bizcrum.interfaces.VariantUnFavouriteListener
import com.britetro.bizcrum.models.GenericFilter
import com.britetro.bizcrum.viewmodels.HomeDashboardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DynamicHomeFragmentV2 : BaseProductListFragment(), ManualResumable,
    View.OnClickListener, MasterHomeAdapter.Callback, TapListener<Any>,
    PLPTopOnPageFiltersAdapter.FilterAdapterPillsListener,
    UpdateBannerUiHandler, HomeRatingsAdapter.HomeRatingActionListener,
    NdrFeedbackBottomSheetDialog.NdrFeedbackBottomSheetListener,
    SuperCategoriesRailAdapter.SuperCategoriesRailAdapterListener, SkProductAdapter.InPageFilterListener,
    VariantUnFavouriteListener,
    AddressSelectionBottomsheet.AddressSelectionBottomsheetListener, MasterHomeAdapter.ProductListCallback {

    private lateinit var binding: FragmentDynamicHomeBinding
    private lateinit var mLayoutManager: LinearLayoutManager
    private var request: ProductListRequest? = null
    private var categorySwitchCoolingPeriod = false
    private var isLoading = false
    private var isSortByFilter = false
    private var isProductListVisible = false
    private var filterDialog: FilterDialog? = null
    private var canShowFilterLayout = false
    private var mAdapter: MasterHomeAdapter? = null
    private var viewModel: HomeDashboardViewModel? = null
    private var isFirstLoading = false
    private var filterListUpdateListener: BaseProductListFragment.FilterListUpdateListener? = null
    private var entityName: String? = null

    private fun showFilterBottomSheet(
        viewType: FilterDialog.FILTER_VIEW_TYPE?,
        @DrawableRes icon: Int,
        totalProducts: String?,
        selectedPillsFilter: GenericFilter?,
        filterSource: String?
    ) {


        // One dialog instance is reused across openings; its inputs and action listener are set
        // again each time before it is shown.
        if (filterDialog == null) {
            filterDialog = FilterDialog()
        }

        // Showing a fragment that is already added makes FragmentManager throw, so a dialog that
        // is visible, being removed or still attached is left as it is.
        if (filterDialog != null && (filterDialog!!.isRemoving || filterDialog!!.isVisible)) {
            return
        }

        if (filterDialog != null && filterDialog!!.isAdded) {
            return
        }

        filterDialog?.setGenericFilterList(filterList)
        filterDialog?.setViewType(viewType)
        filterDialog?.setRequest(request.toString())
        filterDialog?.setSelectedPillsFilter(selectedPillsFilter)
        filterDialog?.setTotalProducts(totalProducts)
        // Taken from the dialog before it is shown; apply, close and reset all clear it again.
        filterListUpdateListener = filterDialog?.filterListUpdateListener

        filterDialog?.setDialogActionListener(object :
            FilterDialog.FilterDialogActionListener {
            override fun onApplyGenericFilter(
                genericFilter: GenericFilter?,
                isApplyButtonClicked: Boolean,
                selectedFilter: String?,
                isSortByFilterSelected: Boolean
            ) {


                // Only the apply button drops the listener; other apply events keep it so the open
                // dialog can still receive list updates.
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
                    genericFilter.setMark(false)
                    viewModel?.updatePlpFilterWithAppliedFilter(getEntityName())
                    // The list is replaced only when the applied filter payload has entries, so an
                    // empty or missing response leaves the current filters in place.
                    if (viewModel?.getAppliedPlpFilterResponseForEntity(getEntityName())?.payload.isNullOrEmpty().not()) {
                        filterList?.clear()
                        filterList?.addAll(
                            viewModel?.getAppliedPlpFilterResponseForEntity(getEntityName())?.payload!!
                        )
                    }
                    updateFilterUIOnCloseOrReset()
                }
                // The request is reset on every close, including when no filter was passed in.
                request = viewModel?.resetAndGetTemporaryRequest(getEntityName())
                filterListUpdateListener = null
            }

            override fun onResetGenericFilter() {
                filterListUpdateListener = null
                onClearFilter(null)
            }
        })
        filterDialog?.show(requireActivity().supportFragmentManager, "BottomSheetFilter")
    }

    private fun toggleShowFilterUI() {
        this@DynamicHomeFragmentV2.viewLifecycleOwner.lifecycleScope.launch {
            viewModel?.motionProgress?.observe(
                viewLifecycleOwner,
                ToggleFilterObserver(this@DynamicHomeFragmentV2)
            )
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // onScrollStateChanged gets no dy, so the direction seen at idle is the dy from the
            // most recent onScrolled call.
            private var lastDy = 0  // Store the last scroll direction

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) || (newState == RecyclerView.SCROLL_STATE_SETTLING)) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }

                val firstVisibleItemPosition =
                    mLayoutManager.findFirstVisibleItemPosition()

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("Jordan::: Scroll", "User scrolled $lastDy")  // Check lastDy value

                    when {
                        // Positive dy means the content moved up. The header collapses over 500 ms
                        // here and expands over 300 ms on the way back.
                        lastDy > 0 -> { // Scrolling DOWN (swiped up)
                            if (!isFirstLoading) {
                                Log.d("Jordan::: Scroll", "User swiped up")
                                binding.motionLayout.setTransitionDuration(500) // Set duration
                                binding.motionLayout.transitionToEnd()
                            }

                            // Runs on the IO dispatcher, off the main thread.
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

                // Reaching the first item always restores the start state, whatever the last
                // direction was.
                if (firstVisibleItemPosition == 0) {
                    if (binding.motionLayout.progress != 0f) {
                        binding.motionLayout.transitionToStart()
                    }
                }

                val visibleItemCount: Int = mLayoutManager.childCount
                val totalItemCount: Int = mLayoutManager.itemCount
                val pastVisiblesItems: Int = mLayoutManager.findFirstVisibleItemPosition()
                val lastCompletlyVisibleItemPosition: Int = mLayoutManager.findLastVisibleItemPosition()

                // The position is saved when a drag begins, keyed by entity name or "none" when
                // there is none.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    viewModel?.updateEntityScrolledPosition(getEntityName() ?: "none", lastCompletlyVisibleItemPosition)
                    Log.d("SCROLLED_POSITION_TO_BE", lastCompletlyVisibleItemPosition.toString() + " ${getEntityName()}")
                }
                if (!categorySwitchCoolingPeriod) {
                    // Fires once the last item is on screen. Example: 5 children, first visible
                    // 15, 20 items gives 20 >= 20. pastVisiblesItems >= 0 rules out the -1
                    // returned when nothing is laid out. This check runs on every state change,
                    // not only at idle, and waits while any API is loading or a category switch is
                    // cooling down.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && viewModel?.isLoadingAnyApi()?.value == false && pastVisiblesItems >= 0) {
                        Log.d(
                            "DynamicHomeFragmentV2", "Load more data when user reaches the bottom : " + viewModel?.canInjectPLP(getEntityName() ?: "")
                        )
                        isLoading = false
                        // With injection allowed the product list loads without a separate filter
                        // call. Otherwise other content loads first, and the product list loads
                        // only if its first call has not yet been made.
                        if (viewModel?.canInjectPLP(getEntityName() ?: "") == true) {
                            loadPlp()
                            setShouldCallFilterApiWithPlp(false)
                        } else {
                            checkAndLoad()
                            if (!(viewModel?.initialPlpCallMade(getEntityName()) == true)) {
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

                // The filter layout may show unless the first visible item has view type 607. The
                // product list counts as visible if either the first or the last visible item has
                // view type 606.
                canShowFilterLayout =
                    !(mAdapter != null && mAdapter!!.getItemViewType(firstVisibleItemPosition) == 607)
                isProductListVisible =
                    (mAdapter?.getItemViewType(firstVisibleItemPosition) == 606) || (mAdapter?.getItemViewType(
                        lastVisibleItemPosition
                    ) == 606)

                handleScrollToTopVisibility(lastVisibleItemPosition)

            }
        })
    }
}
