/*
 * Screen state has one source, the stored account: login only writes it, and each later status
 * change in the repository's flow comes back through uiState's mapping. Nothing here waits for the
 * login to finish, so Loading, Success and the error states appear only as the stored status moves
 * on.
 */
package io.github.zohrevand.dialogue.feature.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.model.data.Account
import com.britetro.bizcrum.chat.model.data.AccountStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Chat login: login stores the account as ShouldLogin, and the XmppService logs it in; uiState
 * follows the stored account's status.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Loading until the stored account is read, so a login is asked for only when none stands.
     */
    val uiState: StateFlow<AuthUiState> = preferencesRepository.getAccount().map { account ->
        when (account.status) {
            // A disabled account maps to the same NotSet state as an account that was never set.
            AccountStatus.NotSet, AccountStatus.Disabled -> AuthUiState.NotSet
            AccountStatus.Offline -> AuthUiState.Idle
            AccountStatus.ShouldLogin, AccountStatus.LoggingIn,
            AccountStatus.ShouldRegister, AccountStatus.Registering -> AuthUiState.Loading
            // A finished registration counts as success in the same way as an online session.
            AccountStatus.Online, AccountStatus.RegistrationSuccessful -> AuthUiState.Success
            // Each of these three failures keeps its own type so the screen can tell them apart;
            // only the two registration failures share the generic Error.
            AccountStatus.ServerNotFound -> AuthUiState.ServerNotFoundError("Chat server not found")
            AccountStatus.Unauthorized -> AuthUiState.UnauthorizedError("You are not authorized")
            AccountStatus.PolicyViolation -> AuthUiState.PolicyViolationError("You are not allowed to chat now")
            AccountStatus.RegistrationFailed, AccountStatus.RegistrationAlreadyExist ->
                AuthUiState.Error("Chat registration failed")
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = AuthUiState.Loading,
    )

    /**
     * The launch returns at once, and the outcome arrives only through uiState after the stored
     * status changes.
     */
    fun login(jid: String, password: String) {
        viewModelScope.launch {
            preferencesRepository.updateAccount(Account.create(jid, password))
        }
    }
}
