/*
 * Hilt module that binds each XMPP manager and collector interface to its implementation in the
 * singleton component, so a class asking for the interface gets the Impl class.
 */
package com.britetro.bizcrum.chat.xmpp.di

import com.britetro.bizcrum.chat.xmpp.MessageManager
import com.britetro.bizcrum.chat.xmpp.MessageManagerImpl
import com.britetro.bizcrum.chat.xmpp.RosterManager
import com.britetro.bizcrum.chat.xmpp.RosterManagerImpl
import com.britetro.bizcrum.chat.xmpp.collector.AccountsCollector
import com.britetro.bizcrum.chat.xmpp.collector.AccountsCollectorImpl
import com.britetro.bizcrum.chat.xmpp.collector.ChatStateCollector
import com.britetro.bizcrum.chat.xmpp.collector.ChatStateCollectorImpl
import com.britetro.bizcrum.chat.xmpp.collector.ContactsCollector
import com.britetro.bizcrum.chat.xmpp.collector.ContactsCollectorImpl
import com.britetro.bizcrum.chat.xmpp.collector.MessagesCollector
import com.britetro.bizcrum.chat.xmpp.collector.MessagesCollectorImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ManagersModule {

    @Binds
    fun bindsRosterManager(rosterManager: RosterManagerImpl): RosterManager

    @Binds
    fun bindsMessageManager(messageManager: MessageManagerImpl): MessageManager

    @Binds
    fun bindsAccountsCollector(accountsCollector: AccountsCollectorImpl): AccountsCollector

    @Binds
    fun bindsContactsCollector(contactsCollector: ContactsCollectorImpl): ContactsCollector

    @Binds
    fun bindsMessagesCollector(messagesCollector: MessagesCollectorImpl): MessagesCollector

    @Binds
    fun bindsChatStateCollector(chatStateCollector: ChatStateCollectorImpl): ChatStateCollector
}
