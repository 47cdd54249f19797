package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.Fallback

// Implementing the interface using a class
class ContinueShoppingFallbackTwo(private val fragment: DarkStoreTruckFragment) : Fallback {
    /**
     * Does nothing when the fragment's mListener is null.
     */
    override fun onActionCompleted() {
        // Handle the completion of the listener action
        fragment.mListener?.onContinueShopping()
    }
}
