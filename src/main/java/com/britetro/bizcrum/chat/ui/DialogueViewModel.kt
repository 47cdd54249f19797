/*
 * Handles the user leaving a conversation: it marks the conversation as closed in the
 * conversations repository, then records an Inactive chat state for the peer in the sending chat
 * states repository.
 */
package com.britetro.bizcrum.chat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.SendingChatState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DialogueViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val conversationsRepository: ConversationsRepository,
    private val sendingChatStatesRepository: SendingChatStatesRepository
) : ViewModel() {

    /**
     * Leaving a chat: received messages count as unread again, and the peer is told the chat is
     * inactive.
     */
    fun onExitChat(peerJid: String) {
        // Both writes run in viewModelScope, one after the other, so they are cancelled if the
        // view model is cleared first; the closed flag is written before the chat state.
        viewModelScope.launch {
            conversationsRepository.updateConversation(peerJid, isChatOpen = false)
            sendingChatStatesRepository.updateSendingChatState(
                SendingChatState(peerJid = peerJid, chatState = ChatState.Inactive)
            )
        }
    }
}
