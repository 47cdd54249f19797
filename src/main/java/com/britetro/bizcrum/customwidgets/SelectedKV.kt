/*
 * Key with a numeric value, a mutable selection flag and an optional time gap.
 */
package com.britetro.bizcrum.customwidgets

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SelectedKV(
    val key: String? = null,
    val value: Long = 0L,
    var isSelected: Boolean = false,
    val timeGap: Int? = null,
)
