/*
 * Wraps the messages extension as a LazyListScope lambda, so a lazy list receives the chat rows
 * with state and callbacks already bound.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.foundation.lazy.LazyListScope
import com.britetro.bizcrum.chat.model.data.Message
import com.britetro.bizcrum.fragments.BaseFragment

fun messagesListContent(
    uiState: ChatUiState,
    showMessage: (String) -> Unit,
    sendMessage: (Message) -> Unit,
    listener: BaseFragment.BaseInteractionListener?
): LazyListScope.() -> Unit = {
    messages(uiState, showMessage, sendMessage, listener)
}
