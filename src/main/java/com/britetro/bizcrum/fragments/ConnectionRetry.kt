/*
 * Retry callback that reloads the fragment's home structure; used for unknown-host and
 * refused-connection failures.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

internal class ConnectionRetry(
    private val fragment: DynamicHomeFragmentV2
) : RetryCallback() {
    override fun onRetry() {
        fragment.loadHomeStructure()
    }
}
