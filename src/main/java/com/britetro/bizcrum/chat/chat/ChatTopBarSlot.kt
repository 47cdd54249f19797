/*
 * Builds the top bar content as a composable lambda that renders TopAppBarTitle for the
 * conversation. Any message that the title reports is shown as a short snackbar.
 */
package com.britetro.bizcrum.chat.chat

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.britetro.bizcrum.chat.model.data.Conversation
import com.britetro.bizcrum.fragments.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun chatTopBarSlot(
    state: ChatUiState,
    listener: BaseFragment.BaseInteractionListener?,
    model: ChatViewModel,
    conversation: Conversation?,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
): @Composable (() -> Unit) =
    {
        TopAppBarTitle(state, listener, model, { message ->
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed, so each message gets its
                // own launched coroutine in the given scope.
                snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Short)
            }
        }, conversation)
    }
