/*
 * Builds RosterManagerImpl from a ContactsCollector provider and a ContactsRepository provider.
 * The get method resolves both, collector first, and passes them to newInstance, which calls the
 * RosterManagerImpl constructor. The static create method is the static form of the constructor.
 * Nothing but the providers is stored, so every get yields a new manager.
 */
package com.britetro.bizcrum.chat.xmpp;

import com.britetro.bizcrum.chat.data.repository.ContactsRepository;
import com.britetro.bizcrum.chat.xmpp.collector.ContactsCollector;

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
    "rawtypes"
})
public final class RosterManagerImpl_Factory implements Factory<RosterManagerImpl> {
  private final Provider<ContactsCollector> contactsCollectorProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public RosterManagerImpl_Factory(Provider<ContactsCollector> contactsCollectorProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    this.contactsCollectorProvider = contactsCollectorProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public RosterManagerImpl get() {
    // Both values are fetched from their providers on each call. Any sharing of the collector or
    // repository between managers comes from the providers, not from this factory.
    return newInstance(contactsCollectorProvider.get(), contactsRepositoryProvider.get());
  }

  public static RosterManagerImpl_Factory create(
      Provider<ContactsCollector> contactsCollectorProvider,
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new RosterManagerImpl_Factory(contactsCollectorProvider, contactsRepositoryProvider);
  }

  public static RosterManagerImpl newInstance(ContactsCollector contactsCollector,
      ContactsRepository contactsRepository) {
    return new RosterManagerImpl(contactsCollector, contactsRepository);
  }
}
