/*
 * Converts a conversation into its database entity, copying most fields directly.
 */
package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.database.model.ConversationEntity
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation

/**
 * Only the last message's id is kept, null when there is no last message; a null chat state
 * becomes Idle, id goes to conversationId and imageUrl to profile.
 */
fun Conversation.asEntity() = ConversationEntity(
    peerJid = peerJid,
    draftMessage = draftMessage,
    messageId = mLastMessage?.id,
    unreadMessagesCount = unreadMessagesCount,
    chatState = chatState ?: ChatState.Idle,
    isChatOpen = isChatOpen,
    conversationId = id,
    userId = userId,
    name = name,
    profile = imageUrl,
    experience = experience,
    categories = categories,
    superCategories = superCategories,
    pincode = pincode,
    phone = phone,
    isLocked = isLocked
)
