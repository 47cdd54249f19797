/*
 * Builds XmppManagerImpl from providers of a RosterManager, a MessageManager, a
 * PreferencesRepository and a CoroutineDispatcher. The roster and message managers are requested
 * by those types rather than by concrete classes, so which objects arrive depends on the
 * providers' bindings. The get method resolves the four providers in order and forwards them to
 * newInstance, which calls the constructor. The static create method wraps the same four
 * providers.
 */
package com.britetro.bizcrum.chat.xmpp;

import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The two Kotlin suppressions silence Java-side warnings about Kotlin internal declarations for
 * this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class XmppManagerImpl_Factory implements Factory<XmppManagerImpl> {
  private final Provider<RosterManager> rosterManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // The dispatcher is requested as a plain CoroutineDispatcher and handed to XmppManagerImpl
  // unchanged.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public XmppManagerImpl_Factory(Provider<RosterManager> rosterManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rosterManagerProvider = rosterManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public XmppManagerImpl get() {
    // All four providers are queried on every call, in declaration order.
    return newInstance(rosterManagerProvider.get(), messageManagerProvider.get(), preferencesRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static XmppManagerImpl_Factory create(Provider<RosterManager> rosterManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new XmppManagerImpl_Factory(rosterManagerProvider, messageManagerProvider, preferencesRepositoryProvider, ioDispatcherProvider);
  }

  public static XmppManagerImpl newInstance(RosterManager rosterManager,
      MessageManager messageManager, PreferencesRepository preferencesRepository,
      CoroutineDispatcher ioDispatcher) {
    return new XmppManagerImpl(rosterManager, messageManager, preferencesRepository, ioDispatcher);
  }
}
