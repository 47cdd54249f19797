/*
 * Draws a circular avatar that shows the given text in white on a color chosen from its first
 * character by ColorUtil. The small flag picks 42 dp instead of 56 dp.
 */
package com.britetro.bizcrum.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.chat.systemdesign.util.ColorUtil

@Composable
fun ContactThumb(
    modifier: Modifier = Modifier,
    firstLetter: String,
    small: Boolean = false
) {
    // firstLetter must not be empty, or indexing [0] throws. Only its first character picks the
    // color, though the whole string is displayed.
    val color = ColorUtil.getThumbColor(firstLetter[0])
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = color
    ) {
        // The size is set on this inner Box, so the circular Surface takes the Box's size and
        // centers the text within it.
        Box(
            modifier = Modifier.size(if (small) 42.dp else 56.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = firstLetter,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
