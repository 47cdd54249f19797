/*
 * Room transaction behind MessagesRepository.addMessage. The message insert, the creation of a
 * missing conversation and the last-message update commit together or not at all.
 */
package com.britetro.bizcrum.chat.database.transaction

import androidx.room.withTransaction
import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.DialogueDatabase
import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.model.data.Conversation
import javax.inject.Inject

class MessageTransactionImpl @Inject constructor(
    private val database: DialogueDatabase
) : MessageTransaction {

    override suspend fun insertMessageAndUpdateConversation(message: MessageEntity): Long =
        database.withTransaction {
            val messageDao = database.messageDao()
            val conversationDao = database.conversationDao()
            // A -1 result skips every conversation change, so a duplicate stanza never moves the
            // last message or the unread count.
            val id = messageDao.insertIfNotExists(message)
            if (id != -1L) {
                // This is read before any insert, so when the conversation is created below, this
                // value stays null.
                val conversation = conversationDao.findConversation(message.peerJid)
                if (conversation == null) {
                    conversationDao.insert(Conversation(peerJid = message.peerJid).asEntity())
                }
                // For example, a received message whose conversation is missing or closed gives 1,
                // while my own message or an open chat gives 0.
                val unread = if (!message.isMine && conversation?.isChatOpen != true) 1 else 0
                conversationDao.updateLastMessage(message.peerJid, id, unread)
            }
            id
        }
}
