/*
 * Supplies AccountsCollectorImpl objects to the Dagger graph. The factory keeps a provider for
 * PreferencesRepository, and each get() takes one repository from it and passes it to the
 * constructor through newInstance.
 */
package com.britetro.bizcrum.chat.xmpp.collector;

import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;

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
public final class AccountsCollectorImpl_Factory implements Factory<AccountsCollectorImpl> {
  // The repository is only fetched when get() runs, and whether the same one comes back each time
  // is up to this provider.
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AccountsCollectorImpl_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AccountsCollectorImpl get() {
    // No caching here: each call builds a fresh AccountsCollectorImpl, matching the empty scope
    // metadata above.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static AccountsCollectorImpl_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AccountsCollectorImpl_Factory(preferencesRepositoryProvider);
  }

  public static AccountsCollectorImpl newInstance(
      PreferencesRepository preferencesRepository) {
    return new AccountsCollectorImpl(preferencesRepository);
  }
}
