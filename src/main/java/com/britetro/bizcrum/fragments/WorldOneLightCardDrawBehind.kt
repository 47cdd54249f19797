/*
 * Paints a fixed-color rounded card background with 20 px corners, as a reusable (DrawScope) ->
 * Unit object.
 */
package com.britetro.bizcrum.fragments

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object WorldOneLightCardDrawBehind : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // With no topLeft or size given, the rectangle covers all of drawScope.size.
        drawScope.drawRoundRect(color = Color(4292861919), cornerRadius = CornerRadius(20f))
    }
}
