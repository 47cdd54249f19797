package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.britetro.bizcrum.models.SkVariant

/**
 * The "made" tag of a reorder card, drawn in the Card's column.
 */
@Composable
internal fun ColumnScope.ReorderVariantMadeTagContent(variant: SkVariant) {
    VariantMadeTagContent(variant)(this)
}
