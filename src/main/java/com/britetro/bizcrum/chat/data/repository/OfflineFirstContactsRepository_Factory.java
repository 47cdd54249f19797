/*
 * Builds an OfflineFirstContactsRepository around a ContactDao. The DAO comes from the provider
 * stored at construction, and a new repository is made on each get. Whether repositories end up
 * shared depends on how this factory is bound.
 */
package com.britetro.bizcrum.chat.data.repository;

import com.britetro.bizcrum.chat.database.dao.ContactDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineFirstContactsRepository_Factory implements Factory<OfflineFirstContactsRepository> {
  private final Provider<ContactDao> contactDaoProvider;

  /**
   * Stores the provider without calling it, so no DAO is resolved until get.
   */
  public OfflineFirstContactsRepository_Factory(Provider<ContactDao> contactDaoProvider) {
    this.contactDaoProvider = contactDaoProvider;
  }

  @Override
  public OfflineFirstContactsRepository get() {
    // The DAO provider is queried again on each call. The repositories returned by repeated calls
    // share a DAO only if that provider returns the same DAO each time.
    return newInstance(contactDaoProvider.get());
  }

  public static OfflineFirstContactsRepository_Factory create(
      Provider<ContactDao> contactDaoProvider) {
    return new OfflineFirstContactsRepository_Factory(contactDaoProvider);
  }

  public static OfflineFirstContactsRepository newInstance(ContactDao contactDao) {
    return new OfflineFirstContactsRepository(contactDao);
  }
}
