/*
 * Shows the no-internet notice with a home-structure retry, flagged only when the view model
 * reports an empty home.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.R

internal fun showHomeLoadNotice(fragment: DynamicHomeFragmentV2) {
    fragment.showNoInternet(
        fragment.viewModel?.isHomeScreenEmpty(fragment.entityName) == true,
        fragment.getString(R.string.please_check_your_internet_connection),
        HomeStructureRetry(fragment)
    )
}
