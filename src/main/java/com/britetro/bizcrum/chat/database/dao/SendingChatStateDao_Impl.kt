package com.britetro.bizcrum.chat.database.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.britetro.bizcrum.chat.database.bool
import com.britetro.bizcrum.chat.database.long
import com.britetro.bizcrum.chat.database.model.SendingChatStateEntity
import com.britetro.bizcrum.chat.database.observe
import com.britetro.bizcrum.chat.database.rows
import com.britetro.bizcrum.chat.database.string
import com.britetro.bizcrum.chat.database.write
import com.britetro.bizcrum.chat.model.data.ChatState
import kotlinx.coroutines.flow.Flow

class SendingChatStateDao_Impl(private val db: RoomDatabase) : SendingChatStateDao {

    override suspend fun upsert(sendingChatStateEntity: SendingChatStateEntity) {
        // An id of 0 becomes NULL, so SQLite assigns a new one.
        db.write(
            "INSERT OR REPLACE INTO `sending_chat_state` (`id`,`peer_jid`,`chat_state`,`consumed`) VALUES (nullif(?, 0),?,?,?)",
            arrayOf(
                sendingChatStateEntity.id, sendingChatStateEntity.peerJid,
                sendingChatStateEntity.chatState.name, sendingChatStateEntity.consumed
            ),
            insert = true
        )
    }

    override fun getSendingChatStateEntitiesStream(): Flow<List<SendingChatStateEntity>> =
        db.observe(arrayOf("sending_chat_state"), "SELECT * FROM sending_chat_state where consumed = 0", arrayOf()) {
            it.rows(::readState)
        }

    private fun readState(cursor: Cursor) = SendingChatStateEntity(
        id = cursor.long("id") ?: 0,
        peerJid = cursor.string("peer_jid") ?: "",
        chatState = ChatState.valueOf(cursor.string("chat_state") ?: ChatState.Idle.name),
        consumed = cursor.bool("consumed")
    )
}
