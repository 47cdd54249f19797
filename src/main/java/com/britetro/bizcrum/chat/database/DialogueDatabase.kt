/*
 * Room database holding contacts, conversations, messages and queued chat states. Its abstract DAO
 * accessors return Room-generated implementations, which DaosModule hands to Hilt and
 * MessageTransactionImpl uses inside its transaction.
 */
package com.britetro.bizcrum.chat.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.britetro.bizcrum.chat.database.dao.ContactDao
import com.britetro.bizcrum.chat.database.dao.ConversationDao
import com.britetro.bizcrum.chat.database.dao.MessageDao
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao
import com.britetro.bizcrum.chat.database.model.ContactEntity
import com.britetro.bizcrum.chat.database.model.ConversationEntity
import com.britetro.bizcrum.chat.database.model.MessageEntity
import com.britetro.bizcrum.chat.database.model.SendingChatStateEntity
import com.britetro.bizcrum.chat.database.util.CategoryConverter
import com.britetro.bizcrum.chat.database.util.InstantConverter
import com.britetro.bizcrum.chat.database.util.PincodeConverters

/**
 * The chat's local store. Version 2 added the messages' payload column (MIGRATION_1_2).
 */
@Database(
    entities = [
        ContactEntity::class,
        ConversationEntity::class,
        MessageEntity::class,
        SendingChatStateEntity::class,
    ],
    version = 2,
    exportSchema = false,
)
/**
 * These converters are registered at database level, so every entity and DAO here can use them.
 * ConversationEntity's category and pincode lists rely on them. ConversationDao.insert calls two
 * of them by hand because its UPDATE takes those lists as strings.
 */
@TypeConverters(InstantConverter::class, CategoryConverter::class, PincodeConverters::class)
abstract class DialogueDatabase : RoomDatabase() {
    /**
     * Room implements each accessor. Calling one inside withTransaction gives a DAO whose
     * statements join that transaction.
     */
    abstract fun contactDao(): ContactDao
    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun sendingChatStateDao(): SendingChatStateDao
}
