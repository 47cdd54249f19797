/*
 * Completion callback that presses back on the fragment's activity, and is skipped when no
 * activity is attached.
 */
package com.britetro.bizcrum.bottomsheet.att

import com.britetro.bizcrum.interfaces.Fallback

class AddToTruckFallback1 (private val fragment: ProductItemSelectionBottomSheetFragment): Fallback {
    override fun onActionCompleted() {
        fragment.activity?.onBackPressed()
    }

}
