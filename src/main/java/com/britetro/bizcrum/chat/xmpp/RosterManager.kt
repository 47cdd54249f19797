/*
 * Declares roster lifecycle calls: initialize and reconnect take a connection, and onCleared takes
 * none.
 */
package com.britetro.bizcrum.chat.xmpp

import org.jivesoftware.smack.tcp.XMPPTCPConnection

interface RosterManager {
    suspend fun reconnect(connection: XMPPTCPConnection)
    suspend fun initialize(connection: XMPPTCPConnection)
    fun onCleared()
}
