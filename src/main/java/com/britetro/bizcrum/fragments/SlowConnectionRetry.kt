/*
 * Retry callback that reloads the home structure; used for socket timeouts and other socket
 * errors.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.RetryCallback

internal class SlowConnectionRetry(
    private val fragment: DynamicHomeFragmentV2
) : RetryCallback() {
    override fun onRetry() {
        fragment.loadHomeStructure()
    }
}
