/*
 * When the dialog action completes, calls the fragment listener's onContinueShopping; nothing
 * happens when the listener is null.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.Fallback

class TruckLoadContinueFallback2(private val fragment: TruckFragment) : Fallback {
    @Override
    override fun onActionCompleted() {
        fragment.mListener?.onContinueShopping()
    }
}
