package com.britetro.bizcrum.chat.model.data

import android.os.Parcelable
import com.britetro.bizcrum.chat.common.utils.isoFormatted
import com.britetro.bizcrum.chat.model.MessageStatus
import com.google.gson.Gson
import kotlinx.datetime.Clock
import kotlinx.parcelize.Parcelize

/**
 * One chat message. body is the text shown; messagePayload is the JSON MessagePayload that travels
 * as the stanza body and carries the message type and content. Parcelable as a Conversation's last message.
 */
@Parcelize
data class Message(
    val id: Long? = null,
    val stanzaId: String? = null,
    val peerJid: String,
    val body: String,
    val senderId: String? = null,
    val isMine: Boolean,
    val phone: Long? = null,
    val sendTime: String? = null,
    val status: MessageStatus,
    val messagePayload: String = "{}"
) : Parcelable {
    companion object {
        /**
         * A text message of mine to peerJid, queued for sending.
         */
        fun createNewMessage(text: String, peerJid: String): Message {
            val now = Clock.System.now()
            val payload = MessagePayload(
                messageId = null,
                messageType = "text",
                sendTime = now.isoFormatted,
                timestamp = now.toEpochMilliseconds(),
                content = Content(displayText = text)
            )
            return Message(
                peerJid = peerJid,
                body = text,
                isMine = true,
                sendTime = payload.sendTime,
                status = MessageStatus.ShouldSend,
                messagePayload = Gson().toJson(payload)
            )
        }

        /**
         * A message received from peerJid; a body that is no payload JSON is taken as plain text.
         */
        fun createReceivedMessage(stanzaId: String?, body: String?, peerJid: String): Message {
            val text = body ?: ""
            val payload = MessagePayload.fromJson(text)
                ?: MessagePayload(
                    messageId = stanzaId,
                    messageType = "text",
                    sendTime = Clock.System.now().isoFormatted,
                    timestamp = Clock.System.now().toEpochMilliseconds(),
                    content = Content(displayText = text)
                )
            return Message(
                stanzaId = stanzaId,
                peerJid = peerJid,
                body = payload.content.displayText,
                senderId = peerJid,
                isMine = false,
                sendTime = payload.sendTime ?: Clock.System.now().isoFormatted,
                status = MessageStatus.Received,
                messagePayload = Gson().toJson(payload)
            )
        }
    }
}
