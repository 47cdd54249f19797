/*
 * Stored connection flags for availability and authentication, both false by default.
 */
package com.britetro.bizcrum.chat.datastore

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class PreferencesConnectionStatus(
    val availability: Boolean = false,
    val authenticated: Boolean = false,
)
