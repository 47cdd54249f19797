package io.github.zohrevand.dialogue.feature.auth

/**
 * Where the chat login stands, as the conversations screen shows it.
 */
sealed interface AuthUiState {
    object NotSet : AuthUiState
    object Idle : AuthUiState
    object Loading : AuthUiState
    object Success : AuthUiState
    data class Error(val message: String) : AuthUiState
    data class ServerNotFoundError(val message: String) : AuthUiState
    data class UnauthorizedError(val message: String) : AuthUiState
    data class PolicyViolationError(val message: String) : AuthUiState
}
