/*
 * Converts a sending chat state into its entity; a null id is stored as 0, other fields copy
 * unchanged.
 */
package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.database.model.SendingChatStateEntity
import com.britetro.bizcrum.chat.model.data.SendingChatState

fun SendingChatState.asEntity() = SendingChatStateEntity(
    id = id ?: 0,
    peerJid = peerJid,
    chatState = chatState,
    consumed = consumed
)
