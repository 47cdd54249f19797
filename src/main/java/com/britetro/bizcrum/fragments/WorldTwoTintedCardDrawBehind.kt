/*
 * Fills the draw area with the same color and 10 px corner radius as WorldOneTintedCardDrawBehind,
 * as a (DrawScope) -> Unit object.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object WorldTwoTintedCardDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(color = Color(1095790784272), cornerRadius = CornerRadius(10f))
    }
}
