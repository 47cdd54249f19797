/*
 * Builds a ChatViewModel from three repositories: conversations, messages and sending chat states.
 * The providers for these are stored when the factory is built, and they are read again on every
 * get. Whether the view models share repository objects depends on how those providers are bound,
 * not on this class. newInstance takes repositories that already exist and skips the providers
 * entirely.
 */
package com.britetro.bizcrum.chat.chat;

import com.britetro.bizcrum.chat.data.repository.ConversationsRepository;
import com.britetro.bizcrum.chat.data.repository.MessagesRepository;
import com.britetro.bizcrum.chat.data.repository.SendingChatStatesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider;

  /**
   * Only stores the three providers and calls none of them, so no repository is looked up until
   * get runs.
   */
  public ChatViewModel_Factory(
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.sendingChatStatesRepositoryProvider = sendingChatStatesRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Each call asks the providers for the conversations, messages and sending chat state
    // repositories, in that order, and constructs a new view model. Nothing is cached here, so two
    // calls return two distinct view models.
    return newInstance(conversationsRepositoryProvider.get(), messagesRepositoryProvider.get(), sendingChatStatesRepositoryProvider.get());
  }

  public static ChatViewModel_Factory create(
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<SendingChatStatesRepository> sendingChatStatesRepositoryProvider) {
    // Returns a new factory on every call, unlike the argument-free factories, which hand out one
    // shared holder instance.
    return new ChatViewModel_Factory(conversationsRepositoryProvider, messagesRepositoryProvider, sendingChatStatesRepositoryProvider);
  }

  public static ChatViewModel newInstance(ConversationsRepository conversationsRepository,
      MessagesRepository messagesRepository,
      SendingChatStatesRepository sendingChatStatesRepository) {
    return new ChatViewModel(conversationsRepository, messagesRepository, sendingChatStatesRepository);
  }
}
