/*
 * Room database for recent searches, built once per process in the file recent_search_database and
 * shared through getDatabase.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [RecentSearchV2::class], version = 4, exportSchema = false)
abstract class RecentlySearchedDB : RoomDatabase() {
    abstract fun daoAccess(): RecentSearchDaoAccess?

    companion object {
        @Volatile
        private var INSTANCE: RecentlySearchedDB? = null

        @JvmStatic
        fun getDatabase(context: Context): RecentlySearchedDB? {
            // Double-checked locking: the volatile field and the second null check stop two
            // threads from building two instances.
            if (INSTANCE == null) {
                synchronized(RecentlySearchedDB::class.java) {
                    if (INSTANCE == null) {
                        // applicationContext avoids holding an Activity; on a schema version
                        // change, destructive migration drops stored searches instead of failing.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, RecentlySearchedDB::class.java, "recent_search_database")
                                .fallbackToDestructiveMigration()
                                .build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
