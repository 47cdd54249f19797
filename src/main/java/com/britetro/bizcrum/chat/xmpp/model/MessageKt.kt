/*
 * Turns a received XMPP message into the app's message, keeping its stanza id and the sender's
 * bare address.
 */
package com.britetro.bizcrum.chat.xmpp.model

fun org.jivesoftware.smack.packet.Message.asExternalModel(): com.britetro.bizcrum.chat.model.data.Message {
    return com.britetro.bizcrum.chat.model.data.Message.createReceivedMessage(stanzaId, body, from.asBareJid().toString())
}
