/*
 * Fills four injected fields on XmppService: xmppManager, preferencesRepository, accountsCollector
 * and notificationManager. The constructor and create store four providers. The injectMembers
 * method asks each provider for a value and writes it into the service through the matching static
 * inject method, in that order. Each static inject method assigns its field directly, so the
 * fields must be visible from this package, and any of these methods can be called alone to set a
 * single dependency.
 */
package com.britetro.bizcrum.chat.xmpp;

import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;
import com.britetro.bizcrum.chat.xmpp.collector.AccountsCollector;
import com.britetro.bizcrum.chat.xmpp.notification.NotificationManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class XmppService_MembersInjector implements MembersInjector<XmppService> {
  // Each provider is consulted once per injectMembers call, and no value is kept here.
  private final Provider<XmppManager> xmppManagerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AccountsCollector> accountsCollectorProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public XmppService_MembersInjector(Provider<XmppManager> xmppManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AccountsCollector> accountsCollectorProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.xmppManagerProvider = xmppManagerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.accountsCollectorProvider = accountsCollectorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<XmppService> create(Provider<XmppManager> xmppManagerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AccountsCollector> accountsCollectorProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new XmppService_MembersInjector(xmppManagerProvider, preferencesRepositoryProvider, accountsCollectorProvider, notificationManagerProvider);
  }

  // Fields are set one after another. If a provider throws, the fields written before it stay set
  // and the rest keep their prior values.
  @Override
  public void injectMembers(XmppService instance) {
    injectXmppManager(instance, xmppManagerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectAccountsCollector(instance, accountsCollectorProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  // The annotation names the field this method writes, and the assignment reaches that field
  // directly.
  @InjectedFieldSignature("com.britetro.bizcrum.chat.xmpp.XmppService.xmppManager")
  public static void injectXmppManager(XmppService instance, XmppManager xmppManager) {
    instance.xmppManager = xmppManager;
  }

  // No check is made here; the repository is stored exactly as given.
  @InjectedFieldSignature("com.britetro.bizcrum.chat.xmpp.XmppService.preferencesRepository")
  public static void injectPreferencesRepository(XmppService instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  // The collector is stored as given, replacing any earlier value.
  @InjectedFieldSignature("com.britetro.bizcrum.chat.xmpp.XmppService.accountsCollector")
  public static void injectAccountsCollector(XmppService instance,
      AccountsCollector accountsCollector) {
    instance.accountsCollector = accountsCollector;
  }

  // The same direct write applies here, with no check on the value.
  @InjectedFieldSignature("com.britetro.bizcrum.chat.xmpp.XmppService.notificationManager")
  public static void injectNotificationManager(XmppService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
