package com.britetro.bizcrum.chat.database.transaction

import com.britetro.bizcrum.chat.database.model.MessageEntity

interface MessageTransaction {
    /**
     * Stores a message (unless its stanza id is already stored), creates its conversation when
     * missing, makes it the conversation's last message and counts it as unread when it is a
     * received one and the chat is not open. Returns the message id, or -1 for a duplicate.
     */
    suspend fun insertMessageAndUpdateConversation(message: MessageEntity): Long
}
