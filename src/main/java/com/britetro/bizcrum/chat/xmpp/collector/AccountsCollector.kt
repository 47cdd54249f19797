/*
 * Contract for watching accounts and dispatching login or registration callbacks.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.model.data.Account

interface AccountsCollector {
    suspend fun collectAccounts(onNewLogin:suspend (Account)->Unit,onNewRegister:suspend (Account)->Unit)
}
