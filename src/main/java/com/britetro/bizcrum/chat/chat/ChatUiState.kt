/*
 * Holds what the chat screen shows for one contact: Loading until that contact's conversation
 * exists, then Success with the conversation and its messages grouped by day.
 */
package com.britetro.bizcrum.chat.chat

import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.chat.model.data.Message

import kotlinx.datetime.LocalDate

sealed class ChatUiState(val contactId: String) {
    class Loading(contactId: String) : ChatUiState(contactId)

    class Success(
        contactId: String,
        val conversation: Conversation,
        val messagesBySendTime: Map<LocalDate, List<Message>>
    ) : ChatUiState(contactId)
}
