/*
 * Contract for passing batches of messages awaiting sending to a callback.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.model.data.Message

interface MessagesCollector {
    suspend fun collectShouldSendMessages(sendMessages:suspend (List<Message>)->Unit)
}
