/*
 * Supplies a MessageDao to the Dagger graph; get() reads the DialogueDatabase from the held
 * provider and routes it through the static providesMessageDao, which calls DaosModule.INSTANCE
 * and checks the result.
 */
package com.britetro.bizcrum.chat.database.di;

import com.britetro.bizcrum.chat.database.DialogueDatabase;
import com.britetro.bizcrum.chat.database.dao.MessageDao;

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
public final class DaosModule_ProvidesMessageDaoFactory implements Factory<MessageDao> {
  private final Provider<DialogueDatabase> databaseProvider;

  public DaosModule_ProvidesMessageDaoFactory(Provider<DialogueDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  // Nothing is cached here: two get() calls make two calls into the module.
  @Override
  public MessageDao get() {
    return providesMessageDao(databaseProvider.get());
  }

  public static DaosModule_ProvidesMessageDaoFactory create(
      Provider<DialogueDatabase> databaseProvider) {
    return new DaosModule_ProvidesMessageDaoFactory(databaseProvider);
  }

  public static MessageDao providesMessageDao(DialogueDatabase database) {
    // A null DAO from the module fails fast here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.providesMessageDao(database));
  }
}
