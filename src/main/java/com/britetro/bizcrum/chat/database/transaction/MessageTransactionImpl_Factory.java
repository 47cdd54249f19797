/*
 * Builds a MessageTransactionImpl around the DialogueDatabase taken from the provider; unlike the
 * module-backed factories, newInstance calls the constructor directly, so no module or null check
 * is involved.
 */
package com.britetro.bizcrum.chat.database.transaction;

import com.britetro.bizcrum.chat.database.DialogueDatabase;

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
public final class MessageTransactionImpl_Factory implements Factory<MessageTransactionImpl> {
  // Queried on each get(), and the empty scope metadata means each call yields a new
  // MessageTransactionImpl.
  private final Provider<DialogueDatabase> databaseProvider;

  public MessageTransactionImpl_Factory(Provider<DialogueDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MessageTransactionImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static MessageTransactionImpl_Factory create(
      Provider<DialogueDatabase> databaseProvider) {
    return new MessageTransactionImpl_Factory(databaseProvider);
  }

  // Lets callers that already hold a database build the object without a provider.
  public static MessageTransactionImpl newInstance(DialogueDatabase database) {
    return new MessageTransactionImpl(database);
  }
}
