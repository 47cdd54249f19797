/*
 * Drains contacts flagged for roster addition: each emitted batch is unflagged, saved, then passed
 * to the roster callback.
 */
package com.britetro.bizcrum.chat.xmpp.collector

import com.britetro.bizcrum.chat.data.repository.ContactsRepository
import com.britetro.bizcrum.chat.model.data.Contact
import javax.inject.Inject

class ContactsCollectorImpl @Inject constructor(
    private val contactsRepository: ContactsRepository
) : ContactsCollector {
    override suspend fun collectShouldAddToRosterContacts(addToRoster:suspend (List<Contact>)->Unit) {
        contactsRepository.shouldAddToRosterStream.collect {
            val newContacts = it.map {
                it.copy(shouldAddToRoster = false)
            }
            // Saving before the callback clears the flag even if adding fails, and an empty batch
            // still triggers both calls.
            contactsRepository.updateContacts(newContacts)
            addToRoster(newContacts)
        }
    }
}
