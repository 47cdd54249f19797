package com.britetro.bizcrum.chat.model.data

import android.os.Parcelable
import com.britetro.bizcrum.chat.model.Category
import kotlinx.parcelize.Parcelize

/**
 * A chat thread with one relationship manager (peerJid), as the server lists it and as it is kept
 * locally with its last message, unread count and the peer's chat state. requestedMessage is the
 * manager's status line. Parcelable: ProductListRequest carries one as its rmDetails.
 */
@Parcelize
data class Conversation(
    val peerJid: String = "",
    val draftMessage: String? = null,
    val mLastMessage: Message? = null,
    val unreadMessagesCount: Int = 0,
    val chatState: ChatState? = ChatState.Idle,
    val isChatOpen: Boolean = false,
    val id: Long? = null,
    val userId: Int? = null,
    val name: String = "",
    val imageUrl: String? = null,
    val experience: String? = null,
    val categories: List<Category>? = null,
    val superCategories: List<Category>? = null,
    val pincode: List<String>? = null,
    val phone: Long = 0,
    val isLocked: Boolean = false,
    val requestedMessage: String? = null
) : Parcelable {
    /**
     * The letter shown in place of a missing picture: the name's, else the jid's.
     */
    val firstLetter: String
        get() = (name.ifEmpty { peerJid }).take(1).uppercase().ifEmpty { "?" }

    companion object {
        /**
         * An empty conversation with peerJid.
         */
        fun createNewConversation(peerJid: String) = Conversation(peerJid = peerJid)
    }
}
