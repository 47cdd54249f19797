package com.britetro.bizcrum.chat.database.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.britetro.bizcrum.chat.database.bool
import com.britetro.bizcrum.chat.database.long
import com.britetro.bizcrum.chat.database.model.ConversationEntity
import com.britetro.bizcrum.chat.database.model.PopulatedConversation
import com.britetro.bizcrum.chat.database.observe
import com.britetro.bizcrum.chat.database.readOnce
import com.britetro.bizcrum.chat.database.rows
import com.britetro.bizcrum.chat.database.string
import com.britetro.bizcrum.chat.database.util.CategoryConverter
import com.britetro.bizcrum.chat.database.util.PincodeConverters
import com.britetro.bizcrum.chat.database.write
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation
import kotlinx.coroutines.flow.Flow

class ConversationDao_Impl(private val db: RoomDatabase) : ConversationDao {
    private val categoryConverter = CategoryConverter()
    private val pincodeConverters = PincodeConverters()

    override suspend fun insertOrIgnore(conversation: ConversationEntity): Long =
        db.write(
            "INSERT OR IGNORE INTO `conversations` (`peer_jid`,`draft_message`,`last_message_id`,`unread_messages_count`,`chat_state`,`is_chat_open`,`conversation_id`,`user_id`,`name`,`profile`,`experience`,`categories`,`super_categories`,`pincode`,`phone`,`is_locked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf(
                conversation.peerJid, conversation.draftMessage, conversation.messageId,
                conversation.unreadMessagesCount, conversation.chatState.name, conversation.isChatOpen,
                conversation.conversationId, conversation.userId, conversation.name, conversation.profile,
                conversation.experience, categoryConverter.fromCategoryList(conversation.categories),
                categoryConverter.fromCategoryList(conversation.superCategories),
                pincodeConverters.fromStringList(conversation.pincode), conversation.phone, conversation.isLocked
            ),
            insert = true
        )

    override suspend fun updateDetails(
        peerJid: String,
        conversationId: Long?,
        userId: Int?,
        name: String,
        profile: String?,
        experience: String?,
        categories: String?,
        superCategories: String?,
        pincode: String?,
        phone: Long,
        isLocked: Boolean,
    ) {
        db.write(
            "UPDATE conversations SET conversation_id = ?, user_id = ?, name = ?, profile = ?, experience = ?, categories = ?, super_categories = ?, pincode = ?, phone = ?, is_locked = ? WHERE peer_jid = ?",
            arrayOf(conversationId, userId, name, profile, experience, categories, superCategories, pincode, phone, isLocked, peerJid)
        )
    }

    override suspend fun insert(conversation: ConversationEntity): Long =
        db.withTransaction { super.insert(conversation) }

    override suspend fun upsertConversations(conversations: List<Conversation>) {
        db.withTransaction { super.upsertConversations(conversations) }
    }

    override suspend fun deleteAllConversations() {
        db.write("DELETE FROM conversations", arrayOf())
    }

    override suspend fun deleteConversation(peerJid: String) {
        db.write("DELETE FROM conversations WHERE peer_jid = ?", arrayOf(peerJid))
    }

    override fun getConversationEntity(peerJid: String): Flow<PopulatedConversation?> =
        db.observe(TABLES, "SELECT * FROM conversations WHERE peer_jid = ?", arrayOf(peerJid)) {
            if (it.moveToFirst()) populate(readConversation(it)) else null
        }

    override fun getConversationEntitiesStream(): Flow<List<PopulatedConversation>> =
        db.observe(TABLES, "SELECT * FROM conversations", arrayOf()) { cursor ->
            cursor.rows(::readConversation).map(::populate)
        }

    override suspend fun findConversation(peerJid: String): ConversationEntity? =
        db.readOnce("SELECT * FROM conversations WHERE peer_jid = ?", arrayOf(peerJid)) {
            if (it.moveToFirst()) readConversation(it) else null
        }

    override suspend fun update(peerJid: String, unreadMessagesCount: Int, chatState: ChatState, lastMessageId: Long) {
        db.write(
            "UPDATE conversations SET unread_messages_count = ?, chat_state = ?, last_message_id = ? WHERE peer_jid = ?",
            arrayOf(unreadMessagesCount, chatState.name, lastMessageId, peerJid)
        )
    }

    override suspend fun update(peerJid: String, unreadMessagesCount: Int, isChatOpen: Boolean) {
        db.write(
            "UPDATE conversations SET unread_messages_count = ?, is_chat_open = ? WHERE peer_jid = ?",
            arrayOf(unreadMessagesCount, isChatOpen, peerJid)
        )
    }

    override suspend fun update(peerJid: String, lastMessageId: Long) {
        db.write("UPDATE conversations SET last_message_id = ? WHERE peer_jid = ?", arrayOf(lastMessageId, peerJid))
    }

    override suspend fun update(peerJid: String, chatState: ChatState) {
        db.write("UPDATE conversations SET chat_state = ? WHERE peer_jid = ?", arrayOf(chatState.name, peerJid))
    }

    override suspend fun update(peerJid: String, draftMessage: String?) {
        db.write("UPDATE conversations SET draft_message = ? WHERE peer_jid = ?", arrayOf(draftMessage, peerJid))
    }

    override suspend fun update(peerJid: String, isChatOpen: Boolean) {
        db.write("UPDATE conversations SET is_chat_open = ? WHERE peer_jid = ?", arrayOf(isChatOpen, peerJid))
    }

    override suspend fun updateLastMessage(peerJid: String, lastMessageId: Long, unreadIncrement: Int) {
        db.write(
            "UPDATE conversations SET last_message_id = ?, unread_messages_count = unread_messages_count + ? WHERE peer_jid = ?",
            arrayOf(lastMessageId, unreadIncrement, peerJid)
        )
    }

    /**
     * Runs inside the observing query, so the last message is read in the same pass.
     */
    private fun populate(entity: ConversationEntity): PopulatedConversation {
        val lastMessage = entity.messageId?.let { id ->
            db.query("SELECT * FROM messages WHERE id = ?", arrayOf(id)).use {
                if (it.moveToFirst()) readMessage(it) else null
            }
        }
        return PopulatedConversation(entity, lastMessage)
    }

    private fun readConversation(cursor: Cursor) = ConversationEntity(
        peerJid = cursor.string("peer_jid") ?: "",
        draftMessage = cursor.string("draft_message"),
        messageId = cursor.long("last_message_id"),
        unreadMessagesCount = cursor.long("unread_messages_count")?.toInt() ?: 0,
        chatState = ChatState.valueOf(cursor.string("chat_state") ?: ChatState.Idle.name),
        isChatOpen = cursor.bool("is_chat_open"),
        conversationId = cursor.long("conversation_id"),
        userId = cursor.long("user_id")?.toInt(),
        name = cursor.string("name") ?: "",
        profile = cursor.string("profile"),
        experience = cursor.string("experience"),
        categories = categoryConverter.toCategoryList(cursor.string("categories")),
        superCategories = categoryConverter.toCategoryList(cursor.string("super_categories")),
        pincode = pincodeConverters.toStringList(cursor.string("pincode")),
        phone = cursor.long("phone") ?: 0,
        isLocked = cursor.bool("is_locked")
    )

    private companion object {
        val TABLES = arrayOf("conversations", "messages")
    }
}
