/*
 * Fills the draw area with the same color and 100 px pill radius as WorldOneWhitePillDrawBehind,
 * as a (DrawScope) -> Unit object.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object WorldTwoWhitePillDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(color = Color(4294967295), cornerRadius = CornerRadius(100f))
    }
}
