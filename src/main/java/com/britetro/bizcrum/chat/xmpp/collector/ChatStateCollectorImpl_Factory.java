/*
 * Supplies ChatStateCollectorImpl objects to the Dagger graph. get() takes a
 * SendingChatStatesRepository from the stored provider and hands it to the constructor through
 * newInstance, so the factory itself holds no other state.
 */
package com.britetro.bizcrum.chat.xmpp.collector;

import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository;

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
public final class ChatStateCollectorImpl_Factory implements Factory<ChatStateCollectorImpl> {
  // The repository is only resolved inside get(), so creating this factory does not touch the
  // repository.
  private final Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider;

  public ChatStateCollectorImpl_Factory(
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    this.sendingChatStatesRepositoryProvider = sendingChatStatesRepositoryProvider;
  }

  @Override
  public ChatStateCollectorImpl get() {
    // A new ChatStateCollectorImpl is made on every call, because no scope is recorded for this
    // binding.
    return newInstance(sendingChatStatesRepositoryProvider.get());
  }

  public static ChatStateCollectorImpl_Factory create(
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    return new ChatStateCollectorImpl_Factory(sendingChatStatesRepositoryProvider);
  }

  // Lets callers that already hold a repository build the collector directly, without going
  // through a provider.
  public static ChatStateCollectorImpl newInstance(
      SendingChatStatesRepository sendingChatStatesRepository) {
    return new ChatStateCollectorImpl(sendingChatStatesRepository);
  }
}
