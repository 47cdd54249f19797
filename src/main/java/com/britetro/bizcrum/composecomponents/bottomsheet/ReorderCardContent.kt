package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.britetro.bizcrum.models.SkVariant

/**
 * The content of one reorder card; isPressed follows the loading of the card's image.
 */
internal fun ReorderCardContent(
    variant: SkVariant,
    isPressed: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    ReorderBottomSheetCardContent(variant, isPressed)(this)
}
