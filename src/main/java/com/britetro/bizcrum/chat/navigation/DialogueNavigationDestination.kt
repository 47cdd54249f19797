package com.britetro.bizcrum.chat.navigation

/**
 * A screen of the chat's navigation graph: the route it is registered under and its destination
 * name.
 */
interface DialogueNavigationDestination {
    val route: String
    val destination: String
}
