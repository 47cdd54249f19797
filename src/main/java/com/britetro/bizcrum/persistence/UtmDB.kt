/*
 * Room database for the UtmBean table, built lazily as one shared instance whose DAO the
 * repository calls off the main thread.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.jvm.JvmStatic

@Database(entities = [UtmBean::class], version = 1, exportSchema = false)
abstract class UtmDB : RoomDatabase() {

    abstract fun daoAccess(): UtmDaoAccess?

    companion object {
        @Volatile
        private var INSTANCE: UtmDB? = null

        @JvmStatic
        fun getDatabase(context: Context): UtmDB? {
            // Double-checked locking: the volatile field and the second check inside the lock stop
            // concurrent callers from building two databases.
            if (INSTANCE == null) {
                synchronized(UtmDB::class.java) {
                    if (INSTANCE == null) {
                        // The application context avoids holding an Activity. A version change
                        // drops and recreates the tables.
                        INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            UtmDB::class.java, "sk_utm_database"
                        ).fallbackToDestructiveMigration().build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
