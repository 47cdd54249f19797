/*
 * Contract for streaming outgoing chat states to a suspend sender callback.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.model.data.SendingChatState

interface ChatStateCollector {
    suspend fun collectChatState(onChatStateChanged: suspend (SendingChatState) -> Unit)
}
