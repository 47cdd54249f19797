/*
 * Stores and reads chat messages in the messages table, using the stanza id as a key for spotting
 * duplicates alongside the row id. Writers call insertIfNotExists to add only unseen stanzas, or
 * upsert to insert or overwrite. Both look up the stanza id and then write inside one transaction,
 * so no other write lands between the check and the write. Readers get Room Flows that re-emit
 * when the table changes, filtered by peer, status, id set or stanza id, with a paged variant for
 * one conversation.
 */
package com.britetro.bizcrum.chat.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.model.MessageStatus

import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for the messages table.
 */
@Dao
interface MessageDao {

    @Query("SELECT * FROM messages WHERE stanza_id = :stanzaId LIMIT 1")
    suspend fun findByStanzaId(stanzaId: String): MessageEntity?

    @Insert
    suspend fun insertInternal(message: MessageEntity): Long

    @Transaction
    suspend fun insertIfNotExists(message: MessageEntity): Long {
        // A null stanza id skips the lookup, so such messages are always inserted and are never
        // caught as duplicates.
        val existing = message.stanzaId?.let { findByStanzaId(it) }
        // Returns the new row id from Room's insert, or -1 when a row with this stanza id already
        // exists and nothing is written.
        return if (existing == null) {
            insertInternal(message)
        } else {
            -1L
        }
    }

    @Query(
        """
        UPDATE messages SET
            peer_jid = :peerJid,
            body = :body,
            senderId = :senderId,
            isMine = :isMine,
            send_time = :sendTime,
            status = :status
        WHERE stanza_id = :stanzaId
    """,
    )
    /**
     * Overwrites the content columns of every row matching the stanza id; id is not in the SET
     * list, so the row keeps its id.
     */
    suspend fun updateByStanzaId(
        stanzaId: String,
        peerJid: String,
        body: String,
        senderId: String?,
        isMine: Boolean,
        sendTime: String?,
        status: MessageStatus?
    )

    @Transaction
    suspend fun upsert(message: MessageEntity) {
        // A null stanza id goes straight to insert, so the !! below is only reached after a
        // successful lookup on a non-null stanzaId.
        val existing = message.stanzaId?.let { findByStanzaId(it) }
        if (existing == null) {
            insertInternal(message)
        } else {
            updateByStanzaId(
                stanzaId = message.stanzaId!!,
                peerJid = message.peerJid,
                body = message.body,
                senderId = message.senderId,
                isMine = message.isMine,
                sendTime = message.sendTime,
                status = message.status
            )
        }
    }

    @Transaction
    suspend fun upsert(messages: List<MessageEntity>) {
        // All upserts share one transaction; if two list entries share a stanza id, the first
        // inserts and the second updates that row.
        for (message in messages) {
            upsert(message)
        }
    }

    @Query("SELECT * FROM messages")
    fun getMessageEntitiesStream(): Flow<List<MessageEntity>>

    @Query(
        """
        SELECT * FROM messages
        WHERE peer_jid = :peerJid
        ORDER BY send_time DESC
    """,
    )
    fun getMessageEntitiesStream(
        peerJid: String,
    ): Flow<List<MessageEntity>>

    /**
     * Pages count from the newest send_time, so limit 20 with offset 40 returns the third page of
     * 20.
     */
    @Query(
        """
    SELECT * FROM messages
    WHERE peer_jid = :peerJid
    ORDER BY send_time DESC
    LIMIT :limit OFFSET :offset
    """
    )
    fun getMessagesPaged(
        peerJid: String,
        limit: Int,
        offset: Int
    ): Flow<List<MessageEntity>>

    @Query(
        """
        SELECT * FROM messages
        WHERE stanza_id = :stanzaId
    """,
    )
    fun getMessageEntityByStanzaId(
        stanzaId: String,
    ): Flow<MessageEntity?>

    @Query(
        """
        SELECT * FROM messages
        WHERE id = :id
    """,
    )
    fun getMessageEntity(
        id: String,
    ): Flow<MessageEntity?>

    @Query(
        """
        SELECT * FROM messages
        WHERE status == :status
    """,
    )
    fun getMessageEntitiesStream(
        status: MessageStatus,
    ): Flow<List<MessageEntity>>

    @Query(
        """
        SELECT * FROM messages
        WHERE id IN (:ids)
    """,
    )
    fun getMessageEntitiesStream(
        ids: Set<String>,
    ): Flow<List<MessageEntity>>

    @Query(
        """
            DELETE FROM messages
            WHERE id = :id
        """,
    )
    suspend fun deleteMessage(id: String)

    /**
     * Removes every message for all peers.
     */
    @Query("DELETE FROM messages")
    suspend fun clearMessages()

    @Query("SELECT COUNT(*) FROM messages WHERE peer_Jid = :peerJid")
    suspend fun getMessageCount(peerJid: String): Int
}
