/*
 * Retry callback that calls checkAndLoadFilters with the reloadFilters flag captured at
 * construction.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

internal class FiltersRetry(
    private val fragment: DynamicHomeFragmentV2,
    private val reloadFilters: Boolean
) : RetryCallback() {
    override fun onRetry() {
        fragment.checkAndLoadFilters(reloadFilters)
    }
}
