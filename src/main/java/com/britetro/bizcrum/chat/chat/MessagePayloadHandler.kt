/*
 * Returns a handler for an edited payload. It keeps the message's own send time when Methods.valid
 * accepts it, and otherwise uses the payload's time. The payload is then serialized with Gson into
 * the message's payload string.
 */
package com.britetro.bizcrum.chat.chat

import com.google.gson.Gson
import com.britetro.bizcrum.chat.model.data.Message
import com.britetro.bizcrum.chat.model.data.MessagePayload
import com.britetro.bizcrum.tools.Methods

/**
 * The chosen time is written into both the payload and the message so the two agree before
 * sendMessage.
 */
fun messagePayloadHandler(
    message: Message,
    sendMessage: (Message) -> Unit
): (MessagePayload) -> Unit = { updatedMessagePayload ->
    val sendTime =
        if (Methods.valid(message.sendTime))
            message.sendTime
        else
            updatedMessagePayload.sendTime
    val newMessagePayload = updatedMessagePayload.copy(
        sendTime = sendTime
    )
    val jsonMessagePayload = Gson().toJson(newMessagePayload)
    val newMessage = message.copy(
        messagePayload = jsonMessagePayload,
        sendTime = sendTime
    )
    sendMessage(
        newMessage
    )
}
