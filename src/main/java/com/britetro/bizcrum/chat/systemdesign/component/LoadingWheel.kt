/*
 * Indeterminate circular progress indicator with default styling; only the caller's modifier is
 * passed on.
 */
package com.britetro.bizcrum.chat.systemdesign.component

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun DialogueLoadingWheel(
    modifier: Modifier = Modifier
) {
    CircularProgressIndicator(
        modifier = modifier
    )
}
