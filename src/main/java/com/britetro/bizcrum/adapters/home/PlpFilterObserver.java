/*
 * Watches the filter API response for the product listing header and updates that header's views.
 * A loading response starts the shimmer, and an error hides the whole layout. A successful
 * FilterListResponse with a non-empty payload shows the product count, wires the filter and sort
 * buttons to bottom sheets, and builds the inline pills from the filters flagged to show on top.
 * Pill taps go to an InlineFilterItemSelectionListener that shares this observer's adapter, its
 * binding and a one-slot selected-name holder.
 */
package com.britetro.bizcrum.adapters.home;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.api.models.BaseApiResponse;
import com.britetro.bizcrum.api.models.FilterListResponse;
import com.britetro.bizcrum.customwidgets.FilterDialog;
import com.britetro.bizcrum.databinding.HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding;
import com.britetro.bizcrum.models.GenericFilter;

import java.util.List;
import java.util.stream.Collectors;

class PlpFilterObserver implements Observer<BaseApiResponse> {
    final MasterHomeAdapter adapter;
    final MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder holder;
    final HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding;

    PlpFilterObserver(MasterHomeAdapter adapter, MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder holder, HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding binding) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public void onChanged(BaseApiResponse baseApiResponse) {
        // Every response is logged with toString before branching, including loading ones.
        Log.d("getPlpFilterResponse : ", baseApiResponse.toString());

        // The states are checked in order, so a response that reports loading is treated as
        // loading even if a success flag is also set.
        if (baseApiResponse.isLoading()) {
            MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder.getBinding(holder).shimmerFilter.showShimmer(true);
        } else if (baseApiResponse.isApiSuccess()) {
            binding.shimmerFilter.setVisibility(View.GONE);
            if (baseApiResponse instanceof FilterListResponse) {
                binding.mainlayout.setVisibility(View.VISIBLE);
                FilterListResponse response = ((FilterListResponse) baseApiResponse);
                // With a null or empty payload the filter row is left as it was, but the update
                // listener below is still notified.
                if (response.getPayload() != null && !response.getPayload().isEmpty()) {
                    MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder.getBinding(holder).filterLLayout.setVisibility(View.VISIBLE);
                    // The count is stored on the adapter so that the filter and sort buttons,
                    // clicked later, pass the latest total. For example, 120 shows as "120
                    // Products".
                    MasterHomeAdapter.setTotalProds(adapter, response.getTotalProductCount());
                    binding.totalProdsCountTv.setText(MasterHomeAdapter.getTotalProds(adapter) + " Products");
                    // Only filters whose showTop is exactly TRUE become pills, and a null flag
                    // counts as false. The pills keep the payload order, because no comparator is
                    // applied here.
                    List<GenericFilter> sortFiltersPayload = response.getPayload().stream().filter(genericFilter -> Boolean.TRUE.equals(genericFilter.getShowTop())).collect(Collectors.toList());
                    binding.inlineFiltersFl.setVisibility(View.GONE);
                    // A new slot is created for each response, so a new payload starts with no tag
                    // row open.
                    final String[] selectedName = {null};

                    // Keeps filters whose sticky value is 1. intValue on a null value would throw
                    // NullPointerException.
                    List<GenericFilter> stickyFiltersPayload = response.getPayload().stream().filter(genericFilter -> genericFilter.isClusterSticky().intValue() == 1).collect(Collectors.toList());
                    if (!stickyFiltersPayload.isEmpty()) {
                        MasterHomeAdapter.isDynamicHomepage(adapter);
                    }

                    // Both buttons pass the stored total and a null fourth argument, and differ
                    // only in the view type: generic filters or sort.
                    binding.filterTablet.setOnClickListener(v -> {
                        if (adapter.productTapListener != null) {
                            adapter.productTapListener.showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE.GENERIC_FILTERS, R.drawable.ic_filters, MasterHomeAdapter.getTotalProds(adapter), null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
                        }
                    });
                    binding.sortTablet.setOnClickListener(v -> {
                        if (adapter.productTapListener != null) {
                            adapter.productTapListener.showFilterBottomSheetUi(FilterDialog.FILTER_VIEW_TYPE.SORT_BY, R.drawable.ic_filters, MasterHomeAdapter.getTotalProds(adapter), null, FilterDialog.FILTER_SOURCE_UNIVERSAL);
                        }
                    });

                    // On a dynamic home page the pills are hidden and no pill adapter is set, so
                    // only the filter and sort buttons remain.
                    if (MasterHomeAdapter.isDynamicHomepage(adapter)){
                        binding.filtersRv.setVisibility(View.GONE);
                    }else{
                        binding.filtersRv.setVisibility(View.VISIBLE);
                        // The pill adapter gets the hard-selected pill value stored on the
                        // adapter, which the item listener updates on each tap.
                        binding.filtersRv.setAdapter(new TopInlineFiltersAdapter(MasterHomeAdapter.getMContext(adapter), sortFiltersPayload, MasterHomeAdapter.getHardSelectedPillsPos(adapter),new InlineFilterItemSelectionListener(this, selectedName)));
                    }

                }
                // Runs for every successful FilterListResponse, even one with an empty payload.
                if (MasterHomeAdapter.getFilterListUpdateListener(adapter) != null) {
                    MasterHomeAdapter.getFilterListUpdateListener(adapter).onNewListLoaded(response.getTotalProductCount());
                }
            }
        } else if (baseApiResponse.isApiError()) {
            // On error the shimmer is hidden and stopped, and the whole header layout is removed.
            binding.shimmerFilter.setVisibility(View.GONE);
            MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder.getBinding(holder).mainlayout.setVisibility(View.GONE);
            MasterHomeAdapter.PlpTopFilterWithMultipleCombinationsViewHolder.getBinding(holder).shimmerFilter.hideShimmer();
        }
    }
}
