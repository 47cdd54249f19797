/*
 * Room database for PushNotification rows at schema version 3, exposed as one lazily created
 * shared instance. With destructive migration fallback, opening it after a version change that has
 * no migration drops and recreates its tables, losing the stored notifications.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(PushNotification::class), version = 3,exportSchema = false)
abstract class PushNotifDB : RoomDatabase() {

    abstract fun daoAccess(): PushNotifDaoAccess?

    companion object {
        @Volatile
        private var INSTANCE: PushNotifDB? = null

        @JvmStatic
        fun getDatabase(context: Context): PushNotifDB? {
            // Double-checked locking: the unlocked check skips the lock once the instance is
            // built, @Volatile makes the new instance visible to other threads, and the inner
            // check stops a second waiting thread from building again.
            if (INSTANCE == null) {
                synchronized(PushNotifDB::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            PushNotifDB::class.java,
                            "sk_push_database"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
