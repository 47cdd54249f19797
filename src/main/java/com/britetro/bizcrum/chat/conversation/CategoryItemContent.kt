/*
 * Draws one lazy list row as a FilterChip for the Category at the given index, marks it selected
 * when its id equals selectedId, and forwards taps to onSelect. It skips the row when the change
 * flags and the composer allow it, and emits trace events around the draw while tracing is active.
 */
package com.britetro.bizcrum.chat.conversation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.britetro.bizcrum.chat.model.Category

internal class CategoryItemContent(
    private val items: List<Any?>,
    private val selectedId: Int,
    private val onSelect: Function1<Category, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        // Fill in the change bits for the scope and index when the caller left them unknown
        var changed = flags
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // For example, flags 0 with neither argument changed gives 2 or 16 = 18, and 18 and 731 is
        // 18, not 146, so the chip is drawn.
        if ((changed and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                )
            }
            // The cast throws if the item at this index is not a Category.
            val category = items[index] as Category
            // A category with a null id is never shown as selected.
            FilterChip(
                category,
                category.id?.let { selectedId == it } ?: false,
                { onSelect(category) },
                composer,
                8,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
