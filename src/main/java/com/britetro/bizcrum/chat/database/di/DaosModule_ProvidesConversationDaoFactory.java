/*
 * Supplies a ConversationDao to the Dagger graph by fetching the DialogueDatabase from its
 * provider on each get() and delegating to DaosModule.INSTANCE.providesConversationDao. create()
 * wraps a provider in a new factory, while the static method serves callers that already hold a
 * database.
 */
package com.britetro.bizcrum.chat.database.di;

import com.britetro.bizcrum.chat.database.DialogueDatabase;
import com.britetro.bizcrum.chat.database.dao.ConversationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class DaosModule_ProvidesConversationDaoFactory implements Factory<ConversationDao> {
  // Looked up on every get(), so whether the same database comes back depends on that provider's
  // own scope.
  private final Provider<DialogueDatabase> databaseProvider;

  public DaosModule_ProvidesConversationDaoFactory(Provider<DialogueDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ConversationDao get() {
    return providesConversationDao(databaseProvider.get());
  }

  public static DaosModule_ProvidesConversationDaoFactory create(
      Provider<DialogueDatabase> databaseProvider) {
    return new DaosModule_ProvidesConversationDaoFactory(databaseProvider);
  }

  public static ConversationDao providesConversationDao(DialogueDatabase database) {
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesConversationDao(database));
  }
}
