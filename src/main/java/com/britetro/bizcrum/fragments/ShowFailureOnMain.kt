/*
 * Shows the failure notice on the main dispatcher, so callers can invoke it from background
 * coroutines.
 */
package com.britetro.bizcrum.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showFailureOnMain(throwable: Throwable, fragment: DynamicHomeFragmentV2) {
    withContext(Dispatchers.Main) {
        showFailureNotice(throwable, fragment)
    }
}
