package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.model.data.Message
import kotlinx.coroutines.flow.Flow

interface MessagesRepository {
    /**
     * Newest first.
     */
    fun getMessagesStream(peerJid: String): Flow<List<Message>>
    /**
     * Messages of mine still to be sent.
     */
    val shouldSendMessagesStream: Flow<List<Message>>
    /**
     * Stores a message and makes it the conversation's last one; returns its id, or -1 when a
     * message with the same stanza id is already stored.
     */
    suspend fun addMessage(message: Message): Long
    suspend fun updateMessage(message: Message)
    suspend fun clearAllMessages()
}
