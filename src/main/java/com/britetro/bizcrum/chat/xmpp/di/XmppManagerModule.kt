/*
 * Builds the XMPP manager from the roster and message managers, the preferences repository and the
 * IO dispatcher picked by the Dispatcher qualifier.
 */
package com.britetro.bizcrum.chat.xmpp.di

import com.britetro.bizcrum.chat.common.coroutines.DialogueDispatchers
import com.britetro.bizcrum.chat.common.coroutines.Dispatcher
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository
import com.britetro.bizcrum.chat.xmpp.MessageManager
import com.britetro.bizcrum.chat.xmpp.RosterManager
import com.britetro.bizcrum.chat.xmpp.XmppManager
import com.britetro.bizcrum.chat.xmpp.XmppManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * One XmppManager, and so one connection, for the whole app.
 */
@Module
@InstallIn(SingletonComponent::class)
class XmppManagerModule {

    @Provides
    @Singleton
    fun providesXmppManager(
        rosterManager: RosterManager,
        messageManager: MessageManager,
        preferencesRepository: PreferencesRepository,
        @Dispatcher(DialogueDispatchers.IO) ioDispatcher: CoroutineDispatcher
    ): XmppManager = XmppManagerImpl(rosterManager, messageManager, preferencesRepository, ioDispatcher)
}
