/*
 * Hilt providers that take each DAO from the injected DialogueDatabase, so classes can depend on a
 * single DAO instead of the whole database. They are unscoped, so each injection calls the
 * accessor again.
 */
package com.britetro.bizcrum.chat.database.di

import com.britetro.bizcrum.chat.database.DialogueDatabase
import com.britetro.bizcrum.chat.database.dao.ContactDao
import com.britetro.bizcrum.chat.database.dao.ConversationDao
import com.britetro.bizcrum.chat.database.dao.MessageDao
import com.britetro.bizcrum.chat.database.dao.SendingChatStateDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DaosModule {

    /**
     * The providers return DAOs bound to the database they are given, so they all share its
     * connection and transactions.
     */
    @Provides
    fun providesContactDao(database: DialogueDatabase): ContactDao = database.contactDao()

    @Provides
    fun providesConversationDao(database: DialogueDatabase): ConversationDao = database.conversationDao()

    @Provides
    fun providesMessageDao(database: DialogueDatabase): MessageDao = database.messageDao()

    @Provides
    fun providesSendingChatStateDao(database: DialogueDatabase): SendingChatStateDao = database.sendingChatStateDao()
}
