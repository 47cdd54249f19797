/*
 * Suspends for 2000 ms, then clears the fragment's first-loading flag.
 */
package com.britetro.bizcrum.fragments

import kotlinx.coroutines.delay

class FirstLoadingResetter(private val fragment: DynamicHomeFragmentV2) {

    private suspend fun reset() {
        delay(2000)
        fragment.isFirstLoading = false

    }
}
