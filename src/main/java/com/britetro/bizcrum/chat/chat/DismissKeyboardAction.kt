/*
 * Returns a callback that hides the keyboard, clears focus, then runs setShowAttach. A null
 * keyboard only skips the hiding.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

fun dismissKeyboardAction(
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager,
    setShowAttach: () -> Unit
): () -> Unit = {
    keyboard?.hide()
    focusManager.clearFocus()
    setShowAttach()
}
