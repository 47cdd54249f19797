/*
 * Clears the fragment's first-loading flag after a two-second suspended wait.
 */
package com.britetro.bizcrum.fragments

import kotlinx.coroutines.delay

private suspend fun InfiniteHybridProductListFragment.resetFirstLoading() {
    delay(2000) // 2 seconds
    isFirstLoading = false
}
