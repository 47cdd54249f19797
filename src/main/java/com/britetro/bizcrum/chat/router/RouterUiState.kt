/*
 * Names the three router states: loading, user available, and authentication required.
 */
package com.britetro.bizcrum.chat.router

sealed interface RouterUiState {
    object Loading: RouterUiState
    object UserAvailable: RouterUiState
    object AuthRequired: RouterUiState
}
