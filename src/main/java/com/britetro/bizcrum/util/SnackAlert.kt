package com.britetro.bizcrum.util

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/**
 * A short notice at the bottom of the screen, shown over the activity's content.
 */
object SnackAlert {
    @JvmStatic
    fun make(activity: Activity?, message: String?) {
        // Nothing to show on when the screen is gone.
        val content = activity?.findViewById<android.view.View>(android.R.id.content) ?: return
        Snackbar.make(content, message ?: "", Snackbar.LENGTH_SHORT).show()
    }
}
