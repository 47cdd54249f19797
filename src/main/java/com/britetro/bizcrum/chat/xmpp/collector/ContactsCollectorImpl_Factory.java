/*
 * Supplies ContactsCollectorImpl objects to the Dagger graph. On each get() it resolves a
 * ContactsRepository from its provider and passes it to the constructor, with newInstance as the
 * single place where construction happens.
 */
package com.britetro.bizcrum.chat.xmpp.collector;

import com.britetro.bizcrum.chat.data.repository.ContactsRepository;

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
public final class ContactsCollectorImpl_Factory implements Factory<ContactsCollectorImpl> {
  // Read once per get(), never at construction time.
  private final Provider<ContactsRepository> contactsRepositoryProvider;

  public ContactsCollectorImpl_Factory(Provider<ContactsRepository> contactsRepositoryProvider) {
    this.contactsRepositoryProvider = contactsRepositoryProvider;
  }

  @Override
  public ContactsCollectorImpl get() {
    // Unscoped, so each call yields a distinct collector, even if the repository passed in is the
    // same.
    return newInstance(contactsRepositoryProvider.get());
  }

  public static ContactsCollectorImpl_Factory create(
      Provider<ContactsRepository> contactsRepositoryProvider) {
    return new ContactsCollectorImpl_Factory(contactsRepositoryProvider);
  }

  // Shared by get() and by callers holding a ready repository, so constructor changes only need
  // updating here.
  public static ContactsCollectorImpl newInstance(ContactsRepository contactsRepository) {
    return new ContactsCollectorImpl(contactsRepository);
  }
}
