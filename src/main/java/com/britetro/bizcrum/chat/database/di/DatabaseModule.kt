/*
 * Hilt singleton module that builds the Room-backed DialogueDatabase once per app, in the file
 * named dialogue-database, and registers the schema upgrade from version 1 to 2.
 */
package com.britetro.bizcrum.chat.database.di

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.britetro.bizcrum.chat.database.DialogueDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Upgrades version-1 databases in place; existing message rows receive an empty JSON object as
     * payload, because a NOT NULL column added to a populated table needs a default.
     */
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE messages ADD COLUMN payload TEXT NOT NULL DEFAULT '{}'")
        }
    }

    @Provides
    @Singleton
    fun providesDialogDatabase(
        @ApplicationContext context: Context,
    ): DialogueDatabase {
        return Room.databaseBuilder(context, DialogueDatabase::class.java, "dialogue-database")
            .addMigrations(MIGRATION_1_2)
            .build()
    }
}
