/*
 * Links one Smack connection to the local repositories in both directions. initialize must run
 * first: it swaps in a fresh coroutine scope and registers the two listeners. It then starts two
 * collectors that push queued outgoing messages and chat states through the same connection.
 * Listener callbacks and collectors all launch into the one shared scope, so onCleared can stop
 * every pending job by cancelling that scope after unregistering.
 */
package com.britetro.bizcrum.chat.xmpp

import android.util.Log
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository
import com.britetro.bizcrum.chat.data.repository.MessagesRepository
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.xmpp.collector.ChatStateCollector
import com.britetro.bizcrum.chat.xmpp.collector.MessagesCollector
import com.britetro.bizcrum.chat.xmpp.model.asExternalEnum
import com.britetro.bizcrum.chat.xmpp.model.asSmackEnum
import com.britetro.bizcrum.chat.xmpp.notification.NotificationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.chat2.IncomingChatMessageListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chatstates.ChatStateListener
import org.jivesoftware.smackx.chatstates.ChatStateManager
import org.jxmpp.jid.impl.JidCreate

private val TAG: String = "MessagesManagerImpl"

/**
 * Receives chat messages and chat states from the connection into the local store, and sends the
 * messages and chat states queued there.
 */
class MessageManagerImpl @Inject constructor(
    private val messagesCollector: MessagesCollector,
    private val chatStateCollector: ChatStateCollector,
    private val messagesRepository: MessagesRepository,
    private val preferencesRepository: PreferencesRepository,
    private val conversationsRepository: ConversationsRepository,
    private val notificationManager: NotificationManager
) : MessageManager {

    /**
     * This is a var because initialize replaces it, and the listeners read it at call time. With
     * SupervisorJob, one failed child coroutine does not cancel the collectors.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Smack runs this callback on its own thread, and launch moves the repository work onto IO.
     * The peer is the sender's bare JID, so all resources of one peer share a conversation.
     */
    private val incomingListener = IncomingChatMessageListener { from, message, _ ->
        Log.d(TAG, "incoming message from $from")
        scope.launch {
            val received = com.britetro.bizcrum.chat.model.data.Message.createReceivedMessage(
                message.stanzaId, message.body, from.asBareJid().toString()
            )
            // The message is stored before the conversation lookup, so it is kept even if the
            // notification step fails.
            messagesRepository.addMessage(received)
            // A message for a room that isn't open is shown as a notification.
            val conversation = conversationsRepository.getConversation(received.peerJid).first()
            // A null conversation counts as not open, so a first message from an unknown peer
            // still notifies.
            if (conversation?.isChatOpen != true) {
                // The id comes from the peer JID, so every message from one peer uses the same id.
                // The title falls back to the JID when the conversation is missing or its name is
                // empty.
                notificationManager.sendNotification(
                    received.peerJid.hashCode(),
                    notificationManager.getNotification(conversation?.name?.ifEmpty { null } ?: received.peerJid, received.body)
                )
            }
        }
    }

    private val chatStateListener = ChatStateListener { chat, state, _ ->
        scope.launch {
            conversationsRepository.updateConversation(
                chat.xmppAddressOfChatPartner.asBareJid().toString(),
                state.asExternalEnum()
            )
        }
    }

    /**
     * Cancelling the old scope stops collectors bound to an earlier connection. Removing each
     * listener before adding it means repeated calls leave a single registration.
     */
    override suspend fun initialize(connection: XMPPTCPConnection, account: Account) {
        scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val chatManager = ChatManager.getInstanceFor(connection)
        chatManager.removeIncomingListener(incomingListener)
        chatManager.addIncomingListener(incomingListener)
        val chatStateManager = ChatStateManager.getInstance(connection)
        chatStateManager.removeChatStateListener(chatStateListener)
        chatStateManager.addChatStateListener(chatStateListener)

        scope.launch {
            // Each batch is sent one message at a time. sendMessage catches its own failures, so
            // the rest of the batch still goes out.
            messagesCollector.collectShouldSendMessages { messages ->
                messages.forEach { sendMessage(connection, chatManager, account, it) }
            }
        }
        scope.launch {
            chatStateCollector.collectChatState { sendingChatState ->
                try {
                    val chat = chatManager.chatWith(JidCreate.entityBareFrom(sendingChatState.peerJid))
                    chatStateManager.setCurrentState(sendingChatState.chatState.asSmackEnum(), chat)
                } catch (e: Exception) {
                    Log.e(TAG, "sending chat state failed", e)
                }
            }
        }
    }

    /**
     * Reuses the stored stanzaId when there is one, so the sent stanza matches the local record.
     * Otherwise the connection's factory creates an id.
     */
    private suspend fun sendMessage(
        connection: XMPPTCPConnection,
        chatManager: ChatManager,
        account: Account,
        message: com.britetro.bizcrum.chat.model.data.Message
    ) {
        val status = try {
            val stanza = (message.stanzaId?.let { StanzaBuilder.buildMessage(it) }
                ?: connection.stanzaFactory.buildMessageStanza())
                .to(JidCreate.entityBareFrom(message.peerJid))
                .ofType(Message.Type.chat)
                .setBody(message.messagePayload)
            chatManager.chatWith(JidCreate.entityBareFrom(message.peerJid)).send(stanza.build())
            MessageStatus.Sent
        } catch (e: Exception) {
            Log.e(TAG, "sending message failed", e)
            MessageStatus.SentFailed
        }
        // Runs on both outcomes. Sent only means send returned without throwing.
        messagesRepository.updateMessage(message.copy(status = status, senderId = account.jid))
    }

    /**
     * Takes the same connection given to initialize. A later initialize builds a new scope, so the
     * instance can be reused.
     */
    override fun onCleared(connection: XMPPTCPConnection) {
        ChatManager.getInstanceFor(connection).removeIncomingListener(incomingListener)
        ChatStateManager.getInstance(connection).removeChatStateListener(chatStateListener)
        scope.cancel()
    }
}
