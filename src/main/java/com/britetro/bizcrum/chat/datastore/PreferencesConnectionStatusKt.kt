/*
 * Copies both stored connection flags unchanged into the external ConnectionStatus model.
 */
package com.britetro.bizcrum.chat.datastore

import com.britetro.bizcrum.chat.model.data.ConnectionStatus

fun PreferencesConnectionStatus.asExternalModel() = ConnectionStatus(
    availability = availability,
    authenticated = authenticated
)
