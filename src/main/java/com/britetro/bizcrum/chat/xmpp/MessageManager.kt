/*
 * Declares messaging lifecycle calls: initialize binds a connection and account, and onCleared
 * releases that connection.
 */
package com.britetro.bizcrum.chat.xmpp

import com.britetro.bizcrum.chat.model.data.Account
import org.jivesoftware.smack.tcp.XMPPTCPConnection

interface MessageManager {
    fun onCleared(connection: XMPPTCPConnection)
    suspend fun initialize(connection: XMPPTCPConnection, account: Account)
}
