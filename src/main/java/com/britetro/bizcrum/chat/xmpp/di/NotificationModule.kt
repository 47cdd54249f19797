/*
 * Provides the notification manager as one app-wide instance, built with the application context
 * so it isn't tied to any activity or service.
 */
package com.britetro.bizcrum.chat.xmpp.di

import android.content.Context
import com.britetro.bizcrum.chat.xmpp.notification.NotificationManager
import com.britetro.bizcrum.chat.xmpp.notification.NotificationManagerImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NotificationModule {

    @Provides
    @Singleton
    fun providesNotificationManager(@ApplicationContext context: Context): NotificationManager =
        NotificationManagerImpl(context)
}
