package com.britetro.bizcrum.chat.data.model

import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Message

/**
 * A null id is stored as 0. sendTime goes into the entity's sentTime field.
 */
fun Message.asEntity() = MessageEntity(
    id = id ?: 0,
    stanzaId = stanzaId,
    peerJid = peerJid,
    body = body,
    senderId = senderId,
    isMine = isMine,
    phone = phone,
    sentTime = sendTime,
    messageStatus = status
)
