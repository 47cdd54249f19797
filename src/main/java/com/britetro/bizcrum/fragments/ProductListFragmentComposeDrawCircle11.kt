/*
 * Draws a small white dot at the centre of the given DrawScope.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal object ProductListFragmentComposeDrawCircle11 : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        with(it) {
            // toPx uses the scope's density, so the 5 dp radius scales with the screen.
            drawCircle(Color.White,radius = 5.dp.toPx(),center = center)
        }
    }
}
