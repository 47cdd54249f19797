/*
 * Handles a pick in the tag row opened for one filter. When the adapter has a product tap
 * listener, it marks that filter selected and changed, then forwards the filter object for
 * application together with the applyFilter flag captured when the row was opened.
 */
package com.britetro.bizcrum.adapters.home;

import androidx.annotation.Nullable;

import com.britetro.bizcrum.models.FilterTag;
import com.britetro.bizcrum.models.GenericFilter;

import java.util.ArrayList;

class InlineFilterTagSelectionListener implements TopInlineFilterTagsAdapter.TopInlineFilterTagsClickListener {
    final InlineFilterItemSelectionListener parent;
    final GenericFilter genericFilter;
    final boolean applyFilter;

    InlineFilterTagSelectionListener(InlineFilterItemSelectionListener parent, GenericFilter genericFilter, boolean applyFilter) {
        this.parent = parent;
        this.genericFilter = genericFilter;
        this.applyFilter = applyFilter;
    }

    @Override
    public void onInlineFilterTagSelected(@Nullable ArrayList<FilterTag> filterTag) {
        if (parent.observer.adapter.productTapListener != null) {
            genericFilter.setSelected(true);
            genericFilter.setIsGenericFilterChanged(true);
            // This row only opens for filters with at least two tags, so this expression is false
            // here.
            genericFilter.setApplyFilterWithoutTag(applyFilter && (genericFilter.getTags() == null || genericFilter.getTags().isEmpty()));
            parent.observer.adapter.productTapListener.onFilterTagSelectedForApplication(genericFilter, applyFilter);
        }
    }
}
