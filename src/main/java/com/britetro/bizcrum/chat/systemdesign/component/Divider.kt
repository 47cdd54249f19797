/*
 * Material divider drawn in the theme's surfaceVariant color instead of its default color.
 */
package com.britetro.bizcrum.chat.systemdesign.component

import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun DialogueDivider() {
    val color = MaterialTheme.colorScheme.surfaceVariant

    Divider(color = color)
}
