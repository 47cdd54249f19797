package com.britetro.bizcrum.chat.contact

import com.britetro.bizcrum.chat.model.data.Contact

/**
 * Represents the various states of the Contacts UI.
 */
sealed interface ContactsUiState {
  /**
   * Default loading state when the screen is first displayed.
   */
  object Loading : ContactsUiState

  /**
   * State indicating that contacts have been successfully loaded and are ready to be displayed.
   * @param contacts The list of contacts to be shown.
   */
  data class Success(val contacts: List<Contact>) : ContactsUiState
}
