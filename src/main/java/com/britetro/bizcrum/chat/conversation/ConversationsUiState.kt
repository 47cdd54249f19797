/*
 * State of the conversation-list screen: still loading, or loaded with the conversations to show.
 */
package com.britetro.bizcrum.chat.conversation

import com.britetro.bizcrum.chat.model.data.Conversation

sealed interface ConversationsUiState {
    object Loading : ConversationsUiState

    data class Success(val conversations: List<Conversation>) : ConversationsUiState
}
