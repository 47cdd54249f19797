/*
 * Builds a conversation keyed by the peer's bare-address string.
 */
package com.britetro.bizcrum.chat.xmpp.model

fun org.jxmpp.jid.EntityBareJid.asConversation(): com.britetro.bizcrum.chat.model.data.Conversation {
    return com.britetro.bizcrum.chat.model.data.Conversation(
        peerJid = asBareJid().toString()
    )
}
