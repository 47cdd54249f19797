/*
 * Keys a message by its id, or by 0 when the id is null.
 */
package com.britetro.bizcrum.chat.chat

import com.britetro.bizcrum.chat.model.data.Message

private object MessageIdKey : (Message) -> Any {
    override fun invoke(message: Message): Any = message.id ?: 0
}
