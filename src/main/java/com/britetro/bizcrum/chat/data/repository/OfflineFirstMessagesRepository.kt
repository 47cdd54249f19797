/*
 * Messages repository over MessageDao that maps entities to Message on reads. updateMessage
 * upserts directly. addMessage goes through MessageTransaction so that the conversation's last
 * message and unread count change in the same transaction as the insert.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.dao.MessageDao
import com.britetro.bizcrum.chat.database.model.asExternalModel
import com.britetro.bizcrum.chat.database.transaction.MessageTransaction
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Message
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class OfflineFirstMessagesRepository @Inject constructor(
    private val messageDao: MessageDao,
    private val messageTransaction: MessageTransaction
) : MessagesRepository {

    override fun getMessagesStream(peerJid: String): Flow<List<Message>> =
        messageDao.getMessageEntitiesStream(peerJid).map { entities -> entities.map { it.asExternalModel() } }

    /**
     * This streams messages with status ShouldSend. Empty lists are filtered out, so a collector
     * sees nothing until some message is pending, and it sees no empty list after the last pending
     * message leaves that status.
     */
    override val shouldSendMessagesStream: Flow<List<Message>>
        get() = messageDao.getMessageEntitiesStream(MessageStatus.ShouldSend)
            .filter { it.isNotEmpty() }
            .map { entities -> entities.map { it.asExternalModel() } }

    override suspend fun addMessage(message: Message): Long =
        messageTransaction.insertMessageAndUpdateConversation(message.asEntity())

    /**
     * This bypasses the transaction, so the conversation's last message and unread count are not
     * touched.
     */
    override suspend fun updateMessage(message: Message) {
        messageDao.upsert(message.asEntity())
    }

    override suspend fun clearAllMessages() {
        messageDao.clearMessages()
    }
}
