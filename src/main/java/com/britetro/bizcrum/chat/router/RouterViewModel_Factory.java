/*
 * Builds RouterViewModel instances from a single provider of PreferencesRepository. The
 * constructor only stores the provider. Each get call pulls a repository from it and passes it to
 * the constructor through newInstance. The static create method wraps a provider, and newInstance
 * lets a caller that already holds a repository skip the provider.
 */
package com.britetro.bizcrum.chat.router;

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
    "rawtypes"
})
public final class RouterViewModel_Factory implements Factory<RouterViewModel> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public RouterViewModel_Factory(Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public RouterViewModel get() {
    // Nothing is cached here, so every call constructs a fresh view model from whatever the
    // provider returns.
    return newInstance(preferencesRepositoryProvider.get());
  }

  public static RouterViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new RouterViewModel_Factory(preferencesRepositoryProvider);
  }

  public static RouterViewModel newInstance(PreferencesRepository preferencesRepository) {
    return new RouterViewModel(preferencesRepository);
  }
}
