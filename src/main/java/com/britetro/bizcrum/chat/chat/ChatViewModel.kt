package com.britetro.bizcrum.chat.chat

import com.britetro.bizcrum.chat.model.data.ChatState

/**
 * True only for Composing or Paused; every other chat state gives false.
 */
val ChatUiState.Success.shouldShowChatState
    get() = conversation.chatState == ChatState.Composing || conversation.chatState == ChatState.Paused
