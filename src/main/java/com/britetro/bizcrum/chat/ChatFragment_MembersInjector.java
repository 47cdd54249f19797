/*
 * Dagger-generated injector that sets the preferencesRepository field of a ChatFragment.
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
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ChatFragment_MembersInjector(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  /**
   * The static factory only wraps the provider; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ChatFragment> create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ChatFragment_MembersInjector(preferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.britetro.bizcrum.chat.ChatFragment.preferencesRepository")
  public static void injectPreferencesRepository(ChatFragment instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
