/*
 * A closed set of three connection states, so a when over them can be exhaustive.
 */
package com.britetro.bizcrum.chat.ui

sealed interface ConnectionStatusUiState {
    object Idle : ConnectionStatusUiState
    object Connecting : ConnectionStatusUiState
    object Connected : ConnectionStatusUiState
}
