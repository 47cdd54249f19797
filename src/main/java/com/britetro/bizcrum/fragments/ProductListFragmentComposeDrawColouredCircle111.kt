/*
 * Draws a filled 8 dp circle at the DrawScope's centre in a colour given as a string.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.britetro.bizcrum.util.toJetpackColor

internal class ProductListFragmentComposeDrawColouredCircle111(private val colour: String) : Function1<DrawScope, Unit> {
    override fun invoke(it: DrawScope) {
        with(it) {
            // toJetpackColor converts the string on every draw call.
            drawCircle(colour.toJetpackColor,radius = 8.dp.toPx(),center = center)
        }
    }
}
