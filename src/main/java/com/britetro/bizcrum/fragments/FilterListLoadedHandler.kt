/*
 * Applies a filter-list response to the fragment: replaces the filters, refreshes the sticky
 * header and reports the product total.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.api.models.FilterListResponse

internal class FilterListLoadedHandler(
    private val fragment: DynamicHomeFragmentV2
) : (FilterListResponse) -> Unit {
    override fun invoke(response: FilterListResponse) {
        // A null payload keeps the current filters; an empty payload clears them.
        response.payload?.let { filters ->
            fragment.filterList?.clear()
            fragment.filterList?.addAll(filters)
            fragment.stickyHeaderItemDecorator?.refreshHeader()
            if (fragment.filterList.isNullOrEmpty()) {
                fragment.shouldCallFilterApiWithPlp = true
            }
        }

        // Without a listener, the previous total is saved before the new one is stored.
        if (fragment.filterListUpdateListener != null) {
            fragment.filterListUpdateListener?.onNewListLoaded(response.totalProductCount)
        } else {
            fragment.oldTotalProds = fragment.totalProds
            fragment.totalProds = response.totalProductCount
        }
    }
}
