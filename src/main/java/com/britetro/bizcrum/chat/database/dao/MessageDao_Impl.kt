package com.britetro.bizcrum.chat.database.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.britetro.bizcrum.chat.database.bool
import com.britetro.bizcrum.chat.database.long
import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.database.observe
import com.britetro.bizcrum.chat.database.readOnce
import com.britetro.bizcrum.chat.database.rows
import com.britetro.bizcrum.chat.database.string
import com.britetro.bizcrum.chat.database.write
import com.britetro.bizcrum.chat.model.MessageStatus
import kotlinx.coroutines.flow.Flow

class MessageDao_Impl(private val db: RoomDatabase) : MessageDao {

    override suspend fun findByStanzaId(stanzaId: String): MessageEntity? =
        db.readOnce("SELECT * FROM messages WHERE stanza_id = ? LIMIT 1", arrayOf(stanzaId)) {
            if (it.moveToFirst()) readMessage(it) else null
        }

    override suspend fun insertInternal(message: MessageEntity): Long =
        db.write(
            "INSERT OR ABORT INTO `messages` (`id`,`stanza_id`,`peer_jid`,`body`,`senderId`,`isMine`,`phone`,`send_time`,`status`,`payload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)",
            arrayOf(
                message.id, message.stanzaId, message.peerJid, message.body, message.senderId, message.isMine,
                message.phone, message.sendTime, message.status?.name, message.payload
            ),
            insert = true
        )

    override suspend fun insertIfNotExists(message: MessageEntity): Long =
        db.withTransaction { super.insertIfNotExists(message) }

    override suspend fun updateByStanzaId(
        stanzaId: String,
        peerJid: String,
        body: String,
        senderId: String?,
        isMine: Boolean,
        sendTime: String?,
        status: MessageStatus?
    ) {
        db.write(
            "UPDATE messages SET peer_jid = ?, body = ?, senderId = ?, isMine = ?, send_time = ?, status = ? WHERE stanza_id = ?",
            arrayOf(peerJid, body, senderId, isMine, sendTime, status?.name, stanzaId)
        )
    }

    override suspend fun upsert(message: MessageEntity) {
        db.withTransaction { super.upsert(message) }
    }

    override suspend fun upsert(messages: List<MessageEntity>) {
        db.withTransaction { super.upsert(messages) }
    }

    override fun getMessageEntitiesStream(): Flow<List<MessageEntity>> =
        db.observe(TABLES, "SELECT * FROM messages", arrayOf()) { it.rows(::readMessage) }

    override fun getMessageEntitiesStream(peerJid: String): Flow<List<MessageEntity>> =
        db.observe(TABLES, "SELECT * FROM messages WHERE peer_jid = ? ORDER BY send_time DESC", arrayOf(peerJid)) {
            it.rows(::readMessage)
        }

    override fun getMessagesPaged(peerJid: String, limit: Int, offset: Int): Flow<List<MessageEntity>> =
        db.observe(
            TABLES,
            "SELECT * FROM messages WHERE peer_jid = ? ORDER BY send_time DESC LIMIT ? OFFSET ?",
            arrayOf(peerJid, limit, offset)
        ) { it.rows(::readMessage) }

    override fun getMessageEntityByStanzaId(stanzaId: String): Flow<MessageEntity?> =
        db.observe(TABLES, "SELECT * FROM messages WHERE stanza_id = ?", arrayOf(stanzaId)) {
            if (it.moveToFirst()) readMessage(it) else null
        }

    override fun getMessageEntity(id: String): Flow<MessageEntity?> =
        db.observe(TABLES, "SELECT * FROM messages WHERE id = ?", arrayOf(id)) {
            if (it.moveToFirst()) readMessage(it) else null
        }

    override fun getMessageEntitiesStream(status: MessageStatus): Flow<List<MessageEntity>> =
        db.observe(TABLES, "SELECT * FROM messages WHERE status == ?", arrayOf(status.name)) { it.rows(::readMessage) }

    override fun getMessageEntitiesStream(ids: Set<String>): Flow<List<MessageEntity>> {
        val placeholders = ids.joinToString(",") { "?" }
        return db.observe(TABLES, "SELECT * FROM messages WHERE id IN ($placeholders)", ids.toTypedArray()) {
            it.rows(::readMessage)
        }
    }

    override suspend fun deleteMessage(id: String) {
        db.write("DELETE FROM messages WHERE id = ?", arrayOf(id))
    }

    override suspend fun clearMessages() {
        db.write("DELETE FROM messages", arrayOf())
    }

    override suspend fun getMessageCount(peerJid: String): Int =
        db.readOnce("SELECT COUNT(*) FROM messages WHERE peer_Jid = ?", arrayOf(peerJid)) {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    private companion object {
        val TABLES = arrayOf("messages")
    }
}

internal fun readMessage(cursor: Cursor) = MessageEntity(
    id = cursor.long("id") ?: 0,
    stanzaId = cursor.string("stanza_id"),
    peerJid = cursor.string("peer_jid") ?: "",
    body = cursor.string("body") ?: "",
    senderId = cursor.string("senderId"),
    isMine = cursor.bool("isMine"),
    phone = cursor.long("phone"),
    sendTime = cursor.string("send_time"),
    status = cursor.string("status")?.let { MessageStatus.valueOf(it) },
    payload = cursor.string("payload") ?: "{}"
)
