/*
 * Describes one view to highlight with its text; data-class equality compares all fields,
 * including the view reference.
 */
package com.britetro.bizcrum.models

import android.view.View

data class HighlightViewData(
    val targetView: View,
    val hasToolbar: Boolean = false,
    val hasStatusBar: Boolean = true,
    val moveCenterPoint: Boolean = true,
    val text: String,
    val source: String?,
    val fragmentTag: String?,
)
