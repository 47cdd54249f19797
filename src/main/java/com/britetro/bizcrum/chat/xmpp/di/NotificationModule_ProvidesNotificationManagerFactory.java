/*
 * Wraps NotificationModule.providesNotificationManager as a Factory. get() resolves the
 * application Context from its provider, calls the module method with it, and rejects a null
 * result, so a NotificationManager obtained here is never null.
 */
package com.britetro.bizcrum.chat.xmpp.di;

import android.content.Context;

import com.britetro.bizcrum.chat.xmpp.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded as metadata here. get() still calls the module every time, so a
 * single shared instance depends on what wraps this factory. The qualifier marks the Context as
 * the application context.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  // The module instance whose method does the real construction; this factory adds no logic of its
  // own.
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvidesNotificationManagerFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return providesNotificationManager(module, contextProvider.get());
  }

  public static NotificationModule_ProvidesNotificationManagerFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvidesNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager providesNotificationManager(NotificationModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, because
    // the @Provides method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationManager(context));
  }
}
