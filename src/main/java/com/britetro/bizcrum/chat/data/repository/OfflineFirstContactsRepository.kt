/*
 * Contacts repository over ContactDao that converts between database entities and the Contact
 * model in both directions. Reads are flows from the DAO, and writes are suspend calls on it.
 */
package com.britetro.bizcrum.chat.data.repository

import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.dao.ContactDao
import com.britetro.bizcrum.chat.database.model.asExternalModel
import com.britetro.bizcrum.chat.model.data.Contact
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class OfflineFirstContactsRepository @Inject constructor(
    private val contactDao: ContactDao
) : ContactsRepository {

    override fun getContactsStream(): Flow<List<Contact>> =
        contactDao.getContactEntitiesStream().map { entities -> entities.map { it.asExternalModel() } }

    /**
     * Because this is a getter, each read builds a new Flow. Empty query results are dropped, so
     * collectors only wake when at least one contact is waiting for a roster add, and they never
     * see the list become empty.
     */
    override val shouldAddToRosterStream: Flow<List<Contact>>
        get() = contactDao.getShouldAddToRosterStream()
            .filter { it.isNotEmpty() }
            .map { entities -> entities.map { it.asExternalModel() } }

    override suspend fun updateContacts(contacts: List<Contact>) {
        contactDao.upsert(contacts.map { it.asEntity() })
    }

    override suspend fun clearContacts() {
        contactDao.deleteAll()
    }
}
