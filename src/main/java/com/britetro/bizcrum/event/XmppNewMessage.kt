/*
 * Holds a new chat message's title, subtitle and its conversation.
 */
package com.britetro.bizcrum.event

import com.britetro.bizcrum.chat.model.data.Conversation

class XmppNewMessage (val title:String, val subtitle:String, val conversation: Conversation)
