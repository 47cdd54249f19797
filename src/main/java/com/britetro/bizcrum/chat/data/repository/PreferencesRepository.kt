/*
 * Contract for reading the stored account and connection status as flows, and for replacing each
 * with a suspend write.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.ConnectionStatus
import kotlinx.coroutines.flow.Flow

/**
 * The stored chat account and connection status.
 */
interface PreferencesRepository {
    fun getAccount(): Flow<Account>
    fun getConnectionStatus(): Flow<ConnectionStatus>
    suspend fun updateAccount(account: Account)
    suspend fun updateConnectionStatus(connectionStatus: ConnectionStatus)
}
