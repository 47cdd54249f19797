package com.britetro.bizcrum.chat.router

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class RouterViewModel @Inject constructor(
    preferencesRepository: PreferencesRepository
): ViewModel() {
    /**
     * StateFlow skips equal consecutive values, so account updates with an unchanged
     * alreadyLoggedIn flag emit nothing and don't restart the screen's effect.
     */
    val uiState: StateFlow<RouterUiState> =
        preferencesRepository.getAccount().map { account ->
            if (account.alreadyLoggedIn) RouterUiState.UserAvailable else RouterUiState.AuthRequired
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000), // if no one subscribing to a flow then it is pushed to a Stopped state and this will allow recreating the state-exchange-stream
            initialValue = RouterUiState.Loading,
        )
}
