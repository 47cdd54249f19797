package com.britetro.bizcrum.fragments

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * activity is null-checked first, so requireActivity() inside isFragmentActive never throws
 * IllegalStateException.
 */
@StabilityInferred(parameters = 0)
open class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {

    /**
     * Checks if fragment is active with activity and fragment manager
     *
     * @return true if valid, false otherwise
     */
    protected val isFragmentActive: Boolean
        get() = activity != null && !requireActivity().isFinishing &&
                !isRemoving && !isDetached && isAdded
}
