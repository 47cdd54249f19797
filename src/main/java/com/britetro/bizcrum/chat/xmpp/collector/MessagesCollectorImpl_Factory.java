/*
 * Supplies MessagesCollectorImpl objects to the Dagger graph. Each get() pulls a
 * MessagesRepository from the stored provider and builds the collector through newInstance, which
 * is the one spot that calls the constructor.
 */
package com.britetro.bizcrum.chat.xmpp.collector;

import com.britetro.bizcrum.chat.data.repository.MessagesRepository;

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
public final class MessagesCollectorImpl_Factory implements Factory<MessagesCollectorImpl> {
  // Only queried inside get(), so the repository is not created until a collector is requested.
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  public MessagesCollectorImpl_Factory(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
  }

  @Override
  public MessagesCollectorImpl get() {
    // With no scope recorded, every call returns a new MessagesCollectorImpl.
    return newInstance(messagesRepositoryProvider.get());
  }

  public static MessagesCollectorImpl_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider) {
    return new MessagesCollectorImpl_Factory(messagesRepositoryProvider);
  }

  // Usable directly when the repository has already been resolved.
  public static MessagesCollectorImpl newInstance(MessagesRepository messagesRepository) {
    return new MessagesCollectorImpl(messagesRepository);
  }
}
