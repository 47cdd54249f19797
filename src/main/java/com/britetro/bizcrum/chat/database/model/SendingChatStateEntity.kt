/*
 * Room row for a queued outgoing chat state and its field-for-field mapping to SendingChatState.
 */
package com.britetro.bizcrum.chat.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.SendingChatState

@Entity(tableName = "sending_chat_state")
data class SendingChatStateEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "peer_jid")
    val peerJid: String,
    @ColumnInfo(name = "chat_state")
    val chatState: ChatState,
    val consumed: Boolean
)

fun SendingChatStateEntity.asExternalModel() = SendingChatState(
    id = id,
    peerJid = peerJid,
    chatState = chatState,
    consumed = consumed
)
