/*
 * Registers the chat screen route in a navigation graph, declaring a string navigation argument
 * named contactJid that the route must carry.
 */
package com.britetro.bizcrum.chat.chat.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

fun NavGraphBuilder.chatGraph(
    onBackClick: (String?) -> Unit
) {
    composable(
        route = ChatDestination.route,
        arguments = listOf(
            navArgument("contactJid") { type = NavType.StringType }
        )
    ) {
    }
}
