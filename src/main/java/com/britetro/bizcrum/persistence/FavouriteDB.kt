/*
 * Room database holding the FavouriteBean table, reached through one lazily built shared instance
 * that hands out the favourites DAO.
 */
package com.britetro.bizcrum.persistence

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = arrayOf(FavouriteBean::class), version = 1, exportSchema = false)
abstract class FavouriteDB: RoomDatabase() {

    abstract fun daoAccess(): FavouriteDaoAccess?

    companion object{
        @Volatile
        private var INSTANCE: FavouriteDB? = null

        @JvmStatic
        fun getDatabase(context: Context): FavouriteDB?{
            // Every call takes the class lock before checking, so concurrent first calls build
            // only one database. The application context keeps no Activity alive.
            synchronized(FavouriteDB::class.java){
                if(INSTANCE == null){
                    INSTANCE = Room.databaseBuilder(
                            context.applicationContext,
                            FavouriteDB::class.java
                            , "sk_favourite_database")
                            .fallbackToDestructiveMigration()
                            .build()
                }
            }
            return INSTANCE
        }

    }
}
