/*
 * Stored account record where every text field defaults to empty and status defaults to
 * AccountStatus.Disabled, though status may also be null.
 */
package com.britetro.bizcrum.chat.datastore

import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.chat.model.data.AccountStatus

@StabilityInferred(parameters = 0)
data class PreferencesAccount(
    val jid: String = "",
    val localPart: String = "",
    val domainPart: String = "",
    val password: String = "",
    val status: AccountStatus? = AccountStatus.Disabled
)
