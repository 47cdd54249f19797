package com.britetro.bizcrum.chat.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.britetro.bizcrum.chat.database.dao.ContactDao
import com.britetro.bizcrum.chat.database.dao.ContactDao_Impl
import com.britetro.bizcrum.chat.database.dao.ConversationDao
import com.britetro.bizcrum.chat.database.dao.ConversationDao_Impl
import com.britetro.bizcrum.chat.database.dao.MessageDao
import com.britetro.bizcrum.chat.database.dao.MessageDao_Impl
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The implementation Room.databaseBuilder looks up by name for DialogueDatabase (the build runs no
 * Room processor): the version 2 schema and its four DAOs.
 */
class DialogueDatabase_Impl : DialogueDatabase() {
    private val contactDao by lazy { ContactDao_Impl(this) }
    private val conversationDao by lazy { ConversationDao_Impl(this) }
    private val messageDao by lazy { MessageDao_Impl(this) }
    private val sendingChatStateDao by lazy { SendingChatStateDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                CREATE_STATEMENTS.forEach { db.execSQL(it) }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun contactDao(): ContactDao = contactDao
    override fun conversationDao(): ConversationDao = conversationDao
    override fun messageDao(): MessageDao = messageDao
    override fun sendingChatStateDao(): SendingChatStateDao = sendingChatStateDao

    companion object {
        private const val IDENTITY_HASH = "9c1f2a7e5d3b4c6a8e0f1d2c3b4a5968"
        private val TABLES = arrayOf("contacts", "conversations", "messages", "sending_chat_state")
        private val CREATE_STATEMENTS = listOf(
            "CREATE TABLE IF NOT EXISTS `contacts` (`jid` TEXT NOT NULL, `presence_type` TEXT, `presence_mode` TEXT, `presence_status` TEXT, `presence_priority` INTEGER, `last_time` INTEGER NOT NULL, `should_add_to_roster` INTEGER NOT NULL, PRIMARY KEY(`jid`))",
            "CREATE TABLE IF NOT EXISTS `conversations` (`peer_jid` TEXT NOT NULL, `draft_message` TEXT, `last_message_id` INTEGER, `unread_messages_count` INTEGER NOT NULL, `chat_state` TEXT NOT NULL, `is_chat_open` INTEGER NOT NULL, `conversation_id` INTEGER, `user_id` INTEGER, `name` TEXT NOT NULL, `profile` TEXT, `experience` TEXT, `categories` TEXT, `super_categories` TEXT, `pincode` TEXT, `phone` INTEGER NOT NULL, `is_locked` INTEGER NOT NULL, PRIMARY KEY(`peer_jid`))",
            "CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stanza_id` TEXT, `peer_jid` TEXT NOT NULL, `body` TEXT NOT NULL, `senderId` TEXT, `isMine` INTEGER NOT NULL, `phone` INTEGER, `send_time` TEXT, `status` TEXT, `payload` TEXT NOT NULL DEFAULT '{}')",
            "CREATE TABLE IF NOT EXISTS `sending_chat_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `peer_jid` TEXT NOT NULL, `chat_state` TEXT NOT NULL, `consumed` INTEGER NOT NULL)",
        )
    }
}

/**
 * Rows of sql (values bound as parameters), read again whenever one of tables changes.
 */
internal fun <T> RoomDatabase.observe(tables: Array<String>, sql: String, args: Array<Any?>, read: (Cursor) -> T): Flow<T> =
    CoroutinesRoom.createFlow(this, false, tables, Callable { query(SimpleSQLiteQuery(sql, args)).use(read) })

internal suspend fun <T> RoomDatabase.readOnce(sql: String, args: Array<Any?>, read: (Cursor) -> T): T =
    CoroutinesRoom.execute(this, false, Callable { query(SimpleSQLiteQuery(sql, args)).use(read) })

/**
 * Runs one statement in a transaction; for an INSERT returns the new row id (-1 when ignored).
 */
internal suspend fun RoomDatabase.write(sql: String, args: Array<Any?>, insert: Boolean = false): Long =
    CoroutinesRoom.execute(this, true, Callable {
        val statement = compileStatement(sql)
        SimpleSQLiteQuery.bind(statement, args)
        if (insert) statement.executeInsert() else statement.executeUpdateDelete().toLong()
    })

internal fun Cursor.string(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.bool(column: String): Boolean = long(column) == 1L

internal fun <T> Cursor.rows(read: (Cursor) -> T): List<T> {
    val list = ArrayList<T>(count)
    while (moveToNext()) list.add(read(this))
    return list
}
