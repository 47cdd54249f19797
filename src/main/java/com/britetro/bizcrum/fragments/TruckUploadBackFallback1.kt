/*
 * When the dialog action completes, triggers back navigation on the activity hosting the
 * TruckFragment; requireActivity throws if the fragment is detached.
 */
package com.britetro.bizcrum.fragments

import com.britetro.bizcrum.interfaces.Fallback

class TruckUploadBackFallback1(private val fragment: TruckFragment) : Fallback {
    @Override
    override fun onActionCompleted() {
        fragment.getActivity()
        fragment.requireActivity().onBackPressed()
    }
}
