package com.britetro.bizcrum.chat.model.data

/**
 * A chat state waiting to be sent to peerJid; consumed once handed to the connection.
 */
data class SendingChatState(
    val id: Long? = null,
    val peerJid: String,
    val chatState: ChatState,
    val consumed: Boolean = false
)
