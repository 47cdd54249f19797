/*
 * Scrolls a lazy grid to a saved item index when run as a coroutine.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

internal class ProductListFragmentComposeRenderCard31(
    private val index: Int?,
    private val state: LazyGridState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Null or non-positive indexes leave the grid where it is.
        if (index != null && index > 0) {
            state.scrollToItem(index)
        }
    }

}
