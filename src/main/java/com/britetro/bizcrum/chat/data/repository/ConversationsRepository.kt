/*
 * Declares storage operations for conversations keyed by peer JID: reads come back as Flows, while
 * inserts, field updates and deletes are suspending calls.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation
import kotlinx.coroutines.flow.Flow

interface ConversationsRepository {
    fun getConversationsStream(): Flow<List<Conversation>>
    /**
     * The nullable element lets the stream report a peer with no stored conversation.
     */
    fun getConversation(peerJid: String): Flow<Conversation?>
    suspend fun upsertConversations(conversations: List<Conversation>)
    suspend fun addConversation(conversation: Conversation): Long
    /**
     * The updateConversation overloads differ only in parameter types, so each call picks which
     * fields of the given peer's conversation it changes.
     */
    suspend fun updateConversation(peerJid: String, draftMessage: String?)
    suspend fun updateConversation(peerJid: String, lastMessageId: Long)
    suspend fun updateConversation(peerJid: String, unreadMessagesCount: Int, chatState: ChatState, lastMessageId: Long)
    suspend fun updateConversation(peerJid: String, isChatOpen: Boolean)
    suspend fun updateConversation(peerJid: String, chatState: ChatState)
    suspend fun updateConversation(peerJid: String, unreadMessagesCount: Int, isChatOpen: Boolean)
    suspend fun deleteConversation(peerJid: String)
    suspend fun deleteAllConversations()
}
