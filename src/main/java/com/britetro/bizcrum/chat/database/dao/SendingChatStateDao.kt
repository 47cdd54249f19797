/*
 * Persists outgoing chat-state rows and streams those not yet marked consumed; upsert replaces any
 * row that conflicts on its key, so saving a state again overwrites it and the stream re-emits.
 */
package com.britetro.bizcrum.chat.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.britetro.bizcrum.chat.database.model.SendingChatStateEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface SendingChatStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(sendingChatStateEntity: SendingChatStateEntity)

    @Query("SELECT * FROM sending_chat_state where consumed = 0")
    fun getSendingChatStateEntitiesStream(): Flow<List<SendingChatStateEntity>>
}
