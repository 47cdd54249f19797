/*
 * Copies a connection status's availability and authenticated flag into a
 * PreferencesConnectionStatus.
 */
package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.datastore.PreferencesConnectionStatus
import com.britetro.bizcrum.chat.model.data.ConnectionStatus

fun ConnectionStatus.asPreferences() = PreferencesConnectionStatus(
    availability = availability,
    authenticated = authenticated
)
