package com.britetro.bizcrum.chat.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.britetro.bizcrum.chat.data.repository.ContactsRepository
import com.britetro.bizcrum.chat.model.data.Contact
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The single source of truth for the contacts screen. It is responsible for fetching the contacts
 * and making them available to the UI. It communicates with the data layer via the
 * [ContactsRepository].
 */
@HiltViewModel
class ContactsViewModel @Inject constructor(
  private val contactsRepository: ContactsRepository,
) : ViewModel() {

  // Maps the repository's contacts stream to UI states; starts as Loading and keeps the
  // upstream alive for 5 seconds after the last subscriber leaves.
  val uiState: StateFlow<ContactsUiState> = contactsRepository.getContactsStream()
    .map { ContactsUiState.Success(it) }
    .stateIn(
      viewModelScope,
      SharingStarted.WhileSubscribed(5000),
      ContactsUiState.Loading,
    )

  /**
   * Tells the repository to add a new contact to the local data source.
   * @param contact The name of the contact to add.
   */
  fun addContact(contact: String) {
    // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared first, and
    // this call returns before it finishes. Nothing is handed back; the screen sees changes only
    // through uiState.
    viewModelScope.launch {
      // Create a new Contact object and persist it.
      contactsRepository.updateContacts(listOf(Contact.create(contact)))
    }
  }

  /**
   * Tells the repository to clear all contacts from the local data source.
   */
  fun clearContacts() {
    // As with addContact, this returns at once and the clear may not have run yet when the caller
    // continues.
    viewModelScope.launch {
      contactsRepository.clearContacts()
    }
  }
}
