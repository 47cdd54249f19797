/*
 * Renders one chat conversation in Compose. ChatRoute collects the chat and auth view models'
 * state flows and hands the snapshots to ChatScreen. ChatScreen stacks a message area above an
 * input row: a spinner while loading, otherwise a bottom-anchored LazyColumn. It overlays
 * ChatDownDialog whenever the auth state is one of four error kinds. The draft text lives in the
 * screen, while each edit and each send goes to ChatViewModel. Messages are grouped by day, and
 * each bubble decodes its JSON payload, falling back to plain text. Canned choices are answered
 * through messagePayloadHandler with sendMessage.
 */
package com.britetro.bizcrum.chat.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.britetro.bizcrum.chat.common.utils.formattedInCurrentZone
import com.britetro.bizcrum.chat.common.utils.localTimeInCurrentZone
import com.britetro.bizcrum.chat.common.utils.toInstantFromISO
import com.britetro.bizcrum.chat.conversation.ChatDownDialog
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Content
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.chat.model.data.Message
import com.britetro.bizcrum.chat.model.data.MessagePayload
import com.britetro.bizcrum.chat.ui.ChatTextField
import com.britetro.bizcrum.fragments.BaseFragment
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.tools.Methods
import io.github.zohrevand.dialogue.feature.auth.AuthUiState
import io.github.zohrevand.dialogue.feature.auth.AuthViewModel
import kotlinx.coroutines.launch

/**
 * The chat room with one relationship manager: messages by day, a text field and send, the peer's
 * typing state, and the chat-down dialog when the chat login fails.
 */
@Composable
fun ChatRoute(
    chatViewModel: ChatViewModel,
    baseInteractionListener: BaseFragment.BaseInteractionListener?,
    onBack: () -> Unit,
    conversation: Conversation,
    onSupportOpen: () -> Unit,
    onXmppErrorEvent: (String, String, String) -> Unit,
    onGoHome: () -> Unit,
    authViewModel: AuthViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new value recomposes the screen.
    val uiState by chatViewModel.uiState.collectAsStateWithLifecycle()
    val authState by authViewModel.uiState.collectAsStateWithLifecycle()
    // While this composable is in composition, system back calls onBack instead of the default
    // back handling.
    BackHandler(onBack = onBack)
    ChatScreen(
        uiState = uiState,
        authState = authState,
        conversation = conversation,
        listener = baseInteractionListener,
        model = chatViewModel,
        onSupportOpen = onSupportOpen,
        onXmppErrorEvent = onXmppErrorEvent,
        onGoHome = onGoHome,
    )
}

@Composable
fun ChatScreen(
    uiState: ChatUiState,
    authState: AuthUiState,
    conversation: Conversation,
    listener: BaseFragment.BaseInteractionListener?,
    model: ChatViewModel,
    onSupportOpen: () -> Unit,
    onXmppErrorEvent: (String, String, String) -> Unit,
    onGoHome: () -> Unit,
) {
    // showSnackbar is a suspend function, so click lambdas launch it in this composition-bound
    // scope, which is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the unsent draft across configuration changes such as rotation.
    var text by rememberSaveable { mutableStateOf("") }
    val showMessage: (String) -> Unit = { message ->
        scope.launch { snackbarHostState.showSnackbar(message) }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = chatTopBarSlot(uiState, listener, model, conversation, scope, snackbarHostState),
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = Color(0xFFF7F7F7),
        ) { innerPadding ->
            Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // The spinner box takes weight(1f) just as the list does, so the input row stays
                // pinned at the bottom in both cases.
                if (uiState is ChatUiState.Loading) {
                    Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else {
                    // With reverseLayout the first emitted item sits at the bottom and the list
                    // opens scrolled there, so content emitted newest-first reads oldest-to-newest
                    // going down.
                    LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), reverseLayout = true) {
                        messagesListContent(uiState, showMessage, model::sendMessage, listener)()
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().background(Color.White).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Every keystroke updates the local draft and is also passed to
                    // model.onTextChanged.
                    ChatTextField(
                        value = text,
                        onValueChange = {
                            text = it
                            model.onTextChanged(it)
                        },
                        modifier = Modifier.weight(1f),
                    )
                    // The button is disabled while the draft is empty or whitespace only, so
                    // sendText is not reached with blank text from here. The draft is read for
                    // sendText before it is cleared.
                    IconButton(
                        onClick = {
                            model.sendText(text)
                            text = ""
                        },
                        enabled = text.isNotBlank(),
                    ) {
                        Icon(Icons.Filled.Send, contentDescription = "Send", tint = Color(0xFFFF7744))
                    }
                }
            }
        }
        // Picks the dialog's label and message from the auth state: UnauthorizedError with message
        // m gives ("UnauthorizedError", m). Every other state yields null and no dialog.
        val error = when (authState) {
            is AuthUiState.Error -> "Xmpp Error" to authState.message
            is AuthUiState.ServerNotFoundError -> "ServerNotFoundError" to authState.message
            is AuthUiState.UnauthorizedError -> "UnauthorizedError" to authState.message
            is AuthUiState.PolicyViolationError -> "PolicyViolationError" to authState.message
            else -> null
        }
        if (error != null) {
            // The dialog is drawn after the Scaffold inside the same Box, so it lies over the
            // chat. Both buttons navigate first, then report the label, the message and the
            // button's text.
            ChatDownDialog(
                onGetHelpClick = {
                    onSupportOpen()
                    onXmppErrorEvent(error.first, error.second, "Call Support")
                },
                onContinueClick = {
                    onGoHome()
                    onXmppErrorEvent(error.first, error.second, "Continue Shopping")
                },
            )
        }
    }
}

/**
 * The top bar: back, the peer's name, "typing…" while the peer types, and a call button.
 */
@Composable
fun TopAppBarTitle(
    state: ChatUiState,
    listener: BaseFragment.BaseInteractionListener?,
    model: ChatViewModel,
    showMessage: (String) -> Unit,
    conversation: Conversation?,
) {
    // Uses the conversation from a Success state when there is one, otherwise the one passed in,
    // which may be null.
    val current = (state as? ChatUiState.Success)?.conversation ?: conversation
    Row(
        modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF2F2)).padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = { listener?.onBackPressed() }) {
            Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
        }
        Column(modifier = Modifier.weight(1f)) {
            // An empty or null name falls back to the peer JID's part before "@", then to an empty
            // string. For instance "user7@host" gives "user7", and a JID without "@" is shown
            // whole.
            Text(
                text = current?.name?.ifEmpty { null } ?: current?.peerJid?.substringBefore("@") ?: "",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // The typing line appears only in a Success state whose shouldShowChatState is set.
            if (state is ChatUiState.Success && state.shouldShowChatState) {
                Text(text = "typing…", fontSize = 12.sp, color = Color(0xFF2EC885))
            }
        }
        // A null phone becomes 0 before validation. A valid number goes to the listener as a
        // BaseItem targeting "phone-call", and anything else shows a snackbar.
        IconButton(onClick = {
            val phone = current?.phone ?: 0
            if (Methods.isValidPhoneNumber(phone.toString())) {
                listener?.onItemTap(BaseItem().apply {
                    target = "phone-call"
                    targetContent = phone.toString()
                })
            } else {
                showMessage("Invalid phone number")
            }
        }) {
            Icon(Icons.Filled.Call, contentDescription = "Call", tint = Color(0xFFE57373))
        }
    }
}

/**
 * The messages, newest first (the list is laid out from the bottom), each day under its date.
 */
fun LazyListScope.messages(
    uiState: ChatUiState,
    showMessage: (String) -> Unit,
    sendMessage: (Message) -> Unit,
    listener: BaseFragment.BaseInteractionListener?,
) {
    // Any state other than Success adds no items.
    if (uiState !is ChatUiState.Success) return
    // Days, and the messages within each day, are emitted newest first, with each day's date after
    // its messages, so in the reversed list the date sits above its day. With days D1 before D2,
    // the emitted order D2 messages, D2 date, D1 messages, D1 date reads top-down as D1 date, D1
    // oldest to newest, D2 date, D2 messages.
    uiState.messagesBySendTime.entries.sortedByDescending { it.key }.forEach { (date, dayMessages) ->
        items(dayMessages.sortedByDescending { it.sendTime }, contentType = NoContentType) { message ->
            MessageBubble(message, sendMessage)
        }
        item(contentType = NoContentType) {
            Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
                Text(text = date.formattedInCurrentZone, fontSize = 12.sp, color = Color.Gray)
            }
        }
    }
}

@Composable
private fun MessageBubble(message: Message, sendMessage: (Message) -> Unit) {
    // When fromJson gives null, the bubble shows the message body as a plain text payload with the
    // message's send time.
    val payload = MessagePayload.fromJson(message.messagePayload)
        ?: MessagePayload(messageType = "text", sendTime = message.sendTime, content = Content(displayText = message.body))
    // Own messages align to the end edge on the peach colour, and others align to the start on
    // white.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalAlignment = if (message.isMine) Alignment.End else Alignment.Start,
    ) {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = if (message.isMine) Color(0xFFFFE0D1) else Color.White,
            modifier = Modifier.widthIn(max = 300.dp),
        ) {
            // A chosen option is sent as a copy of this payload with type "canned-response" and
            // the option as its display text, through messagePayloadHandler bound to this message
            // and sendMessage.
            MessageItemContent(
                payload = payload,
                onOptionSelected = { option ->
                    messagePayloadHandler(message, sendMessage)(
                        payload.copy(messageType = "canned-response", content = Content(displayText = option))
                    )
                },
                message = message,
                onMessageSelected = {},
            )
        }
        // The time is empty when sendTime is null or its conversion yields null.
        val time = message.sendTime?.toInstantFromISO()?.localTimeInCurrentZone ?: ""
        // Only own messages get a status suffix. SentFailed shows "not sent", the three sent
        // states show "sent", and every other status shows "sending".
        val status = when {
            !message.isMine -> ""
            message.status == MessageStatus.SentFailed -> " · not sent"
            message.status == MessageStatus.Sent || message.status == MessageStatus.SentDelivered ||
                message.status == MessageStatus.SentDisplayed -> " · sent"
            else -> " · sending"
        }
        Text(text = time + status, fontSize = 10.sp, color = Color.Gray)
    }
}

@Composable
fun TextMessageBody(text: String) {
    Text(text = text, fontSize = 15.sp, color = Color.Black)
}

@Composable
fun ImageCarouselMessageBody(payload: MessagePayload) {
    // Without thumbnails nothing is drawn, not even the spacer below.
    val images = payload.content.thumbnails ?: return
    // A single fixed row 100 dp high, so the grid scrolls horizontally.
    LazyHorizontalGrid(rows = GridCells.Fixed(1), modifier = Modifier.height(100.dp)) {
        // Shows at most four thumbnails, so six images give indices 0 to 3.
        items(minOf(images.size, 4)) { index -> ImageCarouselItem(images, index) }
    }
    Spacer(Modifier.height(8.dp))
}

/**
 * A canned question: its text and one choice per call to action; a tap answers with that choice.
 */
@Composable
fun SingleSelectWithoutSubmit2(
    payload: MessagePayload,
    onOptionSelected: (String) -> Unit,
    onCannedSelected: (String) -> Unit,
) {
    TextMessageBody(payload.content.displayText)
    // A call to action without a title is skipped; return@forEach moves on to the next one rather
    // than leaving the composable.
    payload.content.ctaList?.forEach { cta ->
        val option = cta.title ?: return@forEach
        Spacer(Modifier.height(6.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFFF2F2), RoundedCornerShape(8.dp))
                .clickable {
                    // Both callbacks receive the same option, onOptionSelected first.
                    onOptionSelected(option)
                    onCannedSelected(option)
                }
                .padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            Text(text = option, color = Color(0xFFFF7744), fontSize = 14.sp)
        }
    }
}
