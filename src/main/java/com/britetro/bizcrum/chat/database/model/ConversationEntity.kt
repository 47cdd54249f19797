/*
 * Room schema for a conversation. ConversationEntity is the stored row keyed by peer_jid.
 * PopulatedConversation pairs that row with the message whose id equals last_message_id.
 * asExternalModel turns the pair into the Conversation model that the rest of the chat code uses.
 */
package com.britetro.bizcrum.chat.database.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Relation
import com.britetro.bizcrum.chat.model.Category
import com.britetro.bizcrum.chat.model.data.ChatState
import com.britetro.bizcrum.chat.model.data.Conversation

/**
 * peer_jid is the primary key, so each peer has at most one row, and ConversationDao.insert relies
 * on this to find stored conversations. The list columns need the database's registered
 * converters.
 */
@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey
    @ColumnInfo(name = "peer_jid")
    val peerJid: String,
    @ColumnInfo(name = "draft_message")
    val draftMessage: String?,
    @ColumnInfo(name = "last_message_id")
    val messageId: Long?,
    @ColumnInfo(name = "unread_messages_count")
    val unreadMessagesCount: Int,
    @ColumnInfo(name = "chat_state")
    val chatState: ChatState,
    @ColumnInfo(name = "is_chat_open")
    val isChatOpen: Boolean,
    @ColumnInfo(name = "conversation_id")
    val conversationId: Long?,
    @ColumnInfo(name = "user_id")
    val userId: Int?,
    val name: String,
    val profile: String?,
    val experience: String?,
    val categories: List<Category>?,
    @ColumnInfo(name = "super_categories")
    val superCategories: List<Category>?,
    val pincode: List<String>?,
    val phone: Long,
    @ColumnInfo(name = "is_locked")
    val isLocked: Boolean
)

/**
 * A conversation row with its last message.
 */
data class PopulatedConversation(
    @Embedded
    val entity: ConversationEntity,
    @Relation(parentColumn = "last_message_id", entityColumn = "id")
    val lastMessage: MessageEntity?
)

/**
 * Renames fields on the way out: conversationId becomes id, profile becomes imageUrl, and the
 * related message becomes mLastMessage. mLastMessage is null when last_message_id is null or
 * matches no message. requestedMessage keeps its default.
 */
fun PopulatedConversation.asExternalModel() = Conversation(
    peerJid = entity.peerJid,
    draftMessage = entity.draftMessage,
    mLastMessage = lastMessage?.asExternalModel(),
    unreadMessagesCount = entity.unreadMessagesCount,
    chatState = entity.chatState,
    isChatOpen = entity.isChatOpen,
    id = entity.conversationId,
    userId = entity.userId,
    name = entity.name,
    imageUrl = entity.profile,
    experience = entity.experience,
    categories = entity.categories,
    superCategories = entity.superCategories,
    pincode = entity.pincode,
    phone = entity.phone,
    isLocked = entity.isLocked
)
