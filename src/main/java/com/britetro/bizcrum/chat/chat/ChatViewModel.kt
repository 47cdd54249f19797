/*
 * Turns the open contact id into screen state, and queues outgoing messages and typing states
 * through the repositories. Once setContactId stores an id, uiState follows that contact's
 * conversation and message streams and shows Loading until the conversation row exists.
 * setContactId creates that row when it is missing. Sending and typing both read the current
 * contactId and do nothing while it is still empty. The typing flag means only changes in typing
 * are passed on.
 */
package com.britetro.bizcrum.chat.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.chat.common.utils.localDate
import com.britetro.bizcrum.chat.common.utils.toInstantFromISO
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository
import com.britetro.bizcrum.chat.data.repository.MessagesRepository
import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.chat.model.data.Message
import com.britetro.bizcrum.chat.model.data.MessagePayload
import com.britetro.bizcrum.chat.model.data.SendingChatState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * True only for Composing or Paused, so Active or any other state hides the typing indicator.
 */
val ChatUiState.Success.shouldShowChatState
    get() = conversation.chatState == ChatState.Composing || conversation.chatState == ChatState.Paused

/**
 * One chat room: the conversation with contactId and its messages by day, sending and typing.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val conversationsRepository: ConversationsRepository,
    private val messagesRepository: MessagesRepository,
    private val sendingChatStatesRepository: SendingChatStatesRepository
) : ViewModel() {

    /**
     * Empty until setContactId runs; uiState filters out the empty value, so no repository stream
     * is read before a chat is opened.
     */
    private val contactId = MutableStateFlow("")
    private var userId: Int = 0
    /**
     * The last typing value sent to the peer, compared in setTyping so a repeated value sends
     * nothing.
     */
    private var typing = false

    /**
     * flatMapLatest cancels the previous contact's streams whenever contactId changes, and combine
     * emits again when either the conversation or the messages change.
     */
    val uiState: StateFlow<ChatUiState> = contactId.filter { it.isNotEmpty() }.flatMapLatest { jid ->
        combine(
            conversationsRepository.getConversation(jid),
            messagesRepository.getMessagesStream(jid)
        ) { conversation, messages ->
            if (conversation == null) {
                ChatUiState.Loading(jid)
            } else {
                // A message with no sendTime is grouped under the current date, so an unsent
                // message appears under today.
                ChatUiState.Success(
                    contactId = jid,
                    conversation = conversation,
                    messagesBySendTime = messages.groupBy {
                        (it.sendTime?.toInstantFromISO() ?: Clock.System.now()).localDate
                    }
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ChatUiState.Loading(""),
    )

    /**
     * The same state as LiveData for observers that do not collect flows.
     */
    val uiStateObserver: LiveData<ChatUiState> = uiState.asLiveData()

    /**
     * Opens the chat with peerJid: its conversation is created when missing, its unread count
     * cleared and it is marked open.
     */
    fun setContactId(peerJid: String, userId: Int) {
        this.userId = userId
        contactId.value = peerJid
        viewModelScope.launch {
            // first() reads only the current value of the stream, so the conversation is added at
            // most once per call.
            if (conversationsRepository.getConversation(peerJid).first() == null) {
                conversationsRepository.addConversation(Conversation(peerJid = peerJid, userId = userId))
            }
            // Runs whether the conversation was just added or already existed.
            conversationsRepository.updateConversation(peerJid, unreadMessagesCount = 0, isChatOpen = true)
        }
    }

    fun sendText(text: String) {
        val peerJid = contactId.value
        // Blank text, or no open chat, sends nothing; otherwise surrounding whitespace is trimmed.
        if (text.isBlank() || peerJid.isEmpty()) return
        sendMessage(Message.createNewMessage(text.trim(), peerJid))
    }

    /**
     * Queues message as a new one of mine; the XMPP service sends it.
     */
    fun sendMessage(message: Message) {
        viewModelScope.launch {
            // Each send gets a fresh random stanzaId. The body becomes the payload's display text
            // when the payload parses, otherwise the message's own body is kept.
            messagesRepository.addMessage(
                message.copy(
                    id = null,
                    stanzaId = UUID.randomUUID().toString(),
                    body = MessagePayload.fromJson(message.messagePayload)?.content?.displayText ?: message.body,
                    isMine = true,
                    senderId = null,
                    status = MessageStatus.ShouldSend
                )
            )
            // Sending ends typing, so the peer is told Active if Composing was the last state
            // sent.
            setTyping(false)
        }
    }

    /**
     * Tells the peer when typing starts and when it stops.
     */
    fun onTextChanged(text: String) {
        // Any non-empty text counts as typing; clearing the field stops it.
        viewModelScope.launch { setTyping(text.isNotEmpty()) }
    }

    private suspend fun setTyping(isTyping: Boolean) {
        val peerJid = contactId.value
        // Returns early unless the value changes, so only start and stop transitions reach the
        // repository.
        if (typing == isTyping || peerJid.isEmpty()) return
        typing = isTyping
        sendingChatStatesRepository.updateSendingChatState(
            SendingChatState(peerJid = peerJid, chatState = if (isTyping) ChatState.Composing else ChatState.Active)
        )
    }
}
