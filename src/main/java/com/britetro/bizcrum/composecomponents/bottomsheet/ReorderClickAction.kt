package com.britetro.bizcrum.composecomponents.bottomsheet

import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.models.SkVariant

/**
 * A tap on a reorder card: the host opens the variant, then onClick closes the sheet.
 */
internal fun ReorderClickAction(
    listener: BaseFragment.BaseInteractionListener,
    variant: SkVariant,
    onClick: () -> Unit
): () -> Unit = {
    listener.onItemTap("reorder", variant)
    onClick()
}
