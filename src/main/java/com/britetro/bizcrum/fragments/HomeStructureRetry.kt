/*
 * Retry callback that reloads the fragment's home structure; used by the home-load notice.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

internal class HomeStructureRetry(
    private val fragment: DynamicHomeFragmentV2
) : RetryCallback() {
    override fun onRetry() {
        fragment.loadHomeStructure()
    }
}
