/*
 * Returns a callback that clears Compose focus, then hides the soft keyboard when a controller
 * exists.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

fun clearFocusAndHideKeyboardAction(
    focusManager: FocusManager,
    keyboard: SoftwareKeyboardController?
): () -> Unit = {
    focusManager.clearFocus()
    keyboard?.hide()
}
