/*
 * Two fixed colour schemes are kept here. BijnisAppMainTheme picks one of them or a
 * wallpaper-based scheme, then wraps its content in MaterialTheme together with AppTypography.
 */
package com.britetro.bizcrum.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Roles not set here keep Material's light defaults.
 */
private val LightColors = lightColorScheme(
    primary = colorPrimary,
    onPrimary = Color.Black,
    background = Color.White,
    surface = Color.White,
    onSurface = Color(0xFF222222),
    surfaceVariant = colorAppBoxBackground,
    outline = colorAppLightGrey
)

/**
 * Only the brand primary and its black text are set; every other dark role keeps Material's
 * defaults.
 */
private val DarkColors = darkColorScheme(
    primary = colorPrimary,
    onPrimary = Color.Black
)

/**
 * The app's Material theme: brand colours and the app typeface. With dynamicColor on Android 12+
 * the colours come from the system wallpaper instead.
 */
@Composable
fun BijnisAppMainTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // dynamicColor defaults to false, and below API 31 it has no effect: the choice falls
        // through to the fixed schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColors
        else -> LightColors
    }
    MaterialTheme(colorScheme = colorScheme, typography = AppTypography, content = content)
}
