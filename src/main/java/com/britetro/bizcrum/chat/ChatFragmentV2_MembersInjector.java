/*
 * Dagger-generated injector that sets the preferencesRepository field of a ChatFragmentV2.
 * injectMembers asks the provider for a value on each call and passes it to the static setter,
 * which assigns the field directly. Because of that direct assignment, the field must stay visible
 * to this class in the same package and must not be private.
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
public final class ChatFragmentV2_MembersInjector implements MembersInjector<ChatFragmentV2> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ChatFragmentV2_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * The static factory only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ChatFragmentV2> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ChatFragmentV2_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatFragmentV2 instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.britetro.bizcrum.chat.ChatFragmentV2.preferencesRepository")
  public static void injectPreferencesRepository(ChatFragmentV2 instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
