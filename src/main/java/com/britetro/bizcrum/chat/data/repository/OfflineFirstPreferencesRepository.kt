/*
 * Preferences repository that maps the account and connection status flows of
 * DialoguePreferencesDataSource to model types. It converts models back with asPreferences before
 * writing them.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.data.model.asPreferences
import com.britetro.bizcrum.chat.datastore.DialoguePreferencesDataSource
import com.britetro.bizcrum.chat.datastore.asExternalModel
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.ConnectionStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineFirstPreferencesRepository @Inject constructor(
    private val preferencesDataSource: DialoguePreferencesDataSource
) : PreferencesRepository {

    /**
     * Each emission of the data source's account flow is converted, so this follows whatever that
     * flow emits.
     */
    override fun getAccount(): Flow<Account> =
        preferencesDataSource.account.map { it.asExternalModel() }

    override fun getConnectionStatus(): Flow<ConnectionStatus> =
        preferencesDataSource.connectionStatus.map { it.asExternalModel() }

    /**
     * Readers of getAccount only see this write through the data source's flow.
     */
    override suspend fun updateAccount(account: Account) {
        preferencesDataSource.updateAccount(account.asPreferences())
    }

    override suspend fun updateConnectionStatus(connectionStatus: ConnectionStatus) {
        preferencesDataSource.updateConnectionStatus(connectionStatus.asPreferences())
    }
}
