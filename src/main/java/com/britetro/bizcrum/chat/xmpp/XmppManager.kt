/*
 * Contract for owning one XMPP TCP connection: setting it up, logging an account in or out, and
 * releasing it.
 */
package com.britetro.bizcrum.chat.xmpp

import com.britetro.bizcrum.chat.model.data.Account
import org.jivesoftware.smack.tcp.XMPPTCPConnection

interface XmppManager {
    val connection: XMPPTCPConnection
    suspend fun initialize()
    suspend fun login(account: Account)
    suspend fun register(account: Account)
    suspend fun logout()
    fun onCleared()
}
