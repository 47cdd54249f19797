/*
 * Holds only a private log tag scoped to this file.
 */
package com.britetro.bizcrum.chat.xmpp

private val TAG = "Playground"
