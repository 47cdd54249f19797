/*
 * Navigation styling defaults: a fixed 80.dp bar height and a transparent container, plus content,
 * indicator and selected-item colors read from the current Material color scheme.
 */
package com.britetro.bizcrum.chat.systemdesign.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DialogueNavigationDefaults {

    private val NavigationBarHeight = 80.dp

    private val NavigationContainerColor = Color.Transparent

    val navigationBarHeight: Dp
        get() = NavigationBarHeight

    val navigationContainerColor: Color
        get() = NavigationContainerColor

    /**
     * Composable because it reads MaterialTheme, so the color follows whichever color scheme is
     * active.
     */
    @Composable
    fun navigationContentColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant

    @Composable
    fun navigationIndicatorColor(): Color = MaterialTheme.colorScheme.primaryContainer

    @Composable
    fun navigationSelectedItemColor(): Color = MaterialTheme.colorScheme.onPrimaryContainer
}
