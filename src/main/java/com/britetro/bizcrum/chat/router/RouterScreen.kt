/*
 * Collects the view model's router state with lifecycle awareness and passes it to a screen that
 * draws nothing and only triggers navigation to conversations when the state is UserAvailable.
 */
package com.britetro.bizcrum.chat.router

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun RouterRoute(
    navigateToConversations: () -> Unit,
    model: RouterViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    RouterScreen(uiState, navigateToConversations)
}

@Composable
fun RouterScreen(
    uiState: RouterUiState,
    navigateToConversations: () -> Unit,
) {
    LaunchedEffect(uiState) { // runs again whenever the ui state changes
        // Loading and AuthRequired fall through here, so this screen never navigates for them.
        if (uiState == RouterUiState.UserAvailable) navigateToConversations()
    }
}
