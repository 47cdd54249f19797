package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository
import com.britetro.bizcrum.chat.model.data.SendingChatState
import javax.inject.Inject

class ChatStateCollectorImpl @Inject constructor(
    private val sendingChatStatesRepository: SendingChatStatesRepository
) : ChatStateCollector {
    override suspend fun collectChatState(onChatStateChanged: suspend (SendingChatState) -> Unit) {
        sendingChatStatesRepository.sendingChatStatesStream.collect{
            // Every state in the emitted list is stored as consumed first, so it leaves the stream.
            it.forEach { ch->
                sendingChatStatesRepository.updateSendingChatState(
                    ch.copy(consumed = true)
                )
                // The callback gets the state as emitted, unchanged.
                onChatStateChanged(ch)
            }
        }
    }
}
