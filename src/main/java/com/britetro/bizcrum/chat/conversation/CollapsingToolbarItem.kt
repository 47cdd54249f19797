/*
 * Renders one lazy list item holding CollapsingToolbar and hands it the stored
 * TopAppBarScrollBehavior. The item is skipped when the change flags and the composer allow it,
 * and trace events bracket the draw while tracing is active.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class CollapsingToolbarItem(
    private val scrollBehavior: TopAppBarScrollBehavior,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only the 0x51 bits are checked: changed 16 masks to 16 and may skip, while changed 17
        // masks to 17 and always draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    71495849,
                    changed,
                    -1,
                    "com.britetro.bizcrum.chat.conversation.ConversationsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ConversationsRoute.kt:321)",
                )
            }
            CollapsingToolbar(scrollBehavior, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
