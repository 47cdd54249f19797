package com.britetro.bizcrum.chat.database.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.britetro.bizcrum.chat.database.bool
import com.britetro.bizcrum.chat.database.long
import com.britetro.bizcrum.chat.database.model.ContactEntity
import com.britetro.bizcrum.chat.database.observe
import com.britetro.bizcrum.chat.database.rows
import com.britetro.bizcrum.chat.database.string
import com.britetro.bizcrum.chat.database.util.InstantConverter
import com.britetro.bizcrum.chat.database.write
import kotlinx.coroutines.flow.Flow

class ContactDao_Impl(private val db: RoomDatabase) : ContactDao {
    private val instantConverter = InstantConverter()

    override fun getContactEntitiesStream(): Flow<List<ContactEntity>> =
        db.observe(TABLES, "SELECT * FROM contacts", arrayOf()) { it.rows(::readContact) }

    override fun getShouldAddToRosterStream(): Flow<List<ContactEntity>> =
        db.observe(TABLES, "SELECT * FROM contacts WHERE should_add_to_roster = 1", arrayOf()) { it.rows(::readContact) }

    override suspend fun upsert(contacts: List<ContactEntity>) {
        db.withTransaction {
            contacts.forEach { contact ->
                db.write(
                    "INSERT OR REPLACE INTO `contacts` (`jid`,`presence_type`,`presence_mode`,`presence_status`,`presence_priority`,`last_time`,`should_add_to_roster`) VALUES (?,?,?,?,?,?,?)",
                    arrayOf(
                        contact.jid, contact.presenceType, contact.presenceMode, contact.presenceStatus,
                        contact.presencePriority, instantConverter.instantToLong(contact.lastTime),
                        contact.shouldAddToRoster
                    ),
                    insert = true
                )
            }
        }
    }

    override suspend fun deleteAll() {
        db.write("DELETE FROM contacts", arrayOf())
    }

    private fun readContact(cursor: Cursor) = ContactEntity(
        jid = cursor.string("jid") ?: "",
        presenceType = cursor.string("presence_type"),
        presenceMode = cursor.string("presence_mode"),
        presenceStatus = cursor.string("presence_status"),
        presencePriority = cursor.long("presence_priority")?.toInt(),
        lastTime = instantConverter.longToInstant(cursor.long("last_time") ?: 0)!!,
        shouldAddToRoster = cursor.bool("should_add_to_roster")
    )

    private companion object {
        val TABLES = arrayOf("contacts")
    }
}
