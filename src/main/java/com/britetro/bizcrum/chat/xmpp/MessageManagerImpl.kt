package com.britetro.bizcrum.chat.xmpp

/**
 * Log tag; private, so other files in this package declare their own TAG.
 */
private val TAG: String = "MessagesManagerImpl"
