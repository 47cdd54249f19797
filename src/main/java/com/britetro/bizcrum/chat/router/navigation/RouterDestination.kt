/*
 * Fixed route and destination strings that identify the router screen as a dialogue navigation
 * destination.
 */
package com.britetro.bizcrum.chat.router.navigation

import com.britetro.bizcrum.chat.navigation.DialogueNavigationDestination

object RouterDestination :
    DialogueNavigationDestination {
    override val route: String = "router_route"
    override val destination: String = "router_destination"
}
