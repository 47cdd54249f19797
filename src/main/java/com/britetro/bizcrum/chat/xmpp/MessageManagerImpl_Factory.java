/*
 * Builds MessageManagerImpl from five providers: the messages and chat state collectors, and the
 * messages, preferences and conversations repositories. The constructor stores the providers
 * unchanged. The get method resolves all five in that fixed order and hands them to newInstance,
 * which forwards them by position to the MessageManagerImpl constructor. The static create method
 * mirrors the constructor, and newInstance serves callers that already hold the dependencies. No
 * instance is kept here, so each get builds a new manager.
 */
package com.britetro.bizcrum.chat.xmpp;

import com.britetro.bizcrum.chat.data.repository.ConversationsRepository;
import com.britetro.bizcrum.chat.data.repository.MessagesRepository;
import com.britetro.bizcrum.chat.data.repository.PreferencesRepository;
import com.britetro.bizcrum.chat.xmpp.collector.ChatStateCollector;
import com.britetro.bizcrum.chat.xmpp.collector.MessagesCollector;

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
public final class MessageManagerImpl_Factory implements Factory<MessageManagerImpl> {
  // Each provider field is read only in get, and each provider is asked once per get call.
  private final Provider<MessagesCollector> messagesCollectorProvider;

  private final Provider<ChatStateCollector> chatStateCollectorProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  public MessageManagerImpl_Factory(Provider<MessagesCollector> messagesCollectorProvider,
      Provider<ChatStateCollector> chatStateCollectorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    this.messagesCollectorProvider = messagesCollectorProvider;
    this.chatStateCollectorProvider = chatStateCollectorProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public MessageManagerImpl get() {
    // Providers are resolved left to right, collectors first and then the repositories. If one
    // throws, the later ones are not asked and no manager is built.
    return newInstance(messagesCollectorProvider.get(), chatStateCollectorProvider.get(), messagesRepositoryProvider.get(), preferencesRepositoryProvider.get(), conversationsRepositoryProvider.get());
  }

  public static MessageManagerImpl_Factory create(
      Provider<MessagesCollector> messagesCollectorProvider,
      Provider<ChatStateCollector> chatStateCollectorProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider) {
    return new MessageManagerImpl_Factory(messagesCollectorProvider, chatStateCollectorProvider, messagesRepositoryProvider, preferencesRepositoryProvider, conversationsRepositoryProvider);
  }

  // Arguments reach the MessageManagerImpl constructor in this same order. Because all five types
  // differ, a reordering would be caught at compile time rather than passing a wrong dependency.
  public static MessageManagerImpl newInstance(MessagesCollector messagesCollector,
      ChatStateCollector chatStateCollector, MessagesRepository messagesRepository,
      PreferencesRepository preferencesRepository,
      ConversationsRepository conversationsRepository) {
    return new MessageManagerImpl(messagesCollector, chatStateCollector, messagesRepository, preferencesRepository, conversationsRepository);
  }
}
