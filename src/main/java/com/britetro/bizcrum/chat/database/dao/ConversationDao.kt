/*
 * Room DAO for the conversations table. Server lists arrive through upsertConversations, which
 * sends each conversation through insert. A new row is inserted whole, while an existing row only
 * has its server-owned columns rewritten, so local state survives a refresh. The update overloads
 * each change a few local columns, and the streams return each conversation joined with its last
 * message.
 */
package com.britetro.bizcrum.chat.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.britetro.bizcrum.chat.data.model.asEntity
import com.britetro.bizcrum.chat.database.model.ConversationEntity
import com.britetro.bizcrum.chat.database.model.PopulatedConversation
import com.britetro.bizcrum.chat.database.util.CategoryConverter
import com.britetro.bizcrum.chat.database.util.PincodeConverters
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation
import kotlinx.coroutines.flow.Flow

@Dao
interface ConversationDao {

    /**
     * With IGNORE, a clash on the peer_jid primary key returns -1 instead of throwing, and insert
     * relies on this to detect a stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertOrIgnore(conversation: ConversationEntity): Long

    /**
     * Rewrites what the server knows of a conversation (names, categories, phone), keeping the
     * local draft, last message, unread count, chat state and open flag.
     */
    @Query(
        """
        UPDATE conversations SET conversation_id = :conversationId, user_id = :userId, name = :name,
            profile = :profile, experience = :experience, categories = :categories,
            super_categories = :superCategories, pincode = :pincode, phone = :phone,
            is_locked = :isLocked
        WHERE peer_jid = :peerJid
    """,
    )
    /**
     * The category and pincode lists arrive here as strings because this query binds them
     * directly, so callers must convert them first.
     */
    suspend fun updateDetails(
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
    )

    /**
     * Inserts a new conversation, or updates the details of a stored one; returns the new row id,
     * or -1 when the conversation was already stored.
     */
    @Transaction
    suspend fun insert(conversation: ConversationEntity): Long {
        // For example, an unseen peerJid returns its new row id and skips the update, while a
        // stored one returns -1 and falls through to updateDetails.
        val id = insertOrIgnore(conversation)
        if (id == -1L) {
            // The converters are built by hand so the UPDATE receives the same string forms Room
            // writes for the entity's list fields.
            val categoryConverter = CategoryConverter()
            updateDetails(
                peerJid = conversation.peerJid,
                conversationId = conversation.conversationId,
                userId = conversation.userId,
                name = conversation.name,
                profile = conversation.profile,
                experience = conversation.experience,
                categories = categoryConverter.fromCategoryList(conversation.categories),
                superCategories = categoryConverter.fromCategoryList(conversation.superCategories),
                pincode = PincodeConverters().fromStringList(conversation.pincode),
                phone = conversation.phone,
                isLocked = conversation.isLocked,
            )
        }
        // The result is still -1 after an update, so a caller learns only that the row existed,
        // not whether anything changed.
        return id
    }

    @Transaction
    suspend fun upsertConversations(conversations: List<Conversation>) {
        // Runs every insert in one transaction, so if any insert throws, none of the list is kept.
        conversations.forEach { insert(it.asEntity()) }
    }

    @Query("DELETE FROM conversations")
    suspend fun deleteAllConversations()

    @Query("DELETE FROM conversations WHERE peer_jid = :peerJid")
    suspend fun deleteConversation(peerJid: String)

    @Transaction
    @Query("SELECT * FROM conversations WHERE peer_jid = :peerJid")
    fun getConversationEntity(peerJid: String): Flow<PopulatedConversation?>

    /**
     * The result has no ordering. Each emission is the full list of stored conversations with
     * their last messages.
     */
    @Transaction
    @Query("SELECT * FROM conversations")
    fun getConversationEntitiesStream(): Flow<List<PopulatedConversation>>

    /**
     * One-shot read of the raw row without the last message. Returns null when the row is absent.
     */
    @Query("SELECT * FROM conversations WHERE peer_jid = :peerJid")
    suspend fun findConversation(peerJid: String): ConversationEntity?

    @Query(
        """
        UPDATE conversations SET unread_messages_count = :unreadMessagesCount,
            chat_state = :chatState, last_message_id = :lastMessageId
        WHERE peer_jid = :peerJid
    """,
    )
    /**
     * Sets the unread count, chat state and last message in one statement. Like every update
     * overload here, it changes nothing when peerJid is not stored.
     */
    suspend fun update(peerJid: String, unreadMessagesCount: Int, chatState: ChatState, lastMessageId: Long)

    /**
     * Sets the unread count together with the open flag, so a caller can mark a chat open and
     * reset its count in one statement.
     */
    @Query("UPDATE conversations SET unread_messages_count = :unreadMessagesCount, is_chat_open = :isChatOpen WHERE peer_jid = :peerJid")
    suspend fun update(peerJid: String, unreadMessagesCount: Int, isChatOpen: Boolean)

    @Query("UPDATE conversations SET last_message_id = :lastMessageId WHERE peer_jid = :peerJid")
    suspend fun update(peerJid: String, lastMessageId: Long)

    @Query("UPDATE conversations SET chat_state = :chatState WHERE peer_jid = :peerJid")
    suspend fun update(peerJid: String, chatState: ChatState)

    @Query("UPDATE conversations SET draft_message = :draftMessage WHERE peer_jid = :peerJid")
    suspend fun update(peerJid: String, draftMessage: String?)

    @Query("UPDATE conversations SET is_chat_open = :isChatOpen WHERE peer_jid = :peerJid")
    suspend fun update(peerJid: String, isChatOpen: Boolean)

    /**
     * Makes a message the conversation's last one and adds unreadIncrement to its unread count.
     */
    @Query(
        """
        UPDATE conversations SET last_message_id = :lastMessageId,
            unread_messages_count = unread_messages_count + :unreadIncrement
        WHERE peer_jid = :peerJid
    """,
    )
    /**
     * The increment is added in SQL rather than read and written back. Passing 0 moves the last
     * message without counting it as unread. For example, a count of 2 with unreadIncrement 1
     * becomes 3.
     */
    suspend fun updateLastMessage(peerJid: String, lastMessageId: Long, unreadIncrement: Int)
}
