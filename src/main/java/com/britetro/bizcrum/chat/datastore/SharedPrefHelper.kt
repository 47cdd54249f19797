/*
 * Keeps the chat account and connection status in a private SharedPreferences file named
 * user_prefs and mirrors each one in a MutableStateFlow. Both flows are seeded from the stored
 * values at construction, so new collectors get the last saved state at once. Each update writes
 * its keys with apply(), which saves to disk in the background, and then sets the flow value.
 * Observers can therefore see a change before it reaches disk. Preferences are read only at
 * construction, and after that the flows are the only source.
 */
package com.britetro.bizcrum.chat.datastore

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.britetro.bizcrum.chat.model.data.AccountStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@StabilityInferred(parameters = 0)
@Singleton
class SharedPrefHelper @Inject constructor(@ApplicationContext context: Context) {
    /**
     * This must stay above both flow fields, because property initializers run in order and the
     * flows' seed functions read sharedPreferences; moving it below them would leave it null
     * during initialization.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    // MutableStateFlow to hold and emit connection status updates
    private val _connectionStatusFlow =
        MutableStateFlow(getConnectionStatusFromPrefs()) // Initialize with current prefs

    private val _accountFlow = MutableStateFlow(getAccountFromPrefs())

    // Helper function to load account from SharedPreferences
    private fun getAccountFromPrefs(): PreferencesAccount {
        // A missing status key falls back to "NotSet". The stored text must be an AccountStatus
        // constant name, because valueOf throws IllegalArgumentException for any other string.
        return PreferencesAccount(
            jid = sharedPreferences.getString("account_jid", "") ?: "",
            localPart = sharedPreferences.getString("account_local_part", "") ?: "",
            domainPart = sharedPreferences.getString("account_domain_part", "") ?: "",
            password = sharedPreferences.getString("account_password", "") ?: "",
            status = AccountStatus.valueOf(sharedPreferences.getString("account_status", "NotSet") ?: "")
        )
    }


    // Helper function to load connection status from SharedPreferences
    private fun getConnectionStatusFromPrefs(): PreferencesConnectionStatus {
        return PreferencesConnectionStatus(
            availability = sharedPreferences.getBoolean("connection_availability", false),
            authenticated = sharedPreferences.getBoolean("connection_authenticated", false)
        )
    }

    // Flow to observe account changes
    val account: Flow<PreferencesAccount> get() = _accountFlow

    // Flow to observe connection status changes
    val connectionStatus: Flow<PreferencesConnectionStatus> get() = _connectionStatusFlow


    fun updateAccount(account: PreferencesAccount) {
        // A null status is saved as NotSet, so after a restart it reads back as NotSet rather than
        // null.
        sharedPreferences.edit()
            .putString("account_jid", account.jid)
            .putString("account_local_part", account.localPart)
            .putString("account_domain_part", account.domainPart)
            .putString("account_password", account.password)
            .putString("account_status", (account.status ?: AccountStatus.NotSet).name)
            .apply()

        // StateFlow skips values equal to the current one, so saving an account equal to the last
        // one by data-class equality does not notify collectors again.
        _accountFlow.value = account // Emit updated account
    }

    // Function to update connection status in SharedPreferences and emit the change
    fun updateConnectionStatus(connectionStatus: PreferencesConnectionStatus) {
        sharedPreferences.edit()
            .putBoolean("connection_availability", connectionStatus.availability)
            .putBoolean("connection_authenticated", connectionStatus.authenticated)
            .apply()

        // As with accounts, a status equal to the current one is saved but not emitted again.
        _connectionStatusFlow.value = connectionStatus // Emit updated status
    }
}
