/*
 * Adds the router screen to a navigation graph and passes the conversations callback through
 * unchanged.
 */
package com.britetro.bizcrum.chat.router.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.britetro.bizcrum.chat.router.RouterRoute

fun NavGraphBuilder.routerGraph(
    navigateToConversations: () -> Unit
) {
    // Registered under the shared route string.
    composable(route = RouterDestination.route) {
        RouterRoute(
            navigateToConversations = navigateToConversations
        )
    }
}
