/*
 * Supplies NotificationManagerImpl objects to the Dagger graph. Each get() resolves a Context from
 * the stored provider and passes it to the constructor through newInstance.
 */
package com.britetro.bizcrum.chat.xmpp.notification;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationManagerImpl_Factory implements Factory<NotificationManagerImpl> {
  // Queried only in get(); which Context comes back is decided by the binding behind this
  // provider.
  private final Provider<Context> contextProvider;

  public NotificationManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerImpl get() {
    // Unscoped, so every call constructs a new NotificationManagerImpl.
    return newInstance(contextProvider.get());
  }

  public static NotificationManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new NotificationManagerImpl_Factory(contextProvider);
  }

  // The single construction point, shared by get() and by callers that already hold a Context.
  public static NotificationManagerImpl newInstance(Context context) {
    return new NotificationManagerImpl(context);
  }
}
