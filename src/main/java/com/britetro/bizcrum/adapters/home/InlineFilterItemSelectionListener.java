/*
 * Handles taps on the top inline filter pills of a product listing. A filter with two or more tags
 * opens a horizontal row of those tags, wired to an InlineFilterTagSelectionListener. A filter
 * with one tag, or with none, goes straight to the product tap listener for application, and the
 * tag row is hidden. The one-slot selectedName array is shared with the observer that built the
 * pills; it remembers whose tag row is open, so tapping the same pill again closes it.
 */
package com.britetro.bizcrum.adapters.home;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.models.GenericFilter;

import java.util.Objects;

class InlineFilterItemSelectionListener implements TopInlineFiltersAdapter.TopInlineFilterItemSelectionListener {
    /**
     * Gives access to the master adapter and to the header binding where the pills and the tag row
     * live.
     */
    final PlpFilterObserver observer;
    /**
     * A one-element array so the observer and this listener share a mutable slot. It holds the
     * name of the filter whose tag row is open, or null when none is open.
     */
    final String[] selectedName;

    InlineFilterItemSelectionListener(PlpFilterObserver observer, String[] selectedName) {
        this.observer = observer;
        this.selectedName = selectedName;
    }

    @Override
    public void onFilterTapped(@Nullable GenericFilter genericFilter, boolean applyFilter, int position) {
        if (genericFilter != null && (genericFilter.getTags() != null && !genericFilter.getTags().isEmpty())) {
            // Records the tapped filter's name on the adapter as the hard-selected pill before
            // deciding whether to open or close the row.
            MasterHomeAdapter.setHardSelectedPillsPos(observer.adapter, genericFilter.getName());
            // Tapping the filter that is already expanded collapses its tag row
            if (!Objects.equals(selectedName[0], genericFilter.getName())) {

                selectedName[0] = genericFilter.getName();
                // Only filters with two or more tags get an inline row. With a single tag there is
                // nothing to choose between, so that filter is applied directly.
                if (genericFilter.getTags() != null && genericFilter.getTags().size() >= 2) {
                        observer.binding.inlineFiltersFl.setVisibility(View.VISIBLE);
                        observer.binding.inlineFiltersRv.setVisibility(View.VISIBLE);
                        observer.binding.inlineFiltersRv.setLayoutManager(new LinearLayoutManager(MasterHomeAdapter.getMContext(observer.adapter), RecyclerView.HORIZONTAL, false));
                        // A new tags adapter is built each time a row opens, always from the
                        // tapped filter's own tag list.
                        TopInlineFilterTagsAdapter inlineFilterTagsAdapter = new TopInlineFilterTagsAdapter(MasterHomeAdapter.getMContext(observer.adapter), genericFilter.getTags());
                        inlineFilterTagsAdapter.setListener(new InlineFilterTagSelectionListener(this, genericFilter, applyFilter));
                        observer.binding.inlineFiltersRv.setAdapter(inlineFilterTagsAdapter);
                        MasterHomeAdapter.getViewModel(observer.adapter).notifyFragment();

                }else {
                    // For example, a filter with one tag is marked selected and applied without
                    // showing a row. applyFilterWithoutTag is false here because the tag list is
                    // not empty.
                    if (observer.adapter.productTapListener != null) {
                        genericFilter.setSelected(true);
                        genericFilter.setIsGenericFilterChanged(true);
                        genericFilter.setApplyFilterWithoutTag(applyFilter && (genericFilter.getTags() == null || genericFilter.getTags().isEmpty()));
                        observer.adapter.productTapListener.onFilterTagSelectedForApplication(genericFilter, applyFilter);
                    }
                    observer.binding.inlineFiltersFl.setVisibility(View.GONE);
                    observer.binding.inlineFiltersRv.setVisibility(View.GONE);
                    MasterHomeAdapter.getViewModel(observer.adapter).notifyFragment();
                }

            } else {
                // Clearing the slot means the next tap on this same pill opens its row again. Only
                // the frame is hidden on this path.
                selectedName[0] = null;
                observer.binding.inlineFiltersFl.setVisibility(View.GONE);
            }
        } else if (genericFilter != null) {
            // A filter without tags clears the hard-selected pill and hides the row.
            // applyFilterWithoutTag then equals applyFilter, because the tag list is null or
            // empty.
            MasterHomeAdapter.setHardSelectedPillsPos(observer.adapter, null);
            observer.binding.inlineFiltersFl.setVisibility(View.GONE);
            observer.binding.inlineFiltersRv.setVisibility(View.GONE);
            if (observer.adapter.productTapListener != null) {
                genericFilter.setIsGenericFilterChanged(true);
                genericFilter.setApplyFilterWithoutTag(applyFilter && (genericFilter.getTags() == null || genericFilter.getTags().isEmpty()));
                observer.adapter.productTapListener.onFilterTagSelectedForApplication(genericFilter, applyFilter);
            }

            selectedName[0] = null;
            observer.binding.inlineFiltersFl.setVisibility(View.GONE);
            MasterHomeAdapter.getViewModel(observer.adapter).notifyFragment();
        } else {

            // A null filter only resets state: no pill stays hard-selected, the row is hidden, and
            // nothing is sent to the product tap listener.
            MasterHomeAdapter.setHardSelectedPillsPos(observer.adapter, null);
            observer.binding.inlineFiltersFl.setVisibility(View.GONE);
            observer.binding.inlineFiltersRv.setVisibility(View.GONE);
            selectedName[0] = null;
            observer.binding.inlineFiltersFl.setVisibility(View.GONE);
            MasterHomeAdapter.getViewModel(observer.adapter).notifyFragment();
        }

        // Runs after whichever branch ran, and checks for a null view model first. On the path
        // that closes an already open row, this is the only notification.
        if (MasterHomeAdapter.getViewModel(observer.adapter) != null) {
            MasterHomeAdapter.getViewModel(observer.adapter).notifyFragment();
        }
    }
}
