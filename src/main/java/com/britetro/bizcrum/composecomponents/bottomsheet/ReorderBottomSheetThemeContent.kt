package com.britetro.bizcrum.composecomponents.bottomsheet

import androidx.compose.runtime.Composable

/**
 * The sheet's content inside the app theme: the similar products of the sheet's variant, closed
 * with a short delay.
 */
@Composable
internal fun ReorderBottomSheetThemeContent(parent: ROrderBottomSheetNew) {
    parent.ReorderBottomSheet(
        viewModel = parent.viewModel,
        variantId = parent.variantId,
        onDismiss = { parent.dismissWithDelay() },
        listener = parent.mListener
    )
}
