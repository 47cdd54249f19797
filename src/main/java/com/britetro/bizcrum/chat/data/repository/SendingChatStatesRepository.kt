/*
 * Contract for queueing outgoing chat states and streaming the queue.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.model.data.SendingChatState
import kotlinx.coroutines.flow.Flow

interface SendingChatStatesRepository {
    /**
     * Chat states not yet consumed.
     */
    val sendingChatStatesStream: Flow<List<SendingChatState>>
    /**
     * Inserts or replaces one queued state.
     */
    suspend fun updateSendingChatState(sendingChatState: SendingChatState)
}
