/*
 * Handles color picks from the variant color adapter in a bottom sheet. It closes the sheet first,
 * then passes the chosen color, which may be null, to the fragment's afterColorSelected. The
 * position is ignored.
 */
package com.britetro.bizcrum.fragments

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.britetro.bizcrum.adapters.generic.VariantColorImageAdapter
import com.britetro.bizcrum.models.VariantColor

internal class ShowChangeColorDialogCallback(
        private val dialog: BottomSheetDialog,
        private val fragment: AddToTruckFragment
) : VariantColorImageAdapter.Callback {
    override fun onColorSelected(
        variantColor: VariantColor?,
        position: Int
    ) {
        dialog.dismiss()
        fragment.afterColorSelected(variantColor)
    }
}
