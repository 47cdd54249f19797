/*
 * Feeds messages waiting to be sent to a sender callback: each batch from the repository stream is
 * first stored with status Sending, then passed on.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.data.repository.MessagesRepository
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Message
import javax.inject.Inject

class MessagesCollectorImpl @Inject constructor(
    private val messagesRepository: MessagesRepository
) : MessagesCollector {
    override suspend fun collectShouldSendMessages(sendMessages: suspend (List<Message>) -> Unit) {
        messagesRepository.shouldSendMessagesStream.collect { messages ->
            // Marked as sending first, so these messages drop out of the stream before they go.
            val sending = messages.map { it.copy(status = MessageStatus.Sending) }
            sending.forEach { messagesRepository.updateMessage(it) }
            // The callback gets the Sending copies; collection waits for it before taking the next
            // batch.
            sendMessages(sending)
        }
    }
}
