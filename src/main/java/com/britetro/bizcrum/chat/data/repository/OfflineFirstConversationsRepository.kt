/*
 * Keeps chat conversations in a local store by passing every call to ConversationDao, converting
 * DAO entities to Conversation models on reads and Conversation to an entity on insert. Reads
 * return Flows that re-run the conversion on every emission from the DAO, while writes are suspend
 * calls keyed by peerJid.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.dao.ConversationDao
import com.britetro.bizcrum.chat.database.model.asExternalModel
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class OfflineFirstConversationsRepository @Inject constructor(
    private val conversationDao: ConversationDao,
) : ConversationsRepository {

    override suspend fun addConversation(conversation: Conversation): Long {
        return conversationDao.insert(conversation.asEntity())
    }

    override suspend fun deleteAllConversations() {
        conversationDao.deleteAllConversations()
    }

    override suspend fun deleteConversation(peerJid: String) {
        conversationDao.deleteConversation(peerJid)
    }

    override fun getConversation(peerJid: String): Flow<Conversation?> {
        // A missing row reaches here as null and is emitted as null, not as an error.
        return conversationDao.getConversationEntity(peerJid).map {
            it?.asExternalModel()
        }
    }

    // Sort by the last message's send time, descending (newest first)
    override fun getConversationsStream(): Flow<List<Conversation>> {
        // Nulls sort lowest, so descending order puts conversations without a last message at the
        // end; for example, send times 5, null and 9 come out as 9, 5, null. The list is re-sorted
        // on every emission.
        return conversationDao.getConversationEntitiesStream().map { entities ->
            entities
                .sortedByDescending { it.lastMessage?.sendTime } // Sort by sendTime descending
                .map { it.asExternalModel() }
        }
    }

    override suspend fun updateConversation(
        peerJid: String,
        unreadMessagesCount: Int,
        chatState: ChatState,
        lastMessageId: Long
    ) {
        conversationDao.update(peerJid, unreadMessagesCount, chatState, lastMessageId)
    }

    override suspend fun upsertConversations(conversations: List<Conversation>) {
        conversationDao.upsertConversations(conversations)
    }

    /**
     * Each overload from here on updates a different subset of fields for the peerJid row, chosen
     * by argument types.
     */
    override suspend fun updateConversation(
        peerJid: String,
        unreadMessagesCount: Int,
        isChatOpen: Boolean
    ) {
        conversationDao.update(peerJid, unreadMessagesCount, isChatOpen)
    }

    override suspend fun updateConversation(peerJid: String, lastMessageId: Long) {
        conversationDao.update(peerJid, lastMessageId)
    }

    override suspend fun updateConversation(peerJid: String, chatState: ChatState) {
        conversationDao.update(peerJid, chatState)
    }

    /**
     * A literal null draft can only match this overload, because the other two-argument overloads
     * take non-null values.
     */
    override suspend fun updateConversation(peerJid: String, draftMessage: String?) {
        conversationDao.update(peerJid, draftMessage)
    }

    override suspend fun updateConversation(peerJid: String, isChatOpen: Boolean) {
        conversationDao.update(peerJid, isChatOpen)
    }
}
