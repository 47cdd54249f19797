/*
 * Dagger-generated injector that sets the preferencesRepository field of a
 * ConnectionRequestFragment. injectMembers asks the provider for a value on each call and passes
 * it to the static setter, which assigns the field directly. Because of that direct assignment,
 * the field must stay visible to this class in the same package and must not be private.
 */
package com.britetro.bizcrum.chat;

import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConnectionRequestFragment_MembersInjector implements MembersInjector<ConnectionRequestFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ConnectionRequestFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * The static factory only wraps the provider; no repository is fetched until injectMembers is
   * called on a fragment.
   */
  public static MembersInjector<ConnectionRequestFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ConnectionRequestFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(ConnectionRequestFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.britetro.bizcrum.chat.ConnectionRequestFragment.preferencesRepository")
  public static void injectPreferencesRepository(ConnectionRequestFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
