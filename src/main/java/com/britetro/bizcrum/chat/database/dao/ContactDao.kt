/*
 * Room queries over the contacts table: a stream of all contacts, a stream of those flagged for
 * the roster, a batch upsert and a full wipe.
 */
package com.britetro.bizcrum.chat.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.britetro.bizcrum.chat.database.model.ContactEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContactDao {

    @Query("SELECT * FROM contacts")
    fun getContactEntitiesStream(): Flow<List<ContactEntity>>

    @Query("SELECT * FROM contacts WHERE should_add_to_roster = 1")
    fun getShouldAddToRosterStream(): Flow<List<ContactEntity>>

    /**
     * Inserts new contacts and replaces those whose primary key already exists.
     */
    @Upsert
    suspend fun upsert(contacts: List<ContactEntity>)

    @Query("DELETE FROM contacts")
    suspend fun deleteAll()
}
