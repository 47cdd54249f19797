package com.britetro.bizcrum.ui.composeComponents

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.ui.theme.colorAppLightGrey

/**
 * A swatch of the colour given as "#RRGGBB" or "#AARRGGBB", ringed in grey so white shows; a new
 * colour fades in. A code that doesn't parse shows grey.
 */
@Composable
fun ColorChangingCircle(colorCode: String, size: Dp) {
    val target = try {
        Color(android.graphics.Color.parseColor(colorCode.trim()))
    } catch (e: IllegalArgumentException) {
        colorAppLightGrey
    } catch (e: IndexOutOfBoundsException) {
        colorAppLightGrey
    }
    val color = animateColorAsState(targetValue = target, label = "swatch").value
    Box(
        modifier = Modifier
            .size(size)
            .background(color, CircleShape)
            .border(1.dp, colorAppLightGrey, CircleShape)
    )
}
