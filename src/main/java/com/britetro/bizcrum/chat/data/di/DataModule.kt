/*
 * Hilt bindings that resolve each repository interface to its offline-first implementation in the
 * singleton component, so code that injects an interface receives the class backed by local
 * storage. No scope annotation appears on these bindings or on the implementations shown, so Hilt
 * builds a new instance for each injection.
 */
package com.britetro.bizcrum.chat.data.di

import com.britetro.bizcrum.chat.data.repository.ContactsRepository
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository
import com.britetro.bizcrum.chat.data.repository.MessagesRepository
import com.britetro.bizcrum.chat.data.repository.OfflineFirstContactsRepository
import com.britetro.bizcrum.chat.data.repository.OfflineFirstConversationsRepository
import com.britetro.bizcrum.chat.data.repository.OfflineFirstMessagesRepository
import com.britetro.bizcrum.chat.data.repository.OfflineFirstPreferencesRepository
import com.britetro.bizcrum.chat.data.repository.OfflineFirstSendingChatStatesRepository
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface DataModule {

    /**
     * The parameter type is the class that Hilt builds, and the return type is the interface that
     * callers ask for.
     */
    @Binds
    fun bindsPreferencesRepository(preferencesRepository: OfflineFirstPreferencesRepository): PreferencesRepository

    @Binds
    fun bindsConversationsRepository(conversationsRepository: OfflineFirstConversationsRepository): ConversationsRepository

    @Binds
    fun bindsContactsRepository(contactsRepository: OfflineFirstContactsRepository): ContactsRepository

    @Binds
    fun bindsMessagesRepository(messagesRepository: OfflineFirstMessagesRepository): MessagesRepository

    /**
     * The sending chat states repository follows the same pattern as the ones above.
     */
    @Binds
    fun bindsSendingChatStatesRepository(
        sendingChatStatesRepository: OfflineFirstSendingChatStatesRepository
    ): SendingChatStatesRepository
}
