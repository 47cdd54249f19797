/*
 * Clears the fragment's scroll-to-top-pressed flag after a two-second suspended wait.
 */
package com.britetro.bizcrum.fragments

import kotlinx.coroutines.delay

private suspend fun InfiniteHybridProductListFragment.resetWasScrollToTopPressed() {
    delay(2000) // 2 seconds
    setWasScrollToTOpPressed(false)
}
