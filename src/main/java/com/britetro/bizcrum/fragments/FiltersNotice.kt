/*
 * Shows the no-internet notice with a retry that re-runs the filter check, passing reloadFilters
 * through unchanged.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.R

internal fun showFiltersNotice(
    fragment: DynamicHomeFragmentV2,
    isHomeScreenEmpty: Boolean,
    reloadFilters: Boolean
) {
    fragment.showNoInternet(
        isHomeScreenEmpty,
        fragment.getString(R.string.please_check_your_internet_connection),
        FiltersRetry(fragment, reloadFilters)
    )
}
