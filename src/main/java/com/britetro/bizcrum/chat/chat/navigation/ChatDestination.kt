/*
 * Navigation destination for the chat screen, whose route carries the contact JID as an argument.
 */
package com.britetro.bizcrum.chat.chat.navigation

import com.britetro.bizcrum.chat.navigation.DialogueNavigationDestination

object ChatDestination : DialogueNavigationDestination {
    override val route: String = "chat_route/{contactJid}"
    override val destination: String = "chat_destination"
}
