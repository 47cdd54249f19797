/*
 * Builds a ConversationsViewModel from three repositories: conversations, contacts and messages.
 * The providers for these are kept from construction and queried on every get. newInstance accepts
 * repositories that already exist and skips the providers. Whether instances are shared depends on
 * the provider bindings, not on this class.
 */
package com.britetro.bizcrum.chat.conversation;

import com.britetro.bizcrum.chat.data.repository.ContactsRepository;
import com.britetro.bizcrum.chat.data.repository.ConversationsRepository;
import com.britetro.bizcrum.chat.data.repository.MessagesRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConversationsViewModel_Factory implements Factory<ConversationsViewModel> {
  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<ContactsRepository> contactsRepositoryProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  /**
   * Only stores the providers, so creating the factory resolves no repository.
   */
  public ConversationsViewModel_Factory(
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.contactsRepositoryProvider = contactsRepositoryProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public ConversationsViewModel get() {
    // Resolves the providers in constructor order, conversations, then contacts, then messages,
    // and returns a new view model on every call with no caching.
    return newInstance(conversationsRepositoryProvider.get(), contactsRepositoryProvider.get(), messagesRepositoryProvider.get());
  }

  public static ConversationsViewModel_Factory create(
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<ContactsRepository> contactsRepositoryProvider,
      Provider<MessagesRepository> messagesRepositoryProvider) {
    // Each call makes a separate factory around the given providers. Two factories built from the
    // same providers behave alike, because neither holds any state of its own.
    return new ConversationsViewModel_Factory(conversationsRepositoryProvider, contactsRepositoryProvider, messagesRepositoryProvider);
  }

  public static ConversationsViewModel newInstance(
      ConversationsRepository conversationsRepository, ContactsRepository contactsRepository,
      MessagesRepository messagesRepository) {
    // The argument order must match the ConversationsViewModel constructor, which takes
    // conversations, contacts and messages in that order.
    return new ConversationsViewModel(conversationsRepository, contactsRepository, messagesRepository);
  }
}
