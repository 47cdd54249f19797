package com.britetro.bizcrum.chat.xmpp

/**
 * Private to this file, so it does not clash with the listener's TAG.
 */
private const val TAG = "XmppManagerImpl"
