/*
 * Turns each stored account emission into a login or registration request, marking it in progress
 * in preferences before calling the matching callback.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import android.util.Log
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.AccountStatus
import javax.inject.Inject

class AccountsCollectorImpl @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : AccountsCollector {
    override suspend fun collectAccounts(onNewLogin:suspend (Account)->Unit,onNewRegister:suspend (Account)->Unit) {
        preferencesRepository.getAccount().collect {
            Log.d("Collector","Collecting account: $it")
            // Writing LoggingIn first means a later emission of this account matches neither
            // branch, and the callback still gets the old status.
            if(it.status == AccountStatus.ShouldLogin||it.status==AccountStatus.Unauthorized||it.status==AccountStatus.PolicyViolation) {
                preferencesRepository.updateAccount(it.copy(status = AccountStatus.LoggingIn))
                onNewLogin(it)
            }
            // Tests the unmodified value, so at most one branch runs.
            if (it.status == AccountStatus.ShouldRegister) {

                preferencesRepository.updateAccount(it.copy(status= AccountStatus.Registering))
                onNewRegister(it)
            }
        }
    }
}
