/*
 * Runs as a coroutine that reacts to every layout change of a lazy grid backed by variants.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow
import com.britetro.bizcrum.models.SkVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductListFragmentComposeRenderCard4(
    private val state: LazyGridState,
    private val variants: List<SkVariant>,
    private val fragment: ProductListFragmentCompose
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // snapshotFlow emits new layout info each time the grid's layout changes.
        val flow: Flow<LazyGridLayoutInfo> = snapshotFlow { state.layoutInfo }
        // Loads the next page once the last variant becomes visible
        val flowCollector: FlowCollector<LazyGridLayoutInfo> = FlowCollector { layoutInfo ->
            if (layoutInfo.visibleItemsInfo.isNotEmpty()) {
                // The emptiness check above keeps last() from throwing on an empty list.
                val lastVisibleItem = layoutInfo.visibleItemsInfo.last().index
                // With 20 variants this fires once index 19 is visible, and only while
                // canCallProductListApi is true.
                if (lastVisibleItem == variants.size - 1 && fragment.canCallProductListApi) {
                    fragment.checkAndLoad()
                }
            }
        }
        // Suspends until this coroutine is cancelled.
        flow.collect(flowCollector)
    }
}
