/*
 * Wraps XmppManagerModule.providesXmppManager as a Factory. Four dependencies arrive as providers:
 * roster manager, message manager, preferences repository and a coroutine dispatcher. Each get()
 * resolves all four, passes them to the module method, and checks that the result is non-null.
 */
package com.britetro.bizcrum.chat.xmpp.di;

import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;
import com.britetro.bizcrum.chat.xmpp.MessageManager;
import com.britetro.bizcrum.chat.xmpp.RosterManager;
import com.britetro.bizcrum.chat.xmpp.XmppManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Singleton scope is recorded here, but get() has no caching of its own; it calls the module each
 * time it runs. The qualifier metadata records that one dependency is bound under the Dispatcher
 * qualifier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.britetro.bizcrum.chat.common.coroutines.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class XmppManagerModule_ProvidesXmppManagerFactory implements Factory<XmppManager> {
  private final XmppManagerModule module;

  private final Provider<RosterManager> rosterManagerProvider;

  private final Provider<MessageManager> messageManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  // Expected to be the dispatcher bound under that qualifier, not an arbitrary
  // CoroutineDispatcher; passing the wrong provider would still compile.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public XmppManagerModule_ProvidesXmppManagerFactory(XmppManagerModule module,
      Provider<RosterManager> rosterManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.rosterManagerProvider = rosterManagerProvider;
    this.messageManagerProvider = messageManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public XmppManager get() {
    // Java evaluates arguments left to right, so the providers are queried in the order roster,
    // message, preferences, dispatcher. If one of them throws, the later ones are never queried.
    return providesXmppManager(module, rosterManagerProvider.get(), messageManagerProvider.get(), preferencesRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static XmppManagerModule_ProvidesXmppManagerFactory create(XmppManagerModule module,
      Provider<RosterManager> rosterManagerProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new XmppManagerModule_ProvidesXmppManagerFactory(module, rosterManagerProvider, messageManagerProvider, preferencesRepositoryProvider, ioDispatcherProvider);
  }

  public static XmppManager providesXmppManager(XmppManagerModule instance,
      RosterManager rosterManager, MessageManager messageManager,
      PreferencesRepository preferencesRepository, CoroutineDispatcher ioDispatcher) {
    // A null from the module turns into a NullPointerException here instead of an XmppManager
    // being handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesXmppManager(rosterManager, messageManager, preferencesRepository, ioDispatcher));
  }
}
