package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Message

/**
 * A null id is stored as 0; the payload JSON goes into the entity's payload column.
 */
fun Message.asEntity() = MessageEntity(
    id = id ?: 0,
    stanzaId = stanzaId,
    peerJid = peerJid,
    body = body,
    senderId = senderId,
    isMine = isMine,
    phone = phone,
    sendTime = sendTime,
    status = status,
    payload = messagePayload
)
