/*
 * Room row for one chat message and its mapping to the Message model. The id is assigned by SQLite
 * on insert.
 */
package com.britetro.bizcrum.chat.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.britetro.bizcrum.chat.model.MessageStatus
import com.britetro.bizcrum.chat.model.data.Message

/**
 * With autoGenerate, an id of 0 lets SQLite assign the next one. payload defaults to {} both in
 * the schema and in the constructor, so a row or entity created without it holds an empty JSON
 * object.
 */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "stanza_id")
    val stanzaId: String?,
    @ColumnInfo(name = "peer_jid")
    val peerJid: String,
    val body: String,
    val senderId: String?,
    val isMine: Boolean,
    val phone: Long?,
    @ColumnInfo(name = "send_time")
    val sendTime: String?,
    val status: MessageStatus?,
    @ColumnInfo(defaultValue = "{}")
    val payload: String = "{}"
)

/**
 * A stored message without a status is taken as received.
 */
fun MessageEntity.asExternalModel() = Message(
    id = id,
    stanzaId = stanzaId,
    peerJid = peerJid,
    body = body,
    senderId = senderId,
    isMine = isMine,
    phone = phone,
    sendTime = sendTime,
    status = status ?: MessageStatus.Received,
    messagePayload = payload
)
