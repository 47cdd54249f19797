package com.britetro.bizcrum.customwidgets

/**
 * Holds the callbacks of the NDR (reschedule delivery) sheet; the screen that opens the sheet
 * implements the listener.
 */
class NdrFeedbackBottomSheetDialog private constructor() {

    interface NdrFeedbackBottomSheetListener {
        /** The reschedule was saved. */
        fun onSuccessNdrFeedback()

        /** The sheet was closed. */
        fun onNdrFeedbackDialogDismiss()
    }
}
