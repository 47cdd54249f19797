package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.model.data.Contact
import kotlinx.coroutines.flow.Flow

interface ContactsRepository {
    fun getContactsStream(): Flow<List<Contact>>
    /**
     * Contacts still to be added to the server roster.
     */
    val shouldAddToRosterStream: Flow<List<Contact>>
    suspend fun updateContacts(contacts: List<Contact>)
    suspend fun clearContacts()
}
