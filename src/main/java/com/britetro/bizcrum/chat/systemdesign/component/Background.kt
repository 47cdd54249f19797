/*
 * Fills the screen with a surface whose color and elevation come from the background theme local,
 * then draws the content inside it.
 */
package com.britetro.bizcrum.chat.systemdesign.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.britetro.bizcrum.chat.systemdesign.theme.LocalBackgroundTheme

@Composable
fun DialogueBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val color = LocalBackgroundTheme.current.color
    val tonalElevation = LocalBackgroundTheme.current.tonalElevation

    // An unspecified theme color falls back to Transparent and an unspecified elevation to 0.dp,
    // so Surface always gets concrete values.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = if (color == Color.Unspecified) Color.Transparent else color,
        tonalElevation = if (tonalElevation == Dp.Unspecified) 0.dp else tonalElevation
    ) {
        // Resets absolute tonal elevation to zero so that surfaces inside the content do not add
        // this background's elevation to their own.
        CompositionLocalProvider(LocalAbsoluteTonalElevation provides 0.dp) {
            content()
        }
    }
}
