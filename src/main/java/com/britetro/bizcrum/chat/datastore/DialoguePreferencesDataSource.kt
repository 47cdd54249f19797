/*
 * Passes account and connection-status reads and writes straight through to SharedPrefHelper. The
 * flows are taken from the helper, and each update call is forwarded unchanged, so saving and
 * emitting both happen inside the helper.
 */
package com.britetro.bizcrum.chat.datastore

import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
@StabilityInferred(parameters = 0)
class DialoguePreferencesDataSource @Inject constructor(
    private val userPreferences: SharedPrefHelper
) {
    val account: Flow<PreferencesAccount> get() = userPreferences.account

    val connectionStatus: Flow<PreferencesConnectionStatus> get() = userPreferences.connectionStatus

    fun updateAccount(account: PreferencesAccount) {
        userPreferences.updateAccount(account)
    }

    fun updateConnectionStatus(connectionStatus: PreferencesConnectionStatus) {
        userPreferences.updateConnectionStatus(connectionStatus)
    }
}
