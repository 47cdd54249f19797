/*
 * Holds reusable button content: a single bold, black, 14sp label laid out inside a row.
 */
package com.britetro.bizcrum.ui.composeComponents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver lets this lambda be passed straight into a Material button's content slot.
 */
val DsComponentsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        "Request Expert Visit",
        color = Color.Black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
