/*
 * Fallback whose completion callback does nothing, so completion triggers no follow-up.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.Fallback

class MyOrdersApiResponseFallback1 : Fallback {
    override fun onActionCompleted() {
    }
}
